/*
 * Overrides only focusLost, passing each focus-loss event to JSelectTableListPane.table_focusLost;
 * other focus events keep FocusAdapter's empty defaults.
 */
package jkje.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class table_focusAdapter extends FocusAdapter
{
	private static final long serialVersionUID = 1L;
	private JSelectTableListPane adaptee;
	table_focusAdapter(JSelectTableListPane adaptee)
	{
		this.adaptee = adaptee;
	}
	public void focusLost(FocusEvent e)
	{
		adaptee.table_focusLost(e);
	}
}
