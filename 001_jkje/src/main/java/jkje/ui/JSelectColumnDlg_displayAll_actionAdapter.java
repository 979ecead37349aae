/*
 * Forwards action events from the display-all control to the select-column dialog's
 * displayAll_actionPerformed handler unchanged.
 */
package jkje.ui;

import java.awt.event.ActionEvent;

class JSelectColumnDlg_displayAll_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectColumnDlg adaptee;

  JSelectColumnDlg_displayAll_actionAdapter(JSelectColumnDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayAll_actionPerformed(e);
  }
}
