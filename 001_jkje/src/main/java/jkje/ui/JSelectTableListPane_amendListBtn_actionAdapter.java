package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards amendListBtn clicks to the pane's handler, which a subclass overrides.
 */
class JSelectTableListPane_amendListBtn_actionAdapter implements ActionListener {
    /**
     * Set once by the constructor; every click goes to this same pane.
     */
    private JSelectTableListPane adaptee;
    JSelectTableListPane_amendListBtn_actionAdapter(JSelectTableListPane adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        // Called on the pane reference, so a subclass override gets the click.
        adaptee.amendListBtn_actionPerformed(e);
    }
}
