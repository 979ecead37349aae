/*
 * Forwards each selection change from the list it is registered on to jList_valueChanged of the
 * given JSelectTableDlg, unchanged.
 */
package jkje.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class JSelectTableDlg_jList_listSelectionAdapter implements ListSelectionListener {
    private JSelectTableDlg adaptee;
    JSelectTableDlg_jList_listSelectionAdapter(JSelectTableDlg adaptee) {
        this.adaptee = adaptee;
    }
    public void valueChanged(ListSelectionEvent e) {
        adaptee.jList_valueChanged(e);
    }
}
