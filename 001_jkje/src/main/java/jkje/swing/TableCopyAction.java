package jkje.swing;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

/**
 * Ctrl-C on a table: puts the selected cells on the system clipboard, a tab between cells and a
 * newline after each row.
 */
public class TableCopyAction implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		JTable table = (JTable) e.getSource();
		int[] rows = table.getSelectedRows();
		int[] cols = table.getSelectedColumns();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < cols.length; j++) {
				Object value = table.getValueAt(rows[i], cols[j]);
				if (j > 0)
					sb.append('\t');
				sb.append(value == null ? "" : value.toString());
			}
			sb.append('\n');
		}
		StringSelection selection = new StringSelection(sb.toString());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}
}
