/*
 * Forwards each action event from the button it is registered on to jButton2_actionPerformed of
 * the given JSelectTableDlg, unchanged.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JSelectTableDlg_jButton2_actionAdapter implements ActionListener {
    private JSelectTableDlg adaptee;
    JSelectTableDlg_jButton2_actionAdapter(JSelectTableDlg adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.jButton2_actionPerformed(e);
    }
}
