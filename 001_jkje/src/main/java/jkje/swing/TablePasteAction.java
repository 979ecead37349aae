package jkje.swing;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/**
 * Ctrl-V on a table: writes clipboard text of rows (newline) and cells (tab) from the first
 * selected cell on, each value turned into its column's class. Cells past the table's edge are
 * dropped.
 */
public class TablePasteAction implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		JTable table = (JTable) e.getSource();
		int startRow = table.getSelectedRow();
		int startCol = table.getSelectedColumn();
		// With no selected cell there is nowhere to start, so nothing is pasted.
		if (startRow < 0 || startCol < 0)
			return;
		String text;
		try {
			text = (String) Toolkit.getDefaultToolkit().getSystemClipboard()
					.getData(DataFlavor.stringFlavor);
		} catch (Exception ex) {
			// No text on the clipboard, or text that cannot be read, leaves the table unchanged.
			return;
		}
		// split drops trailing empty lines, so a final newline, as TableCopyAction writes, adds no
		// row.
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length && startRow + i < table.getRowCount(); i++) {
			// The -1 limit keeps trailing empty cells: "a\t\t" gives three cells and clears the
			// last two.
			String[] cells = lines[i].split("\t", -1);
			for (int j = 0; j < cells.length && startCol + j < table.getColumnCount(); j++) {
				int col = startCol + j;
				table.setValueAt(convert(cells[j], table.getColumnClass(col)), startRow + i, col);
			}
		}
		table.repaint();
	}

	/**
	 * A class with a String constructor (Boolean, Integer, Double...) gets the value through it;
	 * any other column keeps the text.
	 */
	static Object convert(String value, Class cls) {
		// Text columns, and columns without a class, take the cell as it is.
		if (cls == null || cls == String.class || cls == Object.class)
			return value;
		try {
			// Trimmed because such constructors reject spaces, as Integer(" 5") does.
			return cls.getConstructor(String.class).newInstance(value.trim());
		} catch (Exception ex) {
			// Text the constructor rejects, as "x" for Integer, is kept as text.
			return value;
		}
	}
}
