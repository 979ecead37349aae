package jkje.ui;

import java.awt.event.ActionEvent;

/**
 * Sends jButton7 action events to JSelectCopybookFieldDlg.jButton7_actionPerformed.
 */
class JSelectCopybookFieldDlg_jButton7_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectCopybookFieldDlg adaptee;

  JSelectCopybookFieldDlg_jButton7_actionAdapter(JSelectCopybookFieldDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton7_actionPerformed(e);
  }
}
