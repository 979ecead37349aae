/*
 * Overrides only focusLost, passing each focus-loss event to
 * JSelectCopybookFldPane.whereTable_focusLost; other focus events are ignored.
 */
package jkje.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class whereTable_focusAdapter extends FocusAdapter
{
	private JSelectCopybookFldPane adaptee;
	whereTable_focusAdapter(JSelectCopybookFldPane adaptee)
	{
		this.adaptee = adaptee;
	}
	public void focusLost(FocusEvent e)
	{
		adaptee.whereTable_focusLost(e);
	}
}
