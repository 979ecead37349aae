/*
 * Relays item state changes to jButton7_itemStateChanged on the held JObmeLia.
 */
package obmeLia.ui;

import java.awt.event.ItemEvent;

class JObmeLia_jButton7_itemAdapter implements java.awt.event.ItemListener {
  private JObmeLia adaptee;

  JObmeLia_jButton7_itemAdapter(JObmeLia adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Passes the event through unchanged.
   */
  public void itemStateChanged(ItemEvent e) {
    adaptee.jButton7_itemStateChanged(e);
  }
}
