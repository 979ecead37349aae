/*
 * Tests PersistentOptions on the static fields of Options. writeOptions stores the po fields in
 * the file named by o_localFile under the directory given by fx.prefdir, and readOptions loads
 * them back into the same fields. The pox password is stored encrypted. The editor panel shows the
 * options in AWT boxes that are read from and written back to the fields. The fields are static
 * and shared across tests, so each test puts back the values it changed.
 */
package jkje.tools;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Checkbox;
import java.awt.Panel;
import java.awt.TextField;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Options written to the file of the preference directory and read back, the encrypted one not
 * readable in the file; the editor panel's boxes read and write their own options.
 */
class PersistentOptionsTest {

	/** Options: po fields are stored, pox ones encrypted. */
	public static class Options {
		/**
		 * o_localFile and o_remoteFile name the file read first and the one used when the first is
		 * missing.
		 */
		public static String o_localFile = "options.txt";
		public static String o_remoteFile = "options.txt";
		public static String po_user = "anne";
		public static int po_port = 2121;
		public static String po_host = "mvs";
		public static boolean po_passive = true;
		public static String pox_password = "secret word";
	}

	@TempDir
	Path dir;

	@Test
	void writtenOptionsReadBack() throws Exception {
		// fx.prefdir points the options file at the temporary directory of this test.
		System.setProperty("fx.prefdir", dir.toString());
		// A null host is written and comes back as an empty string.
		Options.po_host = null;
		PersistentOptions.writeOptions(Options.class);
		Path file = dir.resolve("options.txt");
		String text = Files.readString(file);
		assertTrue(text.contains("anne"));
		// The password must not appear as plain text in the file.
		assertFalse(text.contains("secret"));

		// Each field is changed before the read, so the assertions prove the file's values
		// replaced them.
		Options.po_user = "bob";
		Options.po_port = 0;
		Options.po_passive = false;
		Options.pox_password = "";
		PersistentOptions.readOptions(Options.class);
		assertEquals("", Options.po_host);
		Options.po_host = "mvs";
		assertEquals("anne", Options.po_user);
		assertEquals(2121, Options.po_port);
		assertTrue(Options.po_passive);
		assertEquals("secret word", Options.pox_password);

		// Encrypting and then decrypting returns the original text.
		assertEquals("secret word", PersistentOptions.decrypt(PersistentOptions.encrypt("secret word", null), new int[1]));

		Files.createDirectories(Path.of("target"));
		Files.copy(file, Path.of("target/remote-options.txt"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The local name now points at a file that does not exist, so the options come from the
		// remote copy, restoring "anne".
		Options.o_localFile = "missing.txt";
		Options.o_remoteFile = "target/remote-options.txt";
		Options.po_user = "bob";
		PersistentOptions.readOptions(Options.class);
		assertEquals("anne", Options.po_user);
		// The names are put back for the other test, which shares the static fields.
		Options.o_localFile = "options.txt";
		Options.o_remoteFile = "options.txt";
	}

	@Test
	void theEditorPanelShowsAndWritesEachOptionInItsOwnBox() throws Exception {
		System.setProperty("fx.prefdir", dir.toString());
		PersistentOptions.writeOptions(Options.class);
		// By the indexes read here, the text options come as label and box pairs, with user at 1,
		// port at 3, host at 5, the passive checkbox at 6 and the password at 8.
		Panel panel = PersistentOptions.getEditorPanel(Options.class);
		PersistentOptions.readPanelOptions(Options.class, panel);
		TextField user = (TextField) panel.getComponent(1);
		assertEquals("anne", user.getText());
		assertEquals("2121", ((TextField) panel.getComponent(3)).getText());
		assertTrue(((Checkbox) panel.getComponent(6)).getState());
		assertEquals("secret word", ((TextField) panel.getComponent(8)).getText());

		user.setText("carl");
		((TextField) panel.getComponent(3)).setText("x21");
		((TextField) panel.getComponent(5)).setText("cics");
		PersistentOptions.writePanelOptions(Options.class, panel);
		assertEquals("carl", Options.po_user);
		assertEquals(2121, Options.po_port);
		assertEquals("cics", Options.po_host);
		Options.po_host = "mvs";
		// The file-name fields are not changed by the panel write.
		assertEquals("options.txt", Options.o_localFile);
		assertTrue(Files.readString(dir.resolve("options.txt")).contains("carl"));
		Options.po_user = "anne";
	}
}
