/*
 * Registered on the Sign On button in JSignOnDbPane.jbInit, so each click runs the pane's
 * package-private handler with the same event.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to JSignOnDbPane.jButton1_actionPerformed.
 */
class JSignOnDbPane_jButton1_actionAdapter implements ActionListener
{
	private JSignOnDbPane adaptee;
	JSignOnDbPane_jButton1_actionAdapter(JSignOnDbPane adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButton1_actionPerformed(e);
	}
}
