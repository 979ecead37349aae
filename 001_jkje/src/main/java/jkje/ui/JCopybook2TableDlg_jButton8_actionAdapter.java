package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each click unchanged to the dialog; all handling lives in jButton8_actionPerformed.
 */
class JCopybook2TableDlg_jButton8_actionAdapter implements ActionListener {
  private JCopybook2TableDlg adaptee;

  JCopybook2TableDlg_jButton8_actionAdapter(JCopybook2TableDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton8_actionPerformed(e);
  }
}
