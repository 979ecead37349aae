/*
 * Forwards focus-lost events from the range control to the select-column dialog's
 * displayRange_focusLost handler unchanged.
 */
package jkje.ui;

import java.awt.event.FocusEvent;

class JSelectColumnDlg_displayRange_focusAdapter
    extends java.awt.event.FocusAdapter {
  private JSelectColumnDlg adaptee;

  JSelectColumnDlg_displayRange_focusAdapter(JSelectColumnDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.displayRange_focusLost(e);
  }
}
