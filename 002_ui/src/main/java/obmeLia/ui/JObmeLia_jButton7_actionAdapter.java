/*
 * Relays each action event to jButton7_actionPerformed on the held JObmeLia.
 */
package obmeLia.ui;

import java.awt.event.ActionEvent;

class JObmeLia_jButton7_actionAdapter implements java.awt.event.ActionListener {
  /**
   * Assigned only by the constructor.
   */
  private JObmeLia adaptee;

  JObmeLia_jButton7_actionAdapter(JObmeLia adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton7_actionPerformed(e);
  }
}
