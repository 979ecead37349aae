package jkje.ui;

import static jkje.TestWindows.message;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Hash chosen fields of a delimited file: each output line is the input line and the Base64
 * digest of those fields after the file's own delimiter, a long digest in lines of 76 characters;
 * an empty input name is refused and an output directory that is missing keeps its error.
 */
class JHashFileDlgTest {

	@TempDir
	Path dir;

	/**
	 * Digests the platform-default bytes of the text. The test values are plain ASCII, so any
	 * common default gives the same bytes.
	 */
	static String base64(String method, String text) throws Exception {
		return Base64.getEncoder().encodeToString(MessageDigest.getInstance(method).digest(text.getBytes()));
	}

	@Test
	void eachLineGetsTheDigestOfItsChosenFields() throws Exception {
		Path in = dir.resolve("in.txt");
		Path out = dir.resolve("out.txt");
		Files.write(in, List.of("SMITH,1 HIGH ST,LONDON", "JONES,2 LOW RD,LEEDS", "BROWN,,YORK"));
		JHashFileDlg d = new JHashFileDlg();
		// invokeLater, not invokeAndWait: the refusal opens a message box that would hold the
		// event thread until message() has read it.
		SwingUtilities.invokeLater(d.jButton2::doClick);
		assertEquals("Please specify input file name", message());

		d.jTextField1.setText(in.toString());
		d.jTextField3.setText(out.toString());
		d.jTextField4.setText(",");
		// "x" is not a column number, so the run stops at "Invalid column" and the button must
		// come back enabled for the next try.
		d.jTextField5.setText("1,x");
		SwingUtilities.invokeAndWait(d.jButton2::doClick);
		// The dialog reports on its own thread, so poll for up to 100 × 50 ms = 5 s.
		for (int i = 0; i < 100 && !d.jLabel5.getText().startsWith("Invalid column"); i++)
			Thread.sleep(50);
		assertTrue(d.jButton2.isEnabled());
		d.jTextField5.setText("1, 3");
		d.jComboBox1.setSelectedItem("SHA-512");
		assertEquals("SHA-512", d.jComboBox1.getSelectedItem());
		SwingUtilities.invokeAndWait(d.jButton2::doClick);
		for (int i = 0; i < 100 && !d.jLabel5.getText().startsWith("file has been hashed"); i++)
			Thread.sleep(50);
		// Fields 1 and 3 are joined with no separator: "SMITH" + "LONDON". A 64-byte SHA-512
		// digest is 88 Base64 characters, so it breaks after 76 and the last 12 go on the next
		// line, followed by the delimiter.
		String full = base64("SHA-512", "SMITHLONDON");
		String expected = "SMITH,1 HIGH ST,LONDON," + full.substring(0, 76) + System.lineSeparator() + full.substring(76) + ",";
		String text = Files.readString(out);
		assertTrue(text.startsWith(expected + System.lineSeparator()), text);
		assertTrue(text.contains("JONES,2 LOW RD,LEEDS," + base64("SHA-512", "JONESLEEDS").substring(0, 76)));
		// An empty middle field does not shift the numbering: "BROWN,,YORK" still hashes BROWN and
		// YORK.
		assertTrue(text.contains("BROWN,,YORK," + base64("SHA-512", "BROWNYORK").substring(0, 76)));

		d.jTextField3.setText(dir.resolve("missing/out.txt").toString());
		SwingUtilities.invokeAndWait(d.jButton2::doClick);
		for (int i = 0; i < 100 && !d.jLabel5.getText().equals("File not found"); i++)
			Thread.sleep(50);
		// Wait a little longer so that any later label change would show. The error must stay up.
		Thread.sleep(200);
		assertEquals("File not found", d.jLabel5.getText());
	}
}
