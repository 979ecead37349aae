/*
 * Tests the table cell editors that open a dialog when a cell is double-clicked. Each dialog test
 * uses edit to put its editor into a one-cell table, show that table on the event thread and wait
 * until the dialog is up. The test then works the dialog's controls on the event thread and checks
 * the value written back to the table model. The amount renderer is called directly, with no table
 * on screen.
 */
package jkje.swing;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * The cell editors' dialogs write their value into the cell they edit, a text area's lines kept and
 * a list entry found as it is typed; the amount renderer formats doubles only.
 */
class CellEditorsTest {

	/** A one-cell table holding "old" with the editor, on screen, edited by a double click. */
	static JTable edit(javax.swing.table.TableCellEditor editor, BooleanSupplier dialogShowing) throws Exception {
		// The model starts with the single value "old", so each dialog test can tell a value it
		// wrote from the one it started with.
		JTable t = new JTable(new DefaultTableModel(new Object[][] { { "old" } }, new Object[] { "Cell" }));
		t.getColumnModel().getColumn(0).setCellEditor(editor);
		// Building, showing and starting the edit all run on the event thread; the click count of
		// 2 in the event makes it a double click.
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			frame.add(t);
			frame.pack();
			frame.setVisible(true);
			t.editCellAt(0, 0, new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		// The dialog may become visible only after invokeAndWait returns, so this polls every 50
		// ms for at most 200 tries, about ten seconds, before the assertion gives up.
		for (int i = 0; i < 200 && !dialogShowing.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(dialogShowing.getAsBoolean());
		return t;
	}

	@Test
	void textDialogsWriteTheirText() throws Exception {
		// The bare name TableCellEditor resolves to the class in this package, not to the
		// javax.swing.table interface named in edit's parameter.
		TableCellEditor editor = new TableCellEditor(new JTextField());
		JTable t = edit(editor, () -> editor.dialog.isShowing());
		SwingUtilities.invokeAndWait(() -> {
			// The dialog's text area opens with the cell's current value, and pressing jButton1 is
			// expected to write the area back into the cell and end editing.
			assertEquals("old", editor.jTextArea.getText());
			editor.jTextArea.setText("new text");
			editor.jButton1.doClick();
		});
		assertEquals("new text", t.getValueAt(0, 0));
		assertFalse(t.isEditing());

		JTextAreaCellEditor area = new JTextAreaCellEditor(new JTextField());
		JTable t2 = edit(area, () -> area.dialog.isShowing());
		SwingUtilities.invokeAndWait(() -> {
			// The embedded newline checks that the area's line breaks reach the cell unchanged.
			area.jTextArea.setText("line one\nline two");
			area.jButton1.doClick();
		});
		assertEquals("line one\nline two", t2.getValueAt(0, 0));
	}

	@Test
	void listDialogWritesTheChosenEntry() throws Exception {
		JListCellEditor editor = new JListCellEditor(new JTextField());
		editor.setListData(new Vector(java.util.List.of("Games")));
		// The second call supplies the entries the searches below must find; Garden and Tools are
		// missing from the first list.
		editor.setListData(new Vector(java.util.List.of("Games", "Garden", "Tools")));
		JTable t = edit(editor, () -> editor.dialog.isShowing());
		SwingUtilities.invokeAndWait(() -> {
			assertEquals("Select a row ", editor.dialog.getTitle());
			// With "ga" in the field, jButton3 selects Games, the first entry starting with those
			// letters regardless of case, even though Garden also matches.
			editor.jTextField.setText("ga");
			editor.jButton3.doClick();
			assertEquals("Games", editor.jList.getSelectedValue());
			editor.jTextField.setText("");
			// Each character goes in as a typed event, which the field inserts, and then as a
			// released event; after "gar" only Garden matches.
			for (char c : "gar".toCharArray()) {
				editor.jTextField.dispatchEvent(new KeyEvent(editor.jTextField, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
				editor.jTextField.dispatchEvent(new KeyEvent(editor.jTextField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
			}
			assertEquals("Garden", editor.jList.getSelectedValue());
			editor.jButton1.doClick();
		});
		assertEquals("Garden", t.getValueAt(0, 0));
		// A fresh table still holds "old", and OK with no new choice writes back "old", not the
		// Garden picked in the earlier session.
		JTable t2 = edit(editor, () -> editor.dialog.isShowing());
		SwingUtilities.invokeAndWait(() -> editor.jButton1.doClick());
		assertEquals("old", t2.getValueAt(0, 0));
	}

	@Test
	void fileChooserWritesTheChosenPath() throws Exception {
		FileChooserCellEditor editor = new FileChooserCellEditor(new JTextField());
		// The chooser field can still be null before the editor creates it, so it is checked
		// before isShowing is called.
		JTable t = edit(editor, () -> editor.jFileChooser1 != null && editor.jFileChooser1.isShowing());
		File chosen = new File("example/CUSTREC.cpy").getAbsoluteFile();
		SwingUtilities.invokeAndWait(() -> {
			editor.jFileChooser1.setSelectedFile(chosen);
			editor.jFileChooser1.approveSelection();
		});
		// The empty task runs after any events queued by approveSelection, so the chosen path is
		// in the model before it is read.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(chosen.getPath(), t.getValueAt(0, 0));
		SwingUtilities.invokeAndWait(() -> {
			// editCellAt without a double-click event leaves the dialog closed and edits in the
			// plain text field, whose text is committed by stopCellEditing.
			t.editCellAt(0, 0);
			((JTextField) t.getEditorComponent()).setText("typed.txt");
			t.getCellEditor().stopCellEditing();
		});
		assertEquals("typed.txt", t.getValueAt(0, 0));
	}

	@Test
	void amountRendererFormatsDoublesOnly() {
		JTable t = new JTable(1, 1);
		// Doubles come back as a text field: 1234.5 shows as "1234.5" and 2.0 as "2", with no
		// fraction; the String "12" gets a null component.
		Component c = new AmountCellRenderer().getTableCellRendererComponent(t, 1234.5, false, false, 0, 0);
		assertEquals("1234.5", ((JTextField) c).getText());
		assertEquals("2", ((JTextField) new AmountCellRenderer().getTableCellRendererComponent(t, 2.0, false, false, 0, 0)).getText());
		assertNull(new AmountCellRenderer().getTableCellRendererComponent(t, "12", false, false, 0, 0));
	}
}
