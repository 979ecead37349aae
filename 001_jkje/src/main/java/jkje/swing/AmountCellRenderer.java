/*
 * Renders Double table cells as read-only text fields. The value is formatted through MyFormatter,
 * the colors come from the table's selection or normal colors, and the look-and-feel table cell
 * border is applied. One field instance is reconfigured and returned for every cell it paints.
 */
package jkje.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.table.TableCellRenderer;

import jkje.utils.MyFormatter;

public class AmountCellRenderer extends JTextField implements TableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
  {
    String amt;

    // A non-Double value, null included, returns no component at all.
    if (!(value instanceof Double)) return null;

    amt = MyFormatter.formatDecimal((Double) value,"########0.##");
    System.out.println("formatted amt "+amt);

    setEditable(false);
    if(isSelected) {
      setForeground(table.getSelectionForeground());
      setBackground(table.getSelectionBackground());
    } else {
      setForeground(table.getForeground());
      setBackground(table.getBackground());
    }

    setText(amt);

    LookAndFeel.installBorder(this, "TableCell.cellBorder");
    return this;
  }
}
