package jkje.ui;

import java.awt.event.ActionEvent;

/**
 * Sends jButton1 action events to JSelectCopybookFieldDlg.jButton1_actionPerformed.
 */
class JSelectCopybookFieldDlg_jButton1_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectCopybookFieldDlg adaptee;

  JSelectCopybookFieldDlg_jButton1_actionAdapter(JSelectCopybookFieldDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
