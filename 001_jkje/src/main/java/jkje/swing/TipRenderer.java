package jkje.swing;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *
 * this renderer shows the tooltip only when the cell text is cut off
 */
public class TipRenderer extends DefaultTableCellRenderer {

  /**
   * check if tooltip should be displayed or not
   */
  public Component getTableCellRendererComponent(JTable table, Object val,
                                                 boolean sel, boolean focus,
                                                 int r, int c) {

    // first let parent compute all needed metrics
    Component comp = super.getTableCellRendererComponent(table, val,
        sel, focus, r, c);

    // estimate whether the text of this column is cut off
    if (val instanceof String) {
      String vStr = (String) val;
      TableColumnModel cmodel = table.getColumnModel();
      TableColumn tcol = cmodel.getColumn(c);
      int colWidth = tcol.getWidth();
      // Rough width is the trimmed character count times the font point size. For example, 15
      // characters at size 12 give 180, which counts as cut off in a 150-wide column.
      int labelWidth = vStr.trim().length() * table.getFont().getSize();

      // if column is cut off then update tooltip text
      if (labelWidth > colWidth) {
        ((JLabel) comp).setToolTipText((String) table.getValueAt(r, c));

        // also raise the minimum column width to show larger part of column
        int maxWidth = Math.max(tcol.getMinWidth(), labelWidth);

        // Only ever raises the minimum, so a column never shrinks back after a long value is
        // rendered.
        tcol.setMinWidth(maxWidth);
      } else {

        // clear the tooltip
        ((JLabel) comp).setToolTipText(null);
      }
    }

    return comp;
  }
}
