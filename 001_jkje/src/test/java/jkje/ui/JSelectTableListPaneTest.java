/*
 * Drives the record-id list pane through the copybook field dialog. Add and Amend each open that
 * dialog. The helper loads the copybook, types a value for REC-ID and presses Done, which fills
 * the list row with the copybook path, the field name and the value.
 */
package jkje.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jkje.TestWindows;

/**
 * The record-id list: Add and Amend go through JCopybook2SelectFldDlg and its Done fills the row.
 */
class JSelectTableListPaneTest {

	/**
	 * The first jButton2 click loads the copybook named in jTextField3 and the second runs after
	 * row 1 (REC-ID) has a value; jButton8 is Done. The empty invokeAndWait lets events queued by
	 * these clicks finish before the asserts.
	 */
	static void chooseRecordId(JCopybook2SelectFldDlg d, String value) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			d.jTextField3.setText("example/CUSTREC.cpy");
			d.jButton2.doClick();
			d.jSelectCopybookFldPane.whereModel.setValueAt(value, 1, 2);
			d.jButton2.doClick();
			d.jButton8.doClick();
		});
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void addThenAmendARow() throws Exception {
		JSelectTableListBin2xmlRecordID pane = new JSelectTableListBin2xmlRecordID();
		// The click is queued, because the dialog it opens is found afterwards with
		// TestWindows.showing.
		SwingUtilities.invokeLater(pane.addToListBtn::doClick);
		chooseRecordId(TestWindows.showing(JCopybook2SelectFldDlg.class), "01");
		assertEquals(1, pane.table.getRowCount());
		assertEquals("example/CUSTREC.cpy", pane.table.getValueAt(0, 1));
		assertEquals("REC-ID", pane.table.getValueAt(0, 3));
		assertEquals("01", pane.table.getValueAt(0, 4));

		pane.table.setRowSelectionInterval(0, 0);
		// Amend reopens the dialog for the selected row with its copybook path already filled in,
		// and Done replaces that row instead of adding one.
		SwingUtilities.invokeLater(pane.amendListBtn::doClick);
		JCopybook2SelectFldDlg d = TestWindows.showing(JCopybook2SelectFldDlg.class);
		assertEquals("example/CUSTREC.cpy", d.jTextField3.getText());
		chooseRecordId(d, "02");
		assertEquals(1, pane.table.getRowCount());
		assertEquals("02", pane.table.getValueAt(0, 4));
	}

	@Test
	void withoutAnOwningTableDoneOnlyCloses() throws Exception {
		// A dialog with only a frame as its owner has no list row to fill, so Done just disposes
		// it.
		JCopybook2SelectFldDlg alone = new JCopybook2SelectFldDlg(new javax.swing.JFrame());
		assertTrue(alone.getContentPane().getComponentCount() > 0);
		SwingUtilities.invokeLater(() -> alone.setVisible(true));
		chooseRecordId(TestWindows.showing(JCopybook2SelectFldDlg.class), "01");
		assertFalse(alone.isDisplayable());
	}
}
