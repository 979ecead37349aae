package jkje.ui;

import obmeLia.ui.JObmeLia;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to JObmeLia.jButton3_actionPerformed and keeps no state of its own.
 */
class JCobol2Java_jButton3_actionAdapter implements ActionListener
{
	private JObmeLia adaptee;
	JCobol2Java_jButton3_actionAdapter(JObmeLia adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButton3_actionPerformed(e);
	}
}
