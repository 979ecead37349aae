/*
 * Passes each ItemEvent, such as a selection change, from the component it is registered on to the
 * dialog's jButton7_itemStateChanged handler.
 */
package jkje.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JCopybook2SelectFldDlg_jButton7_itemAdapter implements ItemListener {
  private JCopybook2SelectFldDlg adaptee;

  JCopybook2SelectFldDlg_jButton7_itemAdapter(JCopybook2SelectFldDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.jButton7_itemStateChanged(e);
  }
}
