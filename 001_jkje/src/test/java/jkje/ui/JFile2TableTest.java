/*
 * Tests JFile2Table with example/custrec.dat, read by the layout in example/CUSTREC.cpy. View Data
 * File should show the four records under their field names. With record id 01 set and QTY
 * unticked it should show only two records, and QTY should no longer be the last column. Load
 * should create the database and the CUSTREC table and then add the same four rows again. Next
 * should refuse an empty table name.
 */
package jkje.ui;

import static jkje.TestWindows.message;
import static jkje.TestWindows.showing;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jkje.jdbc.SimplePersistence;
import jkje.jdbc.SimpleQuery;
import jkje.jdbc.TestDb;
import jkje.swing.VerticalView2;

/**
 * Loading example/custrec.dat by example/CUSTREC.cpy: View Data File on the first page, then
 * with a record id and a field unticked, Load into a new database and table and again into the
 * existing one, and Next refusing an empty table name.
 */
class JFile2TableTest {

	/**
	 * Fills the database name (jkjeload), the table name, the data file and the copybook.
	 */
	static JFile2Table dialog(String table) {
		JFile2Table d = new JFile2Table();
		d.jTextField4.setText("jkjeload");
		d.jTextField1.setText(table);
		d.jTextField2.setText("example/custrec.dat");
		d.jTextField3.setText("example/CUSTREC.cpy");
		return d;
	}

	/**
	 * Runs the View Data File handler and returns the viewer window once it shows.
	 */
	static JTableViewDlg view(JFile2Table d) throws Exception {
		SwingUtilities.invokeAndWait(() -> d.jButton8_actionPerformed(null));
		return showing(JTableViewDlg.class);
	}

	@Test
	void viewShowsTheRecordsWithHeadersAndKeepsOnlyTheRecordId() throws Exception {
		JFile2Table d = dialog("CUSTREC");
		JTableViewDlg v = view(d);
		assertEquals(4, v.table.getRowCount());
		assertEquals("REC-ID", v.table.getColumnName(1));
		assertEquals("QTY", v.table.getColumnName(4));
		// Names keep their padding to ten characters, and the amount is read as -2.50.
		assertEquals("JONES     ", v.table.getValueAt(1, 2));
		assertEquals("-2.50", v.table.getValueAt(1, 3).toString().trim());
		SwingUtilities.invokeLater(v.jButton2::doClick);
		VerticalView2 vertical = showing(VerticalView2.class);
		SwingUtilities.invokeAndWait(() -> vertical.setVisible(false));
		SwingUtilities.invokeAndWait(v.jButton5::doClick);

		// With isLoad false and isCancelLoad true, the handler leaves jButton4 disabled.
		d.isLoad = false;
		d.isCancelLoad = true;
		d.jButton8_actionPerformed(null);
		assertFalse(d.jButton4.isEnabled());
		d.isLoad = true;
		// Rows of whereModel match the viewer's columns: row 1 is REC-ID, set to "01", and row 4
		// is QTY, unticked.
		d.jSelectCopybookFldPane.whereModel.setValueAt("01", 1, 2);
		d.jSelectCopybookFldPane.whereModel.setValueAt(false, 4, 3);
		v = view(d);
		// Only the two records with id 01 remain, and BALANCE is now the last column.
		assertEquals(2, v.table.getRowCount());
		assertEquals("BROWN     ", v.table.getValueAt(1, 2));
		assertEquals("BALANCE", v.table.getColumnName(v.table.getColumnCount() - 1));
		SwingUtilities.invokeAndWait(v.jButton5::doClick);
		// Waits up to 5 seconds for the loader thread, after which jButton4 must be enabled again.
		d.loader.join(5000);
		assertTrue(d.jButton4.isEnabled());
	}

	@Test
	void loadCreatesTheDatabaseAndTableThenAddsToIt() throws Exception {
		TestDb.connect();
		// The database is dropped first, so the load has to create it.
		SimplePersistence.executeUpdate("DROP DATABASE IF EXISTS jkjeload");
		JFile2Table d = dialog("CUSTREC");
		SwingUtilities.invokeAndWait(() -> {
			// Two presses of this handler move the dialog on to the page whose button reads Load.
			d.jButton2_actionPerformed(null);
			d.jButton2_actionPerformed(null);
			assertEquals("Load", d.jButton2.getText());
			JSignOnDbPaneTest.fill(d.jSignOnDbPane, TestDb.PASSWORD).jButton1.doClick();
			// With both toggles selected the load is expected to create the database and the
			// table; the label reports 4 records read and 4 inserted.
			d.jButton7.setSelected(true);
			d.jButton6.setSelected(true);
			d.jButton2_actionPerformed(null);
		});
		d.loader.join();
		assertTrue(d.jLabel5.getText().endsWith("4 records read, 4 inserted into jkjeload.CUSTREC"), d.jLabel5.getText());
		SimpleQuery q = new SimpleQuery(SimplePersistence.getSimplePersistence(),
				"SELECT CUST_NAME, BALANCE, QTY FROM jkjeload.CUSTREC WHERE REC_ID = '02'");
		// The name is stored with its padding, so it is trimmed before comparing.
		assertEquals("JONES", q.getColumn(1).toString().trim());
		assertEquals("-2.50", q.getColumn(2).toString());

		// With the toggles cleared the same four records go into the existing table, which then
		// holds 8 rows.
		d.jButton7.setSelected(false);
		d.jButton6.setSelected(false);
		SwingUtilities.invokeAndWait(() -> d.jButton2_actionPerformed(null));
		d.loader.join();
		assertEquals(8L, ((Number) new SimpleQuery(SimplePersistence.getSimplePersistence(),
				"SELECT COUNT(*) FROM jkjeload.CUSTREC").getColumn(1)).longValue());
	}

	@Test
	void nextRefusesAnEmptyTableName() throws Exception {
		JFile2Table d = dialog("");
		// The message box blocks, so the handler is queued; the dialog must stay on page 0.
		SwingUtilities.invokeLater(() -> d.jButton2_actionPerformed(null));
		assertEquals("Please specify table name", message());
		assertEquals(0, d.pos);
	}
}
