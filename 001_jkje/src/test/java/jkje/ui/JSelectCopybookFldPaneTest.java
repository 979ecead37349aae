/*
 * Builds the converter's field pane from a four-line copybook and works on its whereTable. Column
 * 3 holds each field's Boolean select flag and column 2 a typed value. The first test copies a
 * block of cells to the system clipboard as tab-separated rows, then pastes a grid starting at a
 * chosen cell. The second test checks the Select All and Unselect All handlers, and checks that
 * the flags follow row selections once the selection has finished adjusting.
 */
package jkje.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import jkje.swing.TableCopyAction;
import jkje.swing.TablePasteAction;

/**
 * The field table of the converter: Select All / Unselect All and Ctrl-C / Ctrl-V.
 */
class JSelectCopybookFldPaneTest {

	/**
	 * The group line is followed by three fields, so model rows 1 to 3 are REC-ID, CUST-NAME and
	 * QTY.
	 */
	static final String[] COPYBOOK = {
		"       01  CUST-REC.",
		"           05  REC-ID          PIC X(2).",
		"           05  CUST-NAME       PIC X(10).",
		"           05  QTY             PIC 9(3)." };

	@Test
	void copyAndPasteOnTheFieldTable() throws Exception {
		JSelectCopybookFldPane pane = new JSelectCopybookFldPane(COPYBOOK);
		JTable t = pane.whereTable;
		t.changeSelection(1, 1, false, false);
		// The extend flag grows the selection from (1,1) to (2,3), giving two rows of three cells
		// each.
		t.changeSelection(2, 3, false, true);
		new TableCopyAction().actionPerformed(new ActionEvent(t, 0, "copy"));
		Object text = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
		// Every row ends in a newline, and the empty middle cell shows up as two tabs in a row.
		assertEquals("REC-ID\t\ttrue\nCUST-NAME\t\ttrue\n", text);

		StringSelection s = new StringSelection("01\tfalse\tX\n02\tfalse\n");
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(s, s);
		t.changeSelection(2, 2, false, false);
		// The paste starts at (2,2): "false" turns into Boolean.FALSE in the flag column, the
		// second clipboard line goes to row 3, and row 1 stays as it was.
		new TablePasteAction().actionPerformed(new ActionEvent(t, 0, "paste"));
		assertEquals("01", pane.whereModel.getValueAt(2, 2));
		assertEquals(Boolean.FALSE, pane.whereModel.getValueAt(2, 3));
		assertEquals("X", pane.whereModel.getValueAt(2, 4));
		assertEquals("02", pane.whereModel.getValueAt(3, 2));
		assertEquals(Boolean.TRUE, pane.whereModel.getValueAt(1, 3));
	}

	@Test
	void selectAllAndUnselectAll() {
		JSelectCopybookFldPane pane = new JSelectCopybookFldPane(COPYBOOK);
		pane.jButton4_actionPerformed(null);
		for (int i = 0; i < pane.whereModel.getRowCount(); i++)
			assertEquals(Boolean.FALSE, pane.whereModel.getValueAt(i, 3));
		pane.jButton3_actionPerformed(null);
		for (int i = 0; i < pane.whereModel.getRowCount(); i++)
			assertEquals(Boolean.TRUE, pane.whereModel.getValueAt(i, 3));

		javax.swing.ListSelectionModel rows = pane.whereTable.getSelectionModel();
		// Each selection is finished with setValueIsAdjusting(false). The flags asserted at the
		// end, true, false, true, match the last selection, rows 1 and 3.
		rows.setSelectionInterval(1, 3);
		rows.setValueIsAdjusting(false);
		rows.setValueIsAdjusting(true);
		rows.setSelectionInterval(2, 2);
		rows.setValueIsAdjusting(false);
		rows.setValueIsAdjusting(true);
		rows.setSelectionInterval(1, 1);
		rows.addSelectionInterval(3, 3);
		rows.setValueIsAdjusting(false);
		assertEquals(java.util.List.of(true, false, true), java.util.List.of(pane.whereModel.getValueAt(1, 3),
				pane.whereModel.getValueAt(2, 3), pane.whereModel.getValueAt(3, 3)));
	}
}
