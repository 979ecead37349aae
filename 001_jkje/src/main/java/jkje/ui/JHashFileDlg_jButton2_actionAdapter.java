/*
 * Forwards clicks on the Run button to JHashFileDlg.jButton2_actionPerformed, which validates the
 * fields and starts the hashing thread.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JHashFileDlg_jButton2_actionAdapter implements ActionListener {
  private JHashFileDlg adaptee;
  JHashFileDlg_jButton2_actionAdapter(JHashFileDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
