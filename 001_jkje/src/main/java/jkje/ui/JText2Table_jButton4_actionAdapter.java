/*
 * Forwards each action event from the button it is registered on to
 * JText2Table.jButton4_actionPerformed, so the handling code stays in the pane.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JText2Table_jButton4_actionAdapter implements ActionListener
{
	private JText2Table adaptee;
	JText2Table_jButton4_actionAdapter(JText2Table adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButton4_actionPerformed(e);
	}
}
