/*
 * Forwards each action event from the button it is registered on to jButton4_actionPerformed of
 * the given JSelectTableDlg, unchanged.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JSelectTableDlg_jButton4_actionAdapter implements ActionListener {
    private JSelectTableDlg adaptee;
    JSelectTableDlg_jButton4_actionAdapter(JSelectTableDlg adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton4_actionPerformed(e);
    }
}
