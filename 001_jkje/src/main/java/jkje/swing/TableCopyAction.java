package jkje.swing;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/**
 * Ctrl-C on a table: puts the selected cells, or the whole selected rows where columns cannot be
 * selected, on the system clipboard, a tab between cells and a newline after each row.
 */
public class TableCopyAction implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		JTable table = (JTable) e.getSource();
		// Both are view indices in ascending order, as getValueAt takes them.
		int[] rows = table.getSelectedRows();
		int[] cols = table.getSelectedColumns();
		// Where whole rows are selected, every column of them is copied.
		if (!table.getColumnSelectionAllowed()) {
			cols = new int[table.getColumnCount()];
			for (int j = 0; j < cols.length; j++)
				cols[j] = j;
		}
		StringBuffer sb = new StringBuffer();
		// With no rows selected the clipboard gets an empty string.
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < cols.length; j++) {
				Object value = table.getValueAt(rows[i], cols[j]);
				// Tabs go only between cells, so a row of 3 cells has 2 tabs; null cells copy as
				// empty text.
				if (j > 0)
					sb.append('\t');
				sb.append(value == null ? "" : value.toString());
			}
			sb.append('\n');
		}
		StringSelection selection = new StringSelection(sb.toString());
		// The selection is also its own owner, whose lostOwnership does nothing.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}
}
