/*
 * Links JExportDlg's Exit button to jButton3_actionPerformed, which closes the dialog and may end
 * the application.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JExportDlg_jButton3_actionAdapter implements ActionListener {
  private JExportDlg adaptee;

  JExportDlg_jButton3_actionAdapter(JExportDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton3_actionPerformed(e);
  }
}
