/*
 * Forwards focus-lost events to its WhereCellEditor through textField_focusLost.
 */
package jkje.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class textField_focusAdapter extends FocusAdapter
{
  private WhereCellEditor adaptee;
  textField_focusAdapter(WhereCellEditor adaptee)
  {
    this.adaptee = adaptee;
  }
  public void focusLost(FocusEvent e)
  {
    adaptee.textField_focusLost(e);
  }
}
