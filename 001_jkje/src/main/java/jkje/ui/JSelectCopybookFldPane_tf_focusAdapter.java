/*
 * Only focus loss is passed on; focus gain falls to FocusAdapter's empty method and is ignored,
 * and the event reaches the pane unchanged.
 */
package jkje.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus loss to JSelectCopybookFldPane.tf_focusLost.
 */
class JSelectCopybookFldPane_tf_focusAdapter extends FocusAdapter
{
	private JSelectCopybookFldPane adaptee;
	JSelectCopybookFldPane_tf_focusAdapter(JSelectCopybookFldPane adaptee)
	{
		this.adaptee = adaptee;
	}
	public void focusLost(FocusEvent e)
	{
		adaptee.tf_focusLost(e);
	}
}
