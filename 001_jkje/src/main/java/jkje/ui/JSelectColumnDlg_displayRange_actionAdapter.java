/*
 * Forwards action events from the range control to the select-column dialog's
 * displayRange_actionPerformed handler, passing each event through unchanged.
 */
package jkje.ui;

import java.awt.event.ActionEvent;

class JSelectColumnDlg_displayRange_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectColumnDlg adaptee;

  JSelectColumnDlg_displayRange_actionAdapter(JSelectColumnDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayRange_actionPerformed(e);
  }
}
