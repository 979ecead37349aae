package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each click unchanged to the dialog; all handling lives in jButton7_actionPerformed.
 */
class JCopybook2TableDlg_jButton7_actionAdapter implements ActionListener {
  private JCopybook2TableDlg adaptee;

  JCopybook2TableDlg_jButton7_actionAdapter(JCopybook2TableDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton7_actionPerformed(e);
  }
}
