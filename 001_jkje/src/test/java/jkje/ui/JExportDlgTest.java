/*
 * Tests JExportDlg. It writes a JTable to a text file with the title on the first line, then the
 * column names, then one line per row, each value followed by the delimiter. A letter as delimiter
 * and a dialog built without a table each give a message and write nothing. A path in a missing
 * directory is reported on the status label.
 */
package jkje.ui;

import static jkje.TestWindows.message;
import static jkje.TestWindows.showing;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Export a table: the file holds the title, the header and one line per row; a letter as the
 * delimiter, a file that cannot be created and a dialog without a table are refused.
 */
class JExportDlgTest {

	@TempDir
	Path dir;

	@Test
	void exportWritesTitleHeaderAndRowsAndRefusesALetterDelimiter() throws Exception {
		JTable table = new JTable(new Object[][] { { "1", "SMITH" }, { "2", "JONES" } }, new Object[] { "ID", "NAME" });
		// The dialog is built on the event thread, and showing waits for it on screen.
		SwingUtilities.invokeLater(() -> new JExportDlg(table, false));
		JExportDlg d = showing(JExportDlg.class);
		Path out = dir.resolve("export.txt");
		SwingUtilities.invokeAndWait(() -> {
			d.jTextField1.setText("Customers");
			d.jTextField2.setText("a");
			d.jTextField3.setText(out.toString());
		});
		// The message box blocks the event thread, so the click is queued and message reads the
		// box's text from here.
		SwingUtilities.invokeLater(d.jButton2::doClick);
		assertEquals("Invalid delimited character", message());
		assertFalse(Files.exists(out));

		SwingUtilities.invokeAndWait(() -> {
			d.jTextField2.setText("~");
			d.jButton2.doClick();
		});
		// The export finishes after the click returns, so the test polls the status label for at
		// most about five seconds.
		for (int i = 0; i < 100 && !d.jLabel5.getText().startsWith("table saved"); i++)
			Thread.sleep(50);
		// Every field, the last one included, is followed by "~".
		assertEquals(List.of("Customers", "ID~NAME~", "1~SMITH~", "2~JONES~"), Files.readAllLines(out));
		SwingUtilities.invokeAndWait(() -> {
			// A file in a directory that does not exist cannot be created, and the label ends with
			// that message.
			d.jTextField3.setText(dir.resolve("missing/export.txt").toString());
			d.jButton2.doClick();
		});
		for (int i = 0; i < 100 && !d.jLabel5.getText().endsWith("cannot be created"); i++)
			Thread.sleep(50);
		assertTrue(d.jLabel5.getText().endsWith("cannot be created"));
		SwingUtilities.invokeAndWait(d.jButton3::doClick);

		SwingUtilities.invokeLater(() -> new JExportDlg());
		JExportDlg empty = showing(JExportDlg.class);
		SwingUtilities.invokeAndWait(() -> {
			empty.jTextField2.setText("~");
			empty.jTextField3.setText(out.toString());
		});
		SwingUtilities.invokeLater(empty.jButton2::doClick);
		assertEquals("No table to export", message());
		SwingUtilities.invokeAndWait(() -> { empty.system_exit = false; empty.jButton3.doClick(); });
	}
}
