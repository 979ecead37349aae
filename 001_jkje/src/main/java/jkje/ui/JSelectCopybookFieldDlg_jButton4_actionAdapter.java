package jkje.ui;

import java.awt.event.ActionEvent;

/**
 * Sends jButton4 action events to JSelectCopybookFieldDlg.jButton4_actionPerformed.
 */
class JSelectCopybookFieldDlg_jButton4_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectCopybookFieldDlg adaptee;

  JSelectCopybookFieldDlg_jButton4_actionAdapter(JSelectCopybookFieldDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton4_actionPerformed(e);
  }
}
