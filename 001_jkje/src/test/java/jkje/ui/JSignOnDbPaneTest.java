package jkje.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jkje.TestWindows;

import jkje.jdbc.SimplePersistence;
import jkje.jdbc.TestDb;

/**
 * Sign On against the test database: the right password connects, a wrong one shows
 * SimplePersistence's error box and leaves the pane not connected.
 */
class JSignOnDbPaneTest {

	/** Fills the pane's fields for the test database, with the given password. */
	static JSignOnDbPane fill(JSignOnDbPane p, String password) {
		p.jTextField1.setText(TestDb.USER);
		p.jPasswordField1.setText(password);
		p.jTextField3.setText(TestDb.URL);
		p.jTextField4.setText("org.mariadb.jdbc.Driver");
		p.jTextField5.setText("mariadb");
		return p;
	}

	@Test
	void rightPasswordConnects() {
		JSignOnDbPane p = fill(new JSignOnDbPane(), TestDb.PASSWORD);
		// Called on the test thread: a good sign-on opens no box.
		p.jButton1_actionPerformed(null);
		assertNotNull(SimplePersistence.getConnection());
		assertTrue(p.jLabel6.getText().startsWith("Connected to " + TestDb.URL), p.jLabel6.getText());
	}

	@Test
	void wrongPasswordShowsTheErrorBox() throws Exception {
		JSignOnDbPane p = fill(new JSignOnDbPane(), "wrong");
		// The failure opens a box that stays up until it is read, so the handler runs through
		// invokeLater and message() returns the text.
		SwingUtilities.invokeLater(() -> p.jButton1_actionPerformed(null));
		assertTrue(TestWindows.message().startsWith("Set connection SQL Exception"));
		// Waits for the handler to finish after the box closes before reading its state.
		SwingUtilities.invokeAndWait(() -> { });
		assertNull(SimplePersistence.getConnection());
		assertEquals("Not connected", p.jLabel6.getText());
	}
}
