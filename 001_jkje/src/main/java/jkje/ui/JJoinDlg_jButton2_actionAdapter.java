/*
 * Passes each action event from its source to JJoinDlg.jButton2_actionPerformed on the dialog
 * given at construction.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JJoinDlg_jButton2_actionAdapter implements ActionListener {
  private JJoinDlg adaptee;
  JJoinDlg_jButton2_actionAdapter(JJoinDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
