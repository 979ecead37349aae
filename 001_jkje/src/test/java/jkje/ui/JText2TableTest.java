package jkje.ui;

import static jkje.TestWindows.showing;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The first form of the loader views example/custrec.dat by example/CUSTREC.cpy before Next: every
 * record, and again with a record id, each view on its own rows.
 */
class JText2TableTest {

	static JTableViewDlg view(JText2Table d) throws Exception {
		// The handler puts the view dialog on screen. showing then returns it.
		SwingUtilities.invokeAndWait(() -> d.jButton8_actionPerformed(null));
		JTableViewDlg v = showing(JTableViewDlg.class);
		return v;
	}

	@Test
	void viewShowsEveryRecordThenOnlyTheRecordId() throws Exception {
		JText2Table d = new JText2Table(new javax.swing.JFrame());
		d.jTextField2.setText("example/custrec.dat");
		d.jTextField3.setText("example/CUSTREC.cpy");
		JTableViewDlg v = view(d);
		assertEquals(4, v.table.getRowCount());
		assertEquals("JONES     ", v.table.getValueAt(1, 2));
		SwingUtilities.invokeAndWait(v.jButton5::doClick);
		// jButton5 closes the view. The loader thread must end before the second view starts.
		d.loader.join(5000);

		// Record id "01" on REC-ID (row 1) limits the view to matching records.
		d.jSelectCopybookFldPane.whereModel.setValueAt("01", 1, 2);
		v = view(d);
		assertEquals(2, v.table.getRowCount());
		assertEquals("BROWN     ", v.table.getValueAt(1, 2));
		SwingUtilities.invokeAndWait(v.jButton5::doClick);
	}
}
