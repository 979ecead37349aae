package jkje.ui;

import java.awt.event.ActionEvent;

/**
 * Sends jButton3 action events to JSelectCopybookFieldDlg.jButton3_actionPerformed.
 */
class JSelectCopybookFieldDlg_jButton3_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectCopybookFieldDlg adaptee;

  JSelectCopybookFieldDlg_jButton3_actionAdapter(JSelectCopybookFieldDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}
