/*
 * Forwards action events from the vertical display control to the select-column dialog's
 * displayVert_actionPerformed handler, passing the event unchanged.
 */
package jkje.ui;

import java.awt.event.ActionEvent;

class JSelectColumnDlg_displayVert_actionAdapter
    implements java.awt.event.ActionListener {
  private JSelectColumnDlg adaptee;

  JSelectColumnDlg_displayVert_actionAdapter(JSelectColumnDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.displayVert_actionPerformed(e);
  }
}
