/*
 * Forwards focus-lost events to the owning join dialog's jTable2_focusLost handler, passing the
 * event unchanged.
 */
package jkje.ui;

import java.awt.event.FocusEvent;

class JJoinDlg_jTable2_focusAdapter extends java.awt.event.FocusAdapter {
  private JJoinDlg adaptee;

  JJoinDlg_jTable2_focusAdapter(JJoinDlg adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.jTable2_focusLost(e);
  }
}
