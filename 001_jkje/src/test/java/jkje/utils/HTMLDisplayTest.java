/*
 * Builds HTML reports through the column dialog. HTMLDisplay or CopybookDisplay opens
 * JSelectColumnDlg, the test ticks columns, sets a row range and clicks buttons by their labels,
 * and the report is written and handed to Registry's browser command. That command is a shell
 * script that records the path it receives, so each test can check both the path and the file's
 * content.
 */
package jkje.utils;

import static jkje.TestWindows.showing;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jkje.app.Registry;
import jkje.ui.JSelectColumnDlg;

/**
 * HTML reports through the column dialog: the chosen columns and rows, the browser command of
 * Registry run on the written file, Cancel, and the copybook layout report.
 */
class HTMLDisplayTest {

	@TempDir
	Path dir;
	Path opened;

	/** A browser command that notes the path it is given. */
	@BeforeEach
	void browser() throws Exception {
		opened = dir.resolve("opened.txt");
		Path script = dir.resolve("browser.sh");
		// "$1" is quoted, so a path containing spaces reaches the file as one line. The script
		// needs a POSIX shell.
		Files.writeString(script, "#!/bin/sh\necho \"$1\" > " + opened + "\n");
		script.toFile().setExecutable(true);
		Registry.setBrowser(script.toString());
	}

	static JTable table() {
		// The third balance "<b>.99" checks that cell text is escaped in the HTML.
		return new JTable(new Object[][] { { "1", "SMITH", "12.50" }, { "2", "JONES", "-3" }, { "3", "BROWN", "<b>.99" } },
				new Object[] { "ID", "NAME", "BALANCE" });
	}

	/** The components of the type inside c, in depth-first order. */
	static <T extends Component> List<T> find(Container c, Class<T> type) {
		// Walks the component tree depth-first, so nested panels are searched as well.
		List<T> found = new ArrayList<T>();
		for (Component x : c.getComponents()) {
			if (type.isInstance(x))
				found.add(type.cast(x));
			if (x instanceof Container)
				found.addAll(find((Container) x, type));
		}
		return found;
	}

	/** Answers the column dialog on the event thread: ticks the columns, clicks the choices. */
	static void answer(String range, int[] columns, String... buttons) throws Exception {
		JSelectColumnDlg d = showing(JSelectColumnDlg.class);
		SwingUtilities.invokeAndWait(() -> {
			for (int c : columns)
				d.getColumnData()[c][1] = Boolean.TRUE;
			find(d.getContentPane(), JTextField.class).get(0).setText(range);
			// Every button whose text matches is clicked, in the order the labels are given.
			for (String b : buttons)
				for (AbstractButton x : find(d.getContentPane(), AbstractButton.class))
					if (x.getText().equals(b))
						x.doClick();
		});
	}

	String report(String file) throws Exception {
		// Polls for up to 100 × 50 ms, five seconds, because the browser script runs apart from
		// the test.
		for (int i = 0; i < 100 && !Files.exists(opened); i++)
			Thread.sleep(50);
		// The path the script received must equal the report file, which shows that the written
		// file is what gets opened.
		assertEquals(dir.resolve(file).toString(), Files.readString(opened).trim());
		return Files.readString(dir.resolve(file));
	}

	@Test
	void twoColumnsOfAllRowsHorizontally() throws Exception {
		// The output directory does not exist yet and has a space in its name; the report is still
		// found there.
		SwingUtilities.invokeLater(() -> new HTMLDisplay("Customers", dir.resolve("my reports").toFile(), "all.html", "CUSTOMER", table(), 0));
		answer("", new int[] { 0, 2 }, "Horizontal", "All rows", "OK");
		String html = report("my reports/all.html");
		assertTrue(html.contains("FORMSECTIONHEADING\">ID<") && html.contains("FORMSECTIONHEADING\">BALANCE<"), html);
		assertFalse(html.contains("NAME") || html.contains("SMITH"));
		// There are four rows: the heading row plus the three data rows.
		assertEquals(4, html.split("<tr>").length - 1);
		assertTrue(html.contains(">&lt;b&gt;.99</TD>"), html);
	}

	@Test
	void aRangePastTheEndVerticallyEndsAtTheLastRow() throws Exception {
		SwingUtilities.invokeLater(() -> new HTMLDisplay("Customers", dir.toFile(), "range.html", "CUSTOMER", table(), 0));
		// The range 2-9 runs past the three rows, so the vertical report shows rows 2 and 3 and no
		// row 1.
		answer("2-9", new int[] { 1 }, "Vertical", "Rows from-to", "OK");
		String html = report("range.html");
		assertFalse(html.contains("ROW 1<"));
		assertTrue(html.contains("ROW 2<") && html.contains("ROW 3<"), html);
		assertTrue(html.contains("FORMFIELDLABEL\">NAME<") && html.contains(">BROWN</TD>"));
	}

	@Test
	void cancelWritesNothing() throws Exception {
		SwingUtilities.invokeLater(() -> new HTMLDisplay("Customers", dir.toFile(), "none.html", "CUSTOMER", table(), 0));
		answer("", new int[] { 0 }, "Cancel");
		// Draining the event queue lets the Cancel handling finish before the test checks that no
		// file was written.
		SwingUtilities.invokeAndWait(() -> { });
		assertFalse(new File(dir.toFile(), "none.html").exists());
	}

	@Test
	void copybookLayoutReport() throws Exception {
		// CopybookDisplay is given only "CUSTREC.cpy", and the test puts that file in a "copybook"
		// directory under the working directory. made records whether that directory was created
		// here, so only then is it removed.
		File copybooks = new File("copybook");
		boolean made = copybooks.mkdir();
		Path cpy = copybooks.toPath().resolve("CUSTREC.cpy");
		Files.copy(Path.of("example/CUSTREC.cpy"), cpy);
		try {
			String name = dir.resolve("custrec").toString();
			SwingUtilities.invokeLater(() -> new CopybookDisplay("Layout", "CUSTREC.cpy", name));
			// Ticking rows 1 and 3 puts REC-ID and BALANCE in the report and leaves CUST-NAME out;
			// the name has no extension, and the report is written as custrec.html.
			answer("", new int[] { 1, 3 }, "Vertical", "Current row", "OK");
			String html = report("custrec.html");
			assertTrue(html.contains("REC-ID ( Type=X Len=2)"), html);
			assertTrue(html.contains("BALANCE ( Type=COMP-3 Len=4)"), html);
			assertFalse(html.contains("CUST-NAME"));
		} finally {
			Files.delete(cpy);
			if (made)
				copybooks.delete();
		}
	}
}
