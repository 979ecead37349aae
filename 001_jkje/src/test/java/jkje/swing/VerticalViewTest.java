/*
 * Tests the two vertical views. Each shows one source row as a two-column table of column names
 * and values, and steps back and forth through the rows. VerticalView2 gets a plain JTable.
 * VerticalView gets a MyJTable on the orders data and is also checked for its column-help button,
 * first with no field selected and then with one.
 */
package jkje.swing;

import static jkje.TestWindows.showing;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jkje.jdbc.TestDb;
import jkje.ui.JColumnHelpDlg;

/**
 * The vertical views show one row of a table as name/value pairs; Previous and Next walk the rows.
 */
class VerticalViewTest {

	@Test
	void verticalView2WalksTheRows() throws Exception {
		// The view opens on row 1, { "2", "A" }, so its row 1 shows NAME and A.
		JTable source = new JTable(new Object[][] { { "1", "B" }, { "2", "A" } }, new Object[] { "ID", "NAME" });
		SwingUtilities.invokeLater(() -> new VerticalView2(source, 1));
		VerticalView2 v = showing(VerticalView2.class);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(2, v.tbl.getRowCount());
			assertEquals("NAME", v.tbl.getValueAt(1, 0));
			assertEquals("A", v.tbl.getValueAt(1, 1));
			// jButton1 steps back to row 0 (name B), jButton2 steps forward again (ID 2), and
			// jButton3 closes the view.
			v.jButton1.doClick();
			assertEquals("B", v.tbl.getValueAt(1, 1));
			v.jButton2.doClick();
			assertEquals("2", v.tbl.getValueAt(0, 1));
			v.jButton3.doClick();
			assertFalse(v.isShowing());
		});
	}

	@Test
	void verticalViewWalksTheRowsAndLooksUpTheColumnHelp() throws Exception {
		TestDb.orders();
		MyJTable source = new MyJTable("SELECT ID, STATUS FROM ORDERS ORDER BY ID", null);
		VerticalView[] view = new VerticalView[1];
		SwingUtilities.invokeAndWait(() -> view[0] = new VerticalView(source, 0));
		VerticalView v = view[0];
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("STATUS", v.tbl.getValueAt(1, 0));
			// Values from the database table keep their type, so STATUS is the number 1, not a
			// string.
			assertEquals(1, v.tbl.getValueAt(1, 1));
			v.jButton2.doClick();
			assertEquals(2, v.tbl.getValueAt(1, 1));
		});
		// With no field row selected, the help button only shows this message.
		SwingUtilities.invokeLater(v.jButton4::doClick);
		assertEquals("Please select a field", jkje.TestWindows.message());
		// Selecting the STATUS row and ending the adjusting state lets the view record the field
		// before help is asked for.
		SwingUtilities.invokeAndWait(() -> {
			v.tbl.setRowSelectionInterval(1, 1);
			v.rowSM.setValueIsAdjusting(false);
		});
		SwingUtilities.invokeLater(v.jButton4::doClick);
		JColumnHelpDlg help = showing(JColumnHelpDlg.class);
		// The title names the field and its value in the row now shown, 2 after Next.
		assertEquals("Help for STATUS 2", help.getTitle());
		SwingUtilities.invokeAndWait(() -> {
			help.dispose();
			v.dispose();
		});
	}
}
