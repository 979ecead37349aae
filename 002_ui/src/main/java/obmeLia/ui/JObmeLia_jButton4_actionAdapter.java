/*
 * Relays each action event to jButton4_actionPerformed on the held JObmeLia.
 */
package obmeLia.ui;

import java.awt.event.ActionEvent;

class JObmeLia_jButton4_actionAdapter implements java.awt.event.ActionListener {
  /**
   * Assigned only by the constructor.
   */
  private JObmeLia adaptee;

  JObmeLia_jButton4_actionAdapter(JObmeLia adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton4_actionPerformed(e);
  }
}
