/*
 * Cancels the editor's edit when the dialog's close box is used, clearing showingDialog first so
 * dismissDialog skips dispose.
 */
package jkje.swing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DialogWindowCloseListener extends WindowAdapter {
  private final JTextAreaCellEditor editor;

  DialogWindowCloseListener(JTextAreaCellEditor editor) {
    this.editor = editor;
  }

  @Override
  public void windowClosing(WindowEvent evt) {
    editor.showingDialog = false;
    editor.cancelCellEditing();
  }
}
