package jkje.ui;

import static org.junit.jupiter.api.Assertions.*;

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
		TestDb.connect();
		SimplePersistence.executeUpdate("DROP TABLE IF EXISTS EMP");
		SimplePersistence.executeUpdate("CREATE TABLE EMP (EMPNO INT, DEPTNO INT)");
		SimplePersistence.executeUpdate("DROP TABLE IF EXISTS DEPT");
		SimplePersistence.executeUpdate("CREATE TABLE DEPT (DEPTNO INT, NAME VARCHAR(20))");
		SimplePersistence.executeUpdate("CREATE OR REPLACE VIEW EMPV AS SELECT EMPNO, DEPTNO FROM EMP");
		SimplePersistence.executeUpdate("CREATE OR REPLACE VIEW DEPTV AS SELECT DEPTNO, NAME FROM DEPT");
	}

	static JJoinDlg open(JTable caller) throws Exception {
		SwingUtilities.invokeLater(() -> new JJoinDlg(new JDialog(), null, "jkje", caller, 0, 0));
		return TestWindows.showing(JJoinDlg.class);
	}

	@Test
	void okLeavesTheJoinClauseInTheCell() throws Exception {
		JTable caller = new JTable(new DefaultTableModel(1, 1));
		JJoinDlg d = open(caller);
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(List.of("DEPTV", "EMPV"), d.tblList);
			assertEquals("INNER JOIN", d.jComboBox1.getItemAt(0));
			assertEquals("CROSS JOIN", d.jComboBox1.getItemAt(3));
			d.data1[0] = new Object[] { "EMPV", "E" };
			d.data2[0] = new Object[] { "DEPTV", "D" };

			JSelectTableDlg picker = new JSelectTableDlg(new JTextField(), d, new Vector(List.of("EMPV")), "jkje",
					d.jTable3, 0, 0);
			picker.jList.setSelectedIndex(0);
			assertEquals(2, picker.model.getRowCount());
			assertEquals("EMPNO", picker.model.getValueAt(0, 0));
			picker.model.setValueAt(Boolean.TRUE, 1, 1);
			picker.jButton2.doClick();
			d.data3[0][1] = "=";

			d.jTable3.editCellAt(0, 2);
			((JTextField) d.jTable3.getEditorComponent()).setText("DEPTNO");
			d.jTable3_focusLost(null);
			d.jButton2.doClick();
		});
		assertEquals("EMPV as E INNER JOIN DEPTV as D On E.DEPTNO = D.DEPTNO", caller.getValueAt(0, 0));
	}

	@Test
	void withoutCatalogRowsThePlaceholdersAndTheDefaultJoinsAreOffered() throws Exception {
		Registry.setDbms("DB2");
		JJoinDlg d = open(new JTable(new DefaultTableModel(1, 1)));
		Registry.setDbms("mariadb");
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(List.of("table 1", "table 2", "table 3", "table 4"), d.tblList);
			assertEquals("FULL OUTER JOIN", d.jComboBox1.getItemAt(3));
			d.jButton1.doClick();
		});
	}

	@Test
	void pickerSelectAllAndClearAll() throws Exception {
		JTable cell = new JTable(new DefaultTableModel(1, 1));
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
