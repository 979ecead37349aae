/*
 * Forwards each action event from the button it is registered on to jButton4_actionPerformed of
 * the given JSelectColumnDlg, unchanged.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JSelectTableColumnDlg_jButton4_actionAdapter implements ActionListener {
    private JSelectColumnDlg adaptee;
    JSelectTableColumnDlg_jButton4_actionAdapter(JSelectColumnDlg adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton4_actionPerformed(e);
    }
}
