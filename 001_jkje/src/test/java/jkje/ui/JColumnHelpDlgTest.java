/*
 * Tests JColumnHelpDlg on the orders test data and help entries taken from xml/ColumnHelp.xml. It
 * covers a column that has help rows, a column with none, and a failed lookup after the database
 * type is changed. Tools.MyJTableToGTT is also tested: it copies one table row into a new table
 * built from SQL templates.
 */
package jkje.ui;

import static jkje.TestWindows.message;
import static jkje.TestWindows.showing;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jkje.jdbc.SimplePersistence;
import jkje.jdbc.SimpleQuery;
import jkje.jdbc.TestDb;
import jkje.swing.MyJTable;
import jkje.tools.Tools;

/**
 * Column help on the test database with xml/ColumnHelp.xml: an entry's help rows, the message for
 * a column without one, and the row copied into COLHELP.
 */
class JColumnHelpDlgTest {

	@BeforeAll
	static void tables() {
		TestDb.orders();
	}

	@Test
	void helpForAColumnWithAnEntryShowsItsRows() throws Exception {
		MyJTable t = new MyJTable("SELECT ID, STATUS FROM ORDERS ORDER BY ID", null);
		// The arguments give the table, column 1 (STATUS) and row 1, whose STATUS is 2, as the
		// title shows.
		SwingUtilities.invokeLater(() -> new JColumnHelpDlg(t, 1, 1, "orders"));
		JColumnHelpDlg d = showing(JColumnHelpDlg.class);
		assertEquals("Help for STATUS 2", d.getTitle());
		assertEquals(1, d.queryTable.getRowCount());
		assertEquals("SHIPPED", d.queryTable.getValueAt(0, 1));
		SwingUtilities.invokeAndWait(d.jButton1::doClick);
	}

	@Test
	void aColumnWithoutAnEntryGetsTheMessage() throws Exception {
		MyJTable t = new MyJTable("SELECT ID, STATUS FROM ORDERS", null);
		SwingUtilities.invokeLater(() -> new JColumnHelpDlg(t, 0, 0, "orders"));
		// Column 0, ID, has no help entry, so only a message appears.
		assertTrue(message().startsWith("No help for this column"));
		// An unknown database type makes the lookup fail; TestDb.connect then restores the
		// settings for the other tests.
		jkje.app.Registry.setDbms("nosuchdbms");
		SwingUtilities.invokeLater(() -> new JColumnHelpDlg(t, 0, 1, "orders"));
		assertTrue(message().startsWith("Column help failed"));
		TestDb.connect();
	}

	@Test
	void myJTableToGTTCopiesTheRowAfterAFailingDrop() throws Exception {
		MyJTable t = new MyJTable("SELECT ID, STATUS FROM ORDERS ORDER BY ID", null);
		// Row 1 is copied into ROWCOPY. The drop fails because the table does not exist yet, and
		// the create and insert still run with the template markers filled in.
		Tools.MyJTableToGTT(t, 1, "ROWCOPY", "DROP TEMPORARY TABLE #tblName",
				"CREATE TEMPORARY TABLE #tblName (#columns)", "INSERT INTO #tblName VALUES (#values)");
		SimpleQuery q = new SimpleQuery(SimplePersistence.getSimplePersistence(), "SELECT ID, STATUS FROM ROWCOPY");
		// Row 1 holds ID 11 and STATUS 2, both read back as strings.
		assertEquals("11", q.getColumn(1));
		assertEquals("2", q.getColumn(2));
	}
}
