/*
 * Forwards each Exit-button action event unchanged to jButton3_actionPerformed on the
 * VerticalView2 given to its constructor.
 */
package jkje.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VerticalView2_jButton3_actionAdapter implements ActionListener {
	private VerticalView2 adaptee;
	VerticalView2_jButton3_actionAdapter(VerticalView2 adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.jButton3_actionPerformed(e);
	}
}
