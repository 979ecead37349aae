package jkje.ui;

import java.awt.event.ActionEvent;

/**
 * Sends jButton2 action events to JSelectCopybookFieldDlg.jButton2_actionPerformed.
 */
class JSelectCopybookFieldDlg_jButton2_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectCopybookFieldDlg adaptee;

  JSelectCopybookFieldDlg_jButton2_actionAdapter(JSelectCopybookFieldDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
