/*
 * Forwards action events from the display-current control to the select-column dialog's
 * displayCurr_actionPerformed handler, passing the event unchanged.
 */
package jkje.ui;

import java.awt.event.ActionEvent;

class JSelectColumnDlg_displayCurr_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectColumnDlg adaptee;

  JSelectColumnDlg_displayCurr_actionAdapter(JSelectColumnDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayCurr_actionPerformed(e);
  }
}
