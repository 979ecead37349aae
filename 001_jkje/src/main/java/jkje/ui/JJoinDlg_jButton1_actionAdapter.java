/*
 * Passes each action event from its source to JJoinDlg.jButton1_actionPerformed on the dialog
 * given at construction.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JJoinDlg_jButton1_actionAdapter implements ActionListener {
  private JJoinDlg adaptee;
  JJoinDlg_jButton1_actionAdapter(JJoinDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
