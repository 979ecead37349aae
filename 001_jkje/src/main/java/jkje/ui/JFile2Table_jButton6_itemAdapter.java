package jkje.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards item state changes on jButton6 to the dialog, separate from its action events.
 */
class JFile2Table_jButton6_itemAdapter implements ItemListener
{
	private JFile2Table adaptee;
	JFile2Table_jButton6_itemAdapter(JFile2Table adaptee)
	{
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e)
	{
		// Fires on selection and on deselection alike, so the handler sees every change.
		adaptee.jButton6_itemStateChanged(e);
	}
}
