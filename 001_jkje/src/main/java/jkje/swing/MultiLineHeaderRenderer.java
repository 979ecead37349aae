package jkje.swing;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that draws a column name over several lines, one for each "\n" in it, in the
 * colours and font of the table's header.
 */
public class MultiLineHeaderRenderer extends JLabel implements TableCellRenderer {

	public MultiLineHeaderRenderer() {
		setHorizontalAlignment(CENTER);
		setOpaque(true);
		// The look and feel's own header cell border, so these headers match the default ones.
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// Without a table or header the label keeps the colours and font of its previous use.
		JTableHeader header = (table == null) ? null : table.getTableHeader();
		if (header != null) {
			setForeground(header.getForeground());
			setBackground(header.getBackground());
			setFont(header.getFont());
		}
		String name = (value == null) ? "" : value.toString();
		// & is escaped first so the &lt; and <br> added after it stay intact; e.g. "A<B\nC" gives
		// "A&lt;B<br>C".
		setText("<html><center>" + name.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>")
				+ "</center></html>");
		return this;
	}
}
