/*
 * Holds a single pane fixed at construction and has no logic of its own, so any check on the event
 * belongs in the pane's handler.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to JSelectCopybookFldPane.jButton4_actionPerformed.
 */
class JSelectCopybookFldPane_jButton4_actionAdapter implements ActionListener
{
	/**
	 * Set once by the constructor; with a null pane each event throws NullPointerException.
	 */
	private JSelectCopybookFldPane adaptee;
	JSelectCopybookFldPane_jButton4_actionAdapter(JSelectCopybookFldPane adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButton4_actionPerformed(e);
	}
}
