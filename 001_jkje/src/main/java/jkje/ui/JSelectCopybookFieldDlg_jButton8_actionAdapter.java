package jkje.ui;

import java.awt.event.ActionEvent;

/**
 * Sends jButton8 action events to JSelectCopybookFieldDlg.jButton8_actionPerformed.
 */
class JSelectCopybookFieldDlg_jButton8_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectCopybookFieldDlg adaptee;

  JSelectCopybookFieldDlg_jButton8_actionAdapter(JSelectCopybookFieldDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton8_actionPerformed(e);
  }
}
