/*
 * Forwards action events from the horizontal display control to the select-column dialog's
 * displayHorizontal_actionPerformed handler, passing the event unchanged.
 */
package jkje.ui;

import java.awt.event.ActionEvent;

class JSelectColumnDlg_displayHorizontal_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectColumnDlg adaptee;

  JSelectColumnDlg_displayHorizontal_actionAdapter(JSelectColumnDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayHorizontal_actionPerformed(e);
  }
}
