package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event on the button to the dialog's jButton7 handler.
 */
class JFile2Table_jButton7_actionAdapter implements ActionListener
{
	private JFile2Table adaptee;
	JFile2Table_jButton7_actionAdapter(JFile2Table adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		// Called on the event dispatch thread; the event is passed on unchanged.
		adaptee.jButton7_actionPerformed(e);
	}
}
