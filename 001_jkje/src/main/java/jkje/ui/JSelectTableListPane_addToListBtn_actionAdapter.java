package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards addToListBtn clicks to the pane's handler, which a subclass overrides.
 */
class JSelectTableListPane_addToListBtn_actionAdapter implements ActionListener {
    /**
     * Set once by the constructor; every click goes to this same pane.
     */
    private JSelectTableListPane adaptee;
    JSelectTableListPane_addToListBtn_actionAdapter(JSelectTableListPane adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        // Called on the pane reference, so a subclass override gets the click.
        adaptee.addToListBtn_actionPerformed(e);
    }
}
