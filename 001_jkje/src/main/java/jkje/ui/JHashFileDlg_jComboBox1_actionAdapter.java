/*
 * Forwards the digest box's action events to JHashFileDlg.jComboBox1_actionPerformed; Exporter
 * reads the chosen method from the box itself on each line.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JHashFileDlg_jComboBox1_actionAdapter implements ActionListener {
  private JHashFileDlg adaptee;
  JHashFileDlg_jComboBox1_actionAdapter(JHashFileDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jComboBox1_actionPerformed(e);
  }
}
