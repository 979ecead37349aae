package jkje.ui;

import obmeLia.ui.JObmeLia;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to JObmeLia.jButton8_actionPerformed and keeps no state of its own.
 */
class JCobol2Java_jButton8_actionAdapter implements ActionListener
{
	private JObmeLia adaptee;
	JCobol2Java_jButton8_actionAdapter(JObmeLia adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButton8_actionPerformed(e);
	}
}
