package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This jButton10 adapter calls jButton11_actionPerformed; its jButton11 twin calls the jButton10
 * handler.
 */
class JCopybook2TableDlg_jButton10_actionAdapter implements ActionListener {
  private JCopybook2TableDlg adaptee;

  JCopybook2TableDlg_jButton10_actionAdapter(JCopybook2TableDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton11_actionPerformed(e);
  }
}
