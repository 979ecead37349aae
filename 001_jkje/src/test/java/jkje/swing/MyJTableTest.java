/*
 * Tests MyJTable against the LETTERS table in the test database. Setup fills it with four rows,
 * one of them with a NULL name. Tests sort by pressing the header, read the sort arrow through the
 * header renderer, and copy and paste through the system clipboard. Other tests lock a column into
 * the scroll pane's row header, record the MyTableInterface callbacks, and check that a table
 * filled while on screen shows its last row. Tests read the rows and call the key and mouse
 * handlers directly rather than through user input.
 */
package jkje.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jkje.jdbc.SimplePersistence;
import jkje.jdbc.TestDb;

/**
 * The query table on the test database: header sort, copy and paste, locked columns, header tool
 * tips, the callbacks of MyTableInterface and scrolling to the last row.
 */
class MyJTableTest {

	/**
	 * IDs 1 to 4 carry names B, A, C and NULL, so ordering by name differs from ordering by ID and
	 * includes a null.
	 */
	@BeforeAll
	static void table() {
		TestDb.connect();
		SimplePersistence.executeUpdate("DROP TABLE IF EXISTS LETTERS");
		SimplePersistence.executeUpdate("CREATE TABLE LETTERS (ID INT, NAME VARCHAR(10))");
		SimplePersistence.executeUpdate("INSERT INTO LETTERS VALUES (1, 'B'), (2, 'A'), (3, 'C'), (4, NULL)");
	}

	/**
	 * The event lands 5 pixels inside the header cell of the given column.
	 */
	static void press(JTableHeader h, int column, int id, int clicks) {
		Rectangle r = h.getHeaderRect(column);
		h.dispatchEvent(new MouseEvent(h, id, 0, 0, r.x + 5, r.y + 5, clicks, false));
	}

	/**
	 * Returns the text the column's header renderer would draw, including any sort arrow.
	 */
	static String header(MyJTable t, int column) {
		return ((JLabel) t.getColumnModel().getColumn(column).getHeaderRenderer().getTableCellRendererComponent(t,
				t.getColumnName(column), false, false, -1, column)).getText();
	}

	@Test
	void headerWithToolTipsSortsNullsFirstThenLast() {
		MyJTable t = new MyJTable("SELECT ID, NAME FROM LETTERS ORDER BY ID", null);
		t.setToolTips(new String[] { "the id", "the name" });
		JTableHeader h = t.getTableHeader();
		Rectangle r = h.getHeaderRect(1);
		// Tool tips are matched to columns by index, so the point inside column 1's header gets
		// "the name".
		assertEquals("the name", h.getToolTipText(new MouseEvent(h, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 5, 5, 0, false)));
		assertEquals(new Color(10, 36, 106), h.getBackground());
		assertEquals(4, t.getRowCount());
		assertEquals("B", t.getValueAt(0, 1));
		// The first press sorts the name column ascending with the null first: null, A, B, C, with
		// an up arrow in the header.
		press(h, 1, MouseEvent.MOUSE_PRESSED, 1);
		assertNull(t.getValueAt(0, 1));
		assertEquals("A", t.getValueAt(1, 1));
		assertEquals("C", t.getValueAt(3, 1));
		assertTrue(header(t, 1).contains("NAME \u25B2"), header(t, 1));
		// A second press on the same column reverses the order to C, B, A, null, with a down
		// arrow.
		press(h, 1, MouseEvent.MOUSE_PRESSED, 1);
		assertEquals("C", t.getValueAt(0, 1));
		assertNull(t.getValueAt(3, 1));
		assertTrue(header(t, 1).contains("NAME \u25BC"), header(t, 1));
		assertFalse(header(t, 0).contains("\u25BC"));
		// A press 20 pixels past the last column's right edge hits no column, so the order stays
		// as it was.
		Rectangle last = h.getHeaderRect(1);
		h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_PRESSED, 0, 0, last.x + last.width + 20, 5, 1, false));
		assertEquals("C", t.getValueAt(0, 1));
		// A row added to the sorted model goes to the end as row 4, not to its place in the sort.
		t.sortedTableModel.addRow(new java.util.Vector(List.of(5, "D")));
		assertEquals("D", t.getValueAt(4, 1));
		// Removing row 0 drops C, the first row shown, leaving B, A, null, D.
		t.sortedTableModel.removeRow(0);
		assertEquals(List.of("B", "A", "D"), List.of(t.getValueAt(0, 1), t.getValueAt(1, 1), t.getValueAt(3, 1)));
		assertNull(t.getValueAt(2, 1));
	}

	@Test
	void copyPasteAndLockedColumns() throws Exception {
		MyJTable t = new MyJTable("SELECT ID, NAME FROM LETTERS ORDER BY ID", null);
		KeyStroke ctrlC = KeyStroke.getKeyStroke("ctrl C");
		// With only row 2 selected, the copy takes the whole row, tab-separated and ended by a
		// newline.
		t.changeSelection(2, 1, false, false);
		t.getActionForKeyStroke(ctrlC).actionPerformed(new ActionEvent(t, 0, "copy"));
		assertEquals("3\tC\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		t.setColumnSelectionAllowed(true);
		t.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		t.changeSelection(0, 0, false, false);
		// Extending from cell (0,0) to (1,1) with column selection on selects a 2 by 2 block,
		// copied as two lines.
		t.changeSelection(1, 1, false, true);
		t.getActionForKeyStroke(ctrlC).actionPerformed(new ActionEvent(t, 0, "copy"));
		assertEquals("1\tB\n2\tA\n",
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

		MyJTable edit = new MyJTable();
		edit.setModel(new DefaultTableModel(3, 2));
		edit.changeSelection(1, 0, false, false);
		// The paste starts at the selected cell (1,0): "1" and "B" fill row 1, and "2" and "A"
		// fill row 2.
		edit.getActionForKeyStroke(KeyStroke.getKeyStroke("ctrl V"))
				.actionPerformed(new ActionEvent(edit, 0, "paste"));
		assertEquals("1", edit.getValueAt(1, 0));
		assertEquals("A", edit.getValueAt(2, 1));
		edit.editCellAt(0, 1);
		((javax.swing.JTextField) edit.getEditorComponent()).setText("typed");
		assertTrue(edit.getCellEditor().stopCellEditing());
		assertEquals("typed", edit.getValueAt(0, 1));
		assertFalse(edit.isEditing());
		// setValueAt is expected to store the value in the model set by setSearchTableModel as
		// well.
		edit.setSearchTableModel();
		edit.setValueAt("Jim", 0, 1);
		assertEquals("Jim", edit.getValueAt(0, 1));
		edit.setValueAt("John", 0, 1);

		// Locking column 0 puts a one-column table showing ID in the scroll pane's row header, and
		// unlocking empties it.
		t.lockColumn(0, 0);
		JTable locked = (JTable) t.getScrollPane().getRowHeader().getView();
		assertEquals("ID", locked.getColumnName(0));
		assertEquals(1, locked.getColumnCount());
		t.unLockColumn();
		assertNull(t.getScrollPane().getRowHeader().getView());
	}

	@Test
	void deleteKeyAndClicksReachTheInterface() {
		// The third argument, 7, is the table number passed back in every callback.
		MyJTable t = new MyJTable("SELECT ID, NAME FROM LETTERS ORDER BY ID", null, 7);
		List<String> calls = new ArrayList<String>();
		t.setMyTableInterface(new MyTableInterface() {
			public void deleteRow(KeyEvent k, int row, int tableNo) { calls.add("delete " + row + " " + tableNo); }
			public void launchNextUI(int row, int tableNo) { calls.add("next " + row + " " + tableNo); }
			public void doSingleClick(int row, int tableNo) { calls.add("click " + row + " " + tableNo); }
			public void doListSelectionModel(ListSelectionModel lsm, int tableNo) { calls.add("row " + tableNo); }
			public void doColumnSelectionModel(ListSelectionModel lsm, int tableNo) { }
			public void clearSelection(int tableNo) { }
		});
		// Selecting row 2 produces the single "row 7" callback.
		t.getRowSM().setValueIsAdjusting(false);
		t.setRowSelectionInterval(2, 2);
		// The key listeners are called directly, so the Delete key reaches them without the table
		// needing keyboard focus.
		for (KeyListener l : t.getKeyListeners())
			l.keyPressed(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		// Only clicked events are sent, not presses, so the selection stays on row 2 and both
		// callbacks report row 2, though the point lies in row 0.
		t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		assertEquals(List.of("row 7", "delete 2 7", "click 2 7", "next 2 7"), calls);
	}

	@Test
	void aGrowingTableScrollsToItsLastRow() throws Exception {
		SimplePersistence.executeUpdate("DROP TABLE IF EXISTS MANY");
		// A generated sequence gives 60 rows, N from 1 to 60, more than the 200-pixel frame can
		// show.
		SimplePersistence.executeUpdate("CREATE TABLE MANY AS SELECT seq AS N FROM seq_1_to_60");
		MyJTable t = new MyJTable();
		JFrame f = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			f.getContentPane().add(t.getScrollPane());
			f.setSize(200, 200);
			f.setVisible(true);
			t.setModel("SELECT N FROM MANY", null);
		});
		// The table may fill and scroll after invokeAndWait returns, so the test waits half a
		// second and then lets any queued events run.
		Thread.sleep(500);
		SwingUtilities.invokeAndWait(() -> { });
		Rectangle view = t.getScrollPane().getViewport().getViewRect();
		f.dispose();
		// Row 59 is the last of 60, and its cell must lie inside the viewport read before the
		// frame was closed.
		assertTrue(view.contains(t.getCellRect(59, 0, true)), view.toString());
	}
}
