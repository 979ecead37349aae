package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to JCobol2Java.jButton5_actionPerformed and keeps no state of its own.
 */
class JCobol2Java_jButton5_actionAdapter implements ActionListener
{
	private JCobol2Java adaptee;
	JCobol2Java_jButton5_actionAdapter(JCobol2Java adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButton5_actionPerformed(e);
	}
}
