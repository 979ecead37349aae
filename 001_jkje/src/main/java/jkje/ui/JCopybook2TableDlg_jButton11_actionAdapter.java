package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This jButton11 adapter calls jButton10_actionPerformed; keep the swap paired with the jButton10
 * adapter.
 */
class JCopybook2TableDlg_jButton11_actionAdapter implements ActionListener {
  private JCopybook2TableDlg adaptee;

  JCopybook2TableDlg_jButton11_actionAdapter(JCopybook2TableDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton10_actionPerformed(e);
  }
}
