/*
 * Tests WhereCellEditor's free-text dialog on a one-cell table: OK writes the edited text back,
 * and the table's cancel closes the dialog and keeps the cell's value.
 */
package jkje.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * A double click on a filled cell opens the free-text dialog; OK keeps what was typed there, and
 * the table's own cancel closes it.
 */
class WhereCellEditorTest {

	/**
	 * dialog2 is null until the editor first opens it, so the poll checks for null before
	 * isShowing and waits at most about ten seconds.
	 */
	static void open(JTable t, WhereCellEditor editor) throws Exception {
		SwingUtilities.invokeAndWait(() -> t.editCellAt(0, 0,
				new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
		for (int i = 0; i < 200 && (editor.dialog2 == null || !editor.dialog2.isShowing()); i++)
			Thread.sleep(50);
		assertTrue(editor.dialog2.isShowing());
	}

	@Test
	void okOfTheFreeTextDialogKeepsTheTypedTextAndTheTablesCancelClosesIt() throws Exception {
		JTable t = new JTable(new DefaultTableModel(new Object[][] { { "A.X = 1" } }, new Object[] { "On" }));
		WhereCellEditor editor = new WhereCellEditor(new JTextField());
		t.getColumnModel().getColumn(0).setCellEditor(editor);
		open(t, editor);
		SwingUtilities.invokeAndWait(() -> {
			// The dialog's text area opens with the cell's text.
			assertEquals("A.X = 1", editor.jTextArea.getText());
			editor.jTextArea.setText("A.X = 2");
			editor.jButton1.doClick();
		});
		assertEquals("A.X = 2", t.getValueAt(0, 0));
		assertFalse(t.isEditing());
		open(t, editor);
		// A cancel from the table closes the dialog and leaves the value written by the earlier
		// OK.
		SwingUtilities.invokeAndWait(() -> t.getCellEditor().cancelCellEditing());
		assertFalse(editor.dialog2.isShowing());
		assertEquals("A.X = 2", t.getValueAt(0, 0));
	}
}
