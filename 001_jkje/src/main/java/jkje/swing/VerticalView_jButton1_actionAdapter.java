/*
 * Passes every action event it receives to jButton1_actionPerformed on the VerticalView given at
 * construction; it holds no other state.
 */
package jkje.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VerticalView_jButton1_actionAdapter implements ActionListener {
	private VerticalView adaptee;
	VerticalView_jButton1_actionAdapter(VerticalView adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton1_actionPerformed(e);
	}
}
