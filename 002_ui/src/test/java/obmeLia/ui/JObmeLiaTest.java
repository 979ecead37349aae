/*
 * Drives the converter wizard by calling its handlers directly. It writes a copybook and a
 * 19-byte-per-record EBCDIC data file, fills the input, copybook, output and delimiter fields,
 * then calls Next twice and Load. Load runs on the loader thread, which the test joins before
 * reading the CSV. Other tests cover filtering by record id, a failed load followed by a
 * successful one, Next refusing an empty field, and the Done mode that fills an owner table's row
 * without writing any output.
 */
package obmeLia.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The converter wizard driven through its own handlers: Next, Next, Load.
 */
class JObmeLiaTest {

	/**
	 * The record is 2 + 10 + 4 + 3 = 19 bytes; S9(5)V99 COMP-3 is 7 digits plus a sign nibble, so
	 * 4 bytes.
	 */
	static final String[] COPYBOOK = {
		"       01  CUST-REC.",
		"           05  REC-ID          PIC X(2).",
		"           05  CUST-NAME       PIC X(10).",
		"           05  BALANCE         PIC S9(5)V99 COMP-3.",
		"           05  QTY             PIC 9(3)." };

	@TempDir
	File dir;

	/**
	 * The id and the name, padded to 10 characters, are encoded with code page Cp037 into bytes
	 * 0-11. The 8 hex characters become the packed bytes 12-15, and the quantity fills bytes
	 * 16-18.
	 */
	static byte[] record(String id, String name, String packedHex, String qty) throws Exception {
		byte[] out = new byte[19];
		byte[] text = (id + String.format("%-10s", name)).getBytes("Cp037");
		System.arraycopy(text, 0, out, 0, 12);
		for (int i = 0; i < 4; i++)
			out[12 + i] = (byte) Integer.parseInt(packedHex.substring(2 * i, 2 * i + 2), 16);
		System.arraycopy(qty.getBytes("Cp037"), 0, out, 16, 3);
		return out;
	}

	File writeInput() throws Exception {
		File cpy = new File(dir, "CUSTREC.cpy");
		Files.write(cpy.toPath(), List.of(COPYBOOK));
		File dat = new File(dir, "custrec.dat");
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		// The packed values read as 12345.67, -2.50 (sign nibble D) and .99 (sign C). The third
		// record is all 0x40, the EBCDIC space, and the test expects it to be skipped.
		b.write(record("01", "SMITH", "1234567C", "005"));
		b.write(record("02", "JONES", "0000250D", "012"));
		byte[] blank = new byte[19];
		java.util.Arrays.fill(blank, (byte) 0x40);
		b.write(blank);
		b.write(record("01", "BROWN", "0000099C", "100"));
		Files.write(dat.toPath(), b.toByteArray());
		return dat;
	}

	JObmeLia fill(JObmeLia w, File dat) {
		w.jTextField2.setText(dat.getPath());
		w.jTextField3.setText(new File(dir, "CUSTREC.cpy").getPath());
		w.jTextField4.setText(new File(dir, "out.csv").getPath());
		w.jTextField1.setText(",");
		return w;
	}

	List<String> load(JObmeLia w) throws Exception {
		// Load starts the loader thread; after the join, the button label has gone back to "Load".
		w.jButton8_actionPerformed(null);
		w.loader.join(10000);
		assertEquals("Load", w.jButton8.getText());
		return Files.readAllLines(new File(dir, "out.csv").toPath());
	}

	@Test
	void convertsEveryRecordAndSkipsBlankOnes() throws Exception {
		JObmeLia w = fill(new JObmeLia(), writeInput());
		w.jButton2_actionPerformed(null);
		// After the first Next, row 0 (the group line) is unticked.
		assertEquals(Boolean.FALSE, w.whereModel.getValueAt(0, 3));
		w.jButton2_actionPerformed(null);
		assertEquals(2, w.pos);
		List<String> out = load(w);
		// Each line ends with the delimiter, names keep their padding, and QTY "005" is written as
		// 5.
		assertEquals(List.of("REC-ID,CUST-NAME,BALANCE,QTY,",
				"01,SMITH     ,12345.67,5,",
				"02,JONES     ,-2.50,12,",
				"01,BROWN     ,.99,100,"), out);
	}

	@Test
	void recordIdKeepsOnlyMatchingRecords() throws Exception {
		JObmeLia w = fill(new JObmeLia(), writeInput());
		w.jButton2_actionPerformed(null);
		// A value in row 1 column 2 (REC-ID) keeps only the records whose id is "01": the header
		// plus two lines.
		w.whereModel.setValueAt("01", 1, 2);
		w.jButton2_actionPerformed(null);
		List<String> out = load(w);
		assertEquals(3, out.size());
		assertTrue(out.get(1).startsWith("01,SMITH"));
		assertTrue(out.get(2).startsWith("01,BROWN"));
	}

	@Test
	void aFailedLoadLeavesLoadReadyForTheNextRun() throws Exception {
		File dat = writeInput();
		JObmeLia w = fill(new JObmeLia(), dat);
		w.jButton2_actionPerformed(null);
		w.jButton2_actionPerformed(null);
		w.jTextField2.setText(new File(dir, "missing.dat").getPath());
		// The missing input produces a "not found" message box, and the loader still ends with
		// isLoad false, so the same wizard can load again: header plus three records.
		w.jButton8_actionPerformed(null);
		assertTrue(jkje.TestWindows.message().endsWith("not found"));
		w.loader.join(10000);
		assertFalse(w.getIsLoad());
		w.jTextField2.setText(dat.getPath());
		assertEquals(4, load(w).size());
	}

	@Test
	void nextRefusesAnEmptyField() throws Exception {
		JObmeLia w = fill(new JObmeLia(), writeInput());
		w.jTextField4.setText("");
		// Next runs on its own thread because the message box blocks it. The test polls the open
		// windows for the box, reads its JOptionPane message and disposes it. pos staying at 0
		// shows that Next did not advance.
		Thread next = new Thread(() -> w.jButton2_actionPerformed(null));
		next.start();
		JDialog box = null;
		for (int i = 0; i < 100 && box == null; i++) {
			Thread.sleep(50);
			for (Window win : Window.getWindows())
				if (win instanceof JDialog && win.isShowing() && win != w)
					box = (JDialog) win;
		}
		assertNotNull(box);
		JOptionPane pane = (JOptionPane) box.getContentPane().getComponent(0);
		assertEquals("Please specify output file name", pane.getMessage());
		SwingUtilities.invokeAndWait(box::dispose);
		next.join(5000);
		assertEquals(0, w.pos);
	}

	@Test
	void doneModePutsTheSettingsIntoTheOwnersRow() throws Exception {
		File dat = writeInput();
		Vector rows = new Vector();
		rows.add(new Vector());
		AbstractTableModel owner = new DefaultTableModel();
		// Given an owner model, rows and a row index, the wizard shows Done. Done puts the input
		// path at index 0, the output path at 2, the delimiter at 3 and the whereModel itself at
		// 4, and writes no output file.
		JObmeLia w = fill(new JObmeLia(owner, rows, 0), dat);
		w.jButton2_actionPerformed(null);
		w.jButton2_actionPerformed(null);
		assertEquals("Done", w.jButton8.getText());
		w.jButton8_actionPerformed(null);
		Vector row = (Vector) rows.get(0);
		assertEquals(dat.getPath(), row.get(0));
		assertEquals(new File(dir, "out.csv").getPath(), row.get(2));
		assertEquals(",", row.get(3));
		assertSame(w.whereModel, row.get(4));
		assertFalse(new File(dir, "out.csv").exists());
	}
}
