/*
 * Edits a JTable text cell either inline in the given text field or, when a mouse edit reaches the
 * start click count, in a modal dialog holding a wrapping text area with OK and Cancel buttons.
 * getTableCellEditorComponent copies the cell's string into both the field and the area and
 * records the table, row and column. isCellEditable decides whether the dialog is wanted, and
 * addCellEditorListener, which runs when editing starts, queues showDialog so that run opens the
 * dialog later on the event thread. The showingDialog flag ties these paths together: it picks
 * which component supplies the edited value, and stopCellEditing writes the area's text back to
 * the table only while it is set. OK, Cancel and closing the window all end in stopCellEditing or
 * cancelCellEditing, which dispose the dialog and notify listeners.
 */
package jkje.swing;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CellEditorListener;

import jkje.app.Registry;
import jkje.tools.Locator;

/**
 *
 * this class shows the current cell value in a textbox and
 * the contents of the textbox in textArea if the use clicks
 * 2 times on the cell or it opens a window where the user
 * can enter text, play with the text, test it etc.
 */
public class TableCellEditor extends DefaultCellEditor implements Runnable {
  
  /**
   * Set when showDialog queues the dialog and cleared by dismissDialog or the window-closing
   * handler; while it is true the text area, not the text field, holds the edited value.
   */
  protected boolean showingDialog;

  /**
   * Set again on each isCellEditable call; only a mouse event whose click count reaches
   * getClickCountToStart makes it true, and both addCellEditorListener and run open the dialog
   * only while it is true.
   */
  protected boolean useDialog;

  /**
   * The dialog is built once here, and its components are reused for every later edit.
   */
  public TableCellEditor(JTextField textField) {
    super(textField);
    this.textField = textField;
    this.textField.setEditable(true);
    createDialog();
  }

  public Component getTableCellEditorComponent(JTable table,
      Object value, boolean isSelected,
      int row, int column) {

    // extract the Value and put into the textbox and TextArea
    String str = "";
    // The value argument is not used; the cell is read again from the table and cast to String, so
    // cells edited this way must hold String or null. A null table leaves both components with
    // their previous text.
    if (table != null) {
      str = (String) table.getValueAt(row, column);
      jTextArea.setText(str);
      textField.setText(str);
    }

    // stopCellEditing writes back to these coordinates, and run puts them in the dialog title.
    this.table = table;
    this.column = column;
    this.row = row;
    return editorComponent;
  }

  /**
   * which editor to use:(the popup window or the
   * regular text box
   */
  public Object getCellEditorValue() {
    // While the dialog is in use the area holds the edit; otherwise the inline field does.
    if (showingDialog) {
      return jTextArea.getText();
    } else {
      return textField.getText();
    }
  }

  /**
   * check if the text Cell is editable
   * show that we need to used the dialog
   */
  public boolean isCellEditable(EventObject eventObject) {
    // The flag is reset on every call, so a null or non-mouse event (keyboard or programmatic
    // start) edits inline and returns true. Example: with a start count of 2, a single click
    // returns false and a double click returns true and asks for the dialog.
    useDialog = false;
    // Clears text left over from a dialog edit that is still marked as showing.
    if (showingDialog) {
      jTextArea.setText("");
      textField.setText("");
    }
    if (eventObject != null && eventObject instanceof MouseEvent) {
      useDialog = false;

      if (((MouseEvent) eventObject).getClickCount() >= getClickCountToStart()) {
        useDialog = true;
        return true;
      } else {
        return false;
      }
    }
    return true;
  }

  /**
   * We always allow selection
   */
  public boolean shouldSelectCell(EventObject anEvent) {
    return true;
  }

  /**
   * confirm that the text has changed and update the parent table
   */
  public boolean stopCellEditing() {
       // The field gets the area text too because dismissDialog clears showingDialog before
       // fireEditingStopped, so a listener that then calls getCellEditorValue reads the text
       // field; without this copy it would get the old inline text.
       if (showingDialog) {
      table.setValueAt(jTextArea.getText(), row, column);
      textField.setText(jTextArea.getText());
    }

    dismissDialog();
    fireEditingStopped();
    return true;
  }

  /**
   * tell set up to cancel the edition mode
   */
  public void cancelCellEditing() {
    // Nothing is written back, so the table keeps its previous value.
    dismissDialog();
    fireEditingCanceled();
  }

  public void addCellEditorListener(CellEditorListener l) {
    super.addCellEditorListener(l);

    // JTable registers itself as a listener when editing starts, so this is the point where a
    // dialog edit, flagged just before by isCellEditable, gets opened.
    if (useDialog) {
      showDialog();
    }
  }

  /**
   * show the window with the cell value
   * and give it an appropriate title(table row and column)
   */
  public void run() {

    // Reached through showDialog, showingDialog is already true, so the Locator.move branch runs.
    // Because the dialog is modal, setVisible blocks until OK, Cancel or closing ends the edit.
    if ((dialog != null) && useDialog) {

      dialog.setTitle("Table cell for Row " + row + " Column " + column);
      if (showingDialog) {
        Locator.move(dialog, textField, textField.getParent(), 2);
      }
      dialog.setVisible(true);
    }
  }

  protected void showDialog() {
    // Stops a second listener registration from queuing another dialog while one is pending or
    // open.
    if (!showingDialog) {
      // the dialog is shown later on the event thread
      showingDialog = true;
      SwingUtilities.invokeLater(this);
    }
  }

  protected void dismissDialog() {
    if (showingDialog) {
      showingDialog = false;
      if (dialog != null) {
        dialog.dispose();
      }
    }
  }

  protected void createDialog() {
    if (dialog == null) {
      // Owned by Registry.getParentFrame(), modal, and 400 by 300 pixels.
      dialog = new JDialog(Registry.getParentFrame());
      dialog.setModal(true);
      dialog.getContentPane().setLayout(new GridBagLayout());
      dialog.setSize(400, 300);
      // The buttons call the editor's own stop and cancel methods, so they end the edit just as a
      // stop or cancel driven by the table would.
      ActionListener actionListener = new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
          stopCellEditing();
        }
      };
      ActionListener actionListenerCancel = new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
          cancelCellEditing();
        }
      };

      jTextArea.setBackground(new java.awt.Color(208, 219, 247));
      jTextArea.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
      javax.swing.border.Border border1 = javax.swing.BorderFactory.createEtchedBorder(0,
          java.awt.Color.white, new java.awt.Color(178, 178, 178));
      jTextArea.setBorder(new TitledBorder(border1, "Enter your query here"));
      jTextArea.setColumns(100);
      jTextArea.setLineWrap(true);

      jButton1.setBackground(new java.awt.Color(0, 105, 255));
      jButton1.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
      jButton1.setForeground(java.awt.Color.white);
      jButton1.setBorder(border10);
      jButton1.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
      jButton1.setMinimumSize(new java.awt.Dimension(91, 19));
      jButton1.setPreferredSize(new java.awt.Dimension(91, 19));
      jButton1.setText("OK");
      jButton1.setEnabled(true);
      jButton1.addActionListener(actionListener);

      jButton2.setBackground(new java.awt.Color(0, 105, 255));
      jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
      jButton2.setForeground(java.awt.Color.white);
      jButton2.setBorder(border10);
      jButton2.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
      jButton2.setMinimumSize(new java.awt.Dimension(81, 19));
      jButton2.setPreferredSize(new java.awt.Dimension(81, 19));
      jButton2.setText("Cancel");
      jButton2.addActionListener(actionListenerCancel);
      jButton2.setEnabled(true);
      jScrollPane1.getViewport().setBackground(java.awt.Color.white);
      jScrollPane1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jScrollPane1.getViewport().add(jTextArea);
      jPanel1.setBackground(java.awt.Color.white);
      jPanel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jPanel1.setBorder(new TitledBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.white,
          new java.awt.Color(178, 178, 178)), ""));
      jPanel1.setLayout(new java.awt.GridBagLayout());
      jPanel1.add(jScrollPane1, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      jPanel2.setBackground(java.awt.Color.white);
      jPanel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jPanel2.setBorder(new javax.swing.border.TitledBorder(javax.swing.BorderFactory.createEtchedBorder(java.awt.Color.white,
          new java.awt.Color(178, 178, 178)), "Actions"));
      jPanel2.setLayout(new java.awt.GridBagLayout());
      jPanel2.setEnabled(true);
      jPanel2.add(jButton1, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));
      jPanel2.add(jButton2, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));
      // The text panel takes row 0 with both weights 1.0 and the button panel takes row 1 with no
      // vertical weight, so resizing the dialog gives all extra height to the text area.
      dialog.getContentPane().add(jPanel1, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));
      dialog.getContentPane().add(jPanel2, new java.awt.GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));
      dialog.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent windowEvent) {
          // The flag is cleared before cancelling, so dismissDialog skips dispose and the dialog's
          // default close operation hides it; listeners are told the edit was cancelled and the
          // area text is discarded.
          showingDialog = false;
          cancelCellEditing();
        }
      });
    }
  }

  protected javax.swing.JScrollPane jScrollPane1 = new JScrollPane();

  private void jbInit() throws Exception {
  }

  protected String currentText;

  /**
   * Default coordinates, used until the first getTableCellEditorComponent call.
   */
  protected int column = 1;

  protected int row = 0;

  protected JTable table;

  protected JTextField textField;

  protected javax.swing.JPanel jPanel1 = new javax.swing.JPanel();

  protected javax.swing.JPanel jPanel2 = new javax.swing.JPanel();

  protected javax.swing.JButton jButton1 = new javax.swing.JButton();

  protected javax.swing.JButton jButton2 = new javax.swing.JButton();

  protected javax.swing.border.Border border10 = javax.swing.BorderFactory.createBevelBorder(BevelBorder.RAISED, java.awt.Color.white, java.awt.Color.white, new java.awt.Color(103, 101, 98), new java.awt.Color(148, 145, 140));

  protected javax.swing.border.Border border11 = javax.swing.BorderFactory.createBevelBorder(BevelBorder.RAISED, java.awt.Color.white, java.awt.Color.white, new java.awt.Color(103, 101, 98), new java.awt.Color(148, 145, 140));

  protected javax.swing.JTextArea jTextArea = new JTextArea();

  /**
   * Built by createDialog from the constructor and kept for the life of the editor.
   */
  protected JDialog dialog = null;

  public static void main(String args[]) {
    JTextField jt = new JTextField();
    // Builds the editor and its dialog without showing anything.
    new TableCellEditor(jt);
  }
}
