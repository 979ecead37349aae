/*
 * Forwards each Next-button action event unchanged to jButton2_actionPerformed on the
 * VerticalView2 given to its constructor.
 */
package jkje.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VerticalView2_jButton2_actionAdapter implements ActionListener {
	private VerticalView2 adaptee;
	VerticalView2_jButton2_actionAdapter(VerticalView2 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton2_actionPerformed(e);
	}
}
