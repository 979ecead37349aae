/*
 * Passes every action event it receives to jButton2_actionPerformed on the VerticalView given at
 * construction; it holds no other state.
 */
package jkje.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VerticalView_jButton2_actionAdapter implements ActionListener {
	private VerticalView adaptee;
	VerticalView_jButton2_actionAdapter(VerticalView adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton2_actionPerformed(e);
	}
}
