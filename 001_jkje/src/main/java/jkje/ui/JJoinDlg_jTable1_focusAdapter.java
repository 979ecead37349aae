/*
 * Extends FocusAdapter so that only focusLost is overridden, passing it to
 * JJoinDlg.jTable1_focusLost.
 */
package jkje.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class JJoinDlg_jTable1_focusAdapter extends FocusAdapter {
  private JJoinDlg adaptee;
  JJoinDlg_jTable1_focusAdapter(JJoinDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e) {
    adaptee.jTable1_focusLost(e);
  }
}
