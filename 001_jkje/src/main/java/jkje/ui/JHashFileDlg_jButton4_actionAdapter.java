/*
 * Forwards clicks on the input-side Browse button to JHashFileDlg.jButton4_actionPerformed, which
 * fills in the input path.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JHashFileDlg_jButton4_actionAdapter implements ActionListener {
  private JHashFileDlg adaptee;
  JHashFileDlg_jButton4_actionAdapter(JHashFileDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton4_actionPerformed(e);
  }
}
