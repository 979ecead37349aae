/*
 * Links JExportDlg's Export button to jButton2_actionPerformed, which checks the inputs and starts
 * the export thread.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JExportDlg_jButton2_actionAdapter implements ActionListener {
  private JExportDlg adaptee;

  JExportDlg_jButton2_actionAdapter(JExportDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton2_actionPerformed(e);
  }
}
