package jkje.ui;

import java.awt.event.ActionEvent;

/**
 * Sends jButton5 action events to JSelectCopybookFieldDlg.jButton5_actionPerformed.
 */
class JSelectCopybookFieldDlg_jButton5_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectCopybookFieldDlg adaptee;

  JSelectCopybookFieldDlg_jButton5_actionAdapter(JSelectCopybookFieldDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton5_actionPerformed(e);
  }
}
