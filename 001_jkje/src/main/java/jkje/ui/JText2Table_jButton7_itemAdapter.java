/*
 * Passes each item state change, such as a selection toggle, to
 * JText2Table.jButton7_itemStateChanged on the stored pane.
 */
package jkje.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JText2Table_jButton7_itemAdapter implements ItemListener
{
	private JText2Table adaptee;
	JText2Table_jButton7_itemAdapter(JText2Table adaptee)
	{
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e)
	{
		adaptee.jButton7_itemStateChanged(e);
	}
}
