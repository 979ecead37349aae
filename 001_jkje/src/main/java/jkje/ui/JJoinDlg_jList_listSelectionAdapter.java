/*
 * Passes each list selection change to JJoinDlg.jList_valueChanged on the dialog given at
 * construction, unchanged and unfiltered.
 */
package jkje.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class JJoinDlg_jList_listSelectionAdapter implements ListSelectionListener {
  private JJoinDlg adaptee;
  JJoinDlg_jList_listSelectionAdapter(JJoinDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void valueChanged(ListSelectionEvent e) {
    adaptee.jList_valueChanged(e);
  }
}
