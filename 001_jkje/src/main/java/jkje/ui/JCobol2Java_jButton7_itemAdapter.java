package jkje.ui;

import obmeLia.ui.JObmeLia;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes to JObmeLia.jButton7_itemStateChanged and keeps no state of its
 * own.
 */
class JCobol2Java_jButton7_itemAdapter implements ItemListener
{
	private JObmeLia adaptee;
	JCobol2Java_jButton7_itemAdapter(JObmeLia adaptee)
	{
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e)
	{
		adaptee.jButton7_itemStateChanged(e);
	}
}
