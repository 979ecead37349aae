/*
 * Forwards clicks on the Exit button to JHashFileDlg.jButton3_actionPerformed, which hides and
 * disposes the dialog.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JHashFileDlg_jButton3_actionAdapter implements ActionListener {
  private JHashFileDlg adaptee;
  JHashFileDlg_jButton3_actionAdapter(JHashFileDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}
