package jkje.ui;

import java.awt.event.ActionEvent;

/**
 * Sends jButton6 action events to JSelectCopybookFieldDlg.jButton6_actionPerformed.
 */
class JSelectCopybookFieldDlg_jButton6_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectCopybookFieldDlg adaptee;

  JSelectCopybookFieldDlg_jButton6_actionAdapter(JSelectCopybookFieldDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.jButton6_actionPerformed(e);
  }
}
