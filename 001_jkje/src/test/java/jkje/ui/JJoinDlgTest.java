/*
 * Drives the join dialog against two views over freshly created tables. Each test builds the
 * dialog on the event thread, waits for it with TestWindows.showing, fills its table arrays and
 * its On grid, and opens the column picker by double-clicking an On cell. The OK button then
 * writes the whole join text into cell (0,0) of the caller table. The other tests check the
 * placeholder table names offered when the DBMS is DB2, and the picker's tick-all and clear-all
 * buttons on their own.
 */
package jkje.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jkje.TestWindows;

import jkje.app.Registry;
import jkje.jdbc.SimplePersistence;
import jkje.jdbc.TestDb;

/**
 * Join tables on two views of the test database, with xml/Constants.xml and xml/sysSql.xml.
 */
class JJoinDlgTest {

	@BeforeAll
	static void views() {
		// Both tables are dropped and created again, so every run starts with empty tables under
		// the EMPV and DEPTV views that the first test expects to see in the dialog's table list.
		TestDb.connect();
		SimplePersistence.executeUpdate("DROP TABLE IF EXISTS EMP");
		SimplePersistence.executeUpdate("CREATE TABLE EMP (EMPNO INT, DEPTNO INT)");
		SimplePersistence.executeUpdate("DROP TABLE IF EXISTS DEPT");
		SimplePersistence.executeUpdate("CREATE TABLE DEPT (DEPTNO INT, NAME VARCHAR(20))");
		SimplePersistence.executeUpdate("CREATE OR REPLACE VIEW EMPV AS SELECT EMPNO, DEPTNO FROM EMP");
		SimplePersistence.executeUpdate("CREATE OR REPLACE VIEW DEPTV AS SELECT DEPTNO, NAME FROM DEPT");
	}

	static JJoinDlg open(JTable caller) throws Exception {
		// invokeLater leaves the test thread free, so it can wait for the window to appear instead
		// of waiting on the constructor itself.
		SwingUtilities.invokeLater(() -> new JJoinDlg(new JDialog(), null, "jkje", caller, 0, 0));
		return TestWindows.showing(JJoinDlg.class);
	}

	/** Double-clicks an On cell, as the user does, and ticks one column of the picker it opens. */
	static void pick(JJoinDlg d, int row, int column, int columnRow) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			d.jTable3.changeSelection(row, column, false, false);
			// The seventh MouseEvent argument is the click count, so the editor receives a
			// double-click at (5,5), the gesture that opens the picker.
			d.jTable3.editCellAt(row, column, new MouseEvent(d.jTable3, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		JSelectTableDlg picker = TestWindows.showing(JSelectTableDlg.class);
		SwingUtilities.invokeAndWait(() -> {
			d.jTable3_focusLost(null);
			picker.jList.setSelectedIndex(0);
			// This ticks column 1 of the picker row columnRow; jButton2 then writes the ticked,
			// alias-qualified column names into the On cell that opened the picker.
			picker.model.setValueAt(Boolean.TRUE, columnRow, 1);
			picker.jButton2.doClick();
		});
	}

	@Test
	void twoOnRowsThroughThePickerAndATypedOperand() throws Exception {
		JTable caller = new JTable(new DefaultTableModel(1, 1));
		JJoinDlg d = open(caller);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(List.of("DEPTV", "EMPV"), d.tblList);
			assertEquals("INNER JOIN", d.jComboBox1.getItemAt(0));
			assertEquals("CROSS JOIN", d.jComboBox1.getItemAt(3));
			// Each data row is {table, alias}; the expected text "EMPV as E ... DEPTV as D" shows
			// how both pairs are used.
			d.data1[0] = new Object[] { "EMPV", "E" };
			d.data2[0] = new Object[] { "DEPTV", "D" };
		});
		// Row 1 of EMPV's columns is DEPTNO, so the left operand of On row 0 becomes E.DEPTNO.
		pick(d, 0, 0, 1);
		SwingUtilities.invokeAndWait(() -> {
			d.data3[0][1] = "=";
			d.jTable3.setValueAt(Boolean.TRUE, 0, 3);
			d.jTable3.editCellAt(0, 2);
			((JTextField) d.jTable3.getEditorComponent()).setText("DEPTNO");
			d.jTable3_focusLost(null);
		});
		// Row 0 in each picker gives E.EMPNO in column 0 and D.DEPTNO in column 2, with the "<>"
		// operator set below; the second On row is joined to the first with AND.
		pick(d, 1, 0, 0);
		pick(d, 1, 2, 0);
		SwingUtilities.invokeAndWait(() -> {
			d.data3[1][1] = "<>";
			d.jButton2.doClick();
		});
		assertEquals("EMPV as E INNER JOIN DEPTV as D On E.DEPTNO = D.DEPTNO AND E.EMPNO <> D.DEPTNO",
				caller.getValueAt(0, 0));
	}

	@Test
	void withoutCatalogRowsThePlaceholdersAndTheDefaultJoinsAreOffered() throws Exception {
		// DB2 is set only while the dialog is being built and is then put back to mariadb, so
		// later tests see the usual DBMS.
		Registry.setDbms("DB2");
		JJoinDlg d = open(new JTable(new DefaultTableModel(1, 1)));
		Registry.setDbms("mariadb");
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(List.of("table 1", "table 2", "table 3", "table 4"), d.tblList);
			assertEquals("FULL OUTER JOIN", d.jComboBox1.getItemAt(3));
			// A WINDOW_CLOSING event disposes the dialog, and after that isDisplayable is false.
			d.dispatchEvent(new java.awt.event.WindowEvent(d, java.awt.event.WindowEvent.WINDOW_CLOSING));
			assertFalse(d.isDisplayable());
		});
	}

	@Test
	void pickerSelectAllAndClearAll() throws Exception {
		JTable cell = new JTable(new DefaultTableModel(1, 1));
		// The picker is built directly with a single "DEPTV D" entry: jButton3 ticks every column
		// and jButton4 clears them all, and each jButton2 click writes the current result, either
		// "D.DEPTNO, D.NAME" or an empty string.
		JSelectTableDlg picker = new JSelectTableDlg(new JTextField(), null, new Vector(List.of("DEPTV D")), "jkje",
				cell, 0, 0);
		picker.jList.setSelectedIndex(0);
		picker.jButton3.doClick();
		picker.jButton2.doClick();
		assertEquals("D.DEPTNO, D.NAME", cell.getValueAt(0, 0));
		picker.jButton4.doClick();
		picker.jButton2.doClick();
		assertEquals("", cell.getValueAt(0, 0));
	}
}
