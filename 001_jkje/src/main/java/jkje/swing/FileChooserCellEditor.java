/*
 * Edits a String table cell either by typing or, for edits started by enough mouse clicks, by
 * picking a file in a JFileChooser. isCellEditable sets useDialog, and when JTable registers its
 * listener at edit start, addCellEditorListener calls showDialog. showDialog builds the chooser
 * once and schedules run on the event thread to open it. The chooser's action listener then ends
 * the edit through stopCellEditing or cancelCellEditing. These steps share selectedPath,
 * showingDialog, useDialog and the remembered table, row and column, so they must happen in that
 * order.
 */
package jkje.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;

import jkje.app.Registry;
import jkje.tools.Locator;

public class FileChooserCellEditor extends DefaultCellEditor implements Runnable {

  /**
   * The field given to DefaultCellEditor becomes editorComponent; it is also kept here so the
   * dialog steps can read and set its text.
   */
  public FileChooserCellEditor(final JTextField textField)
  {
    super(textField);

    this.textField = textField;
    this.textField.setEditable(true);
  }

  private void jbInit() throws Exception
  {

  }

  /**
   * Copies the cell's current value into the field and remembers table, row and column for the
   * later write-back; the cell value is cast to String, so the cell must hold a String or null.
   */
  public Component getTableCellEditorComponent(JTable table,
                                          Object  value, boolean isSelected,
                                          int row,  int column)
  {
    String sObj;
    sObj = "";

    if (table != null) {
      sObj = (String) table.getValueAt(row,column);
      this.textField.setText(sObj);
    }
    this.table = table;
    this.column = column;
    this.row = row;

    return this.editorComponent;
  }

  /**
   * stopCellEditing clears showingDialog before firing editingStopped, so at that point the value
   * comes from the text field, which it has already set to selectedPath.
   */
  public Object getCellEditorValue()
  {
    String sObj;
    if (showingDialog) {

      if (table != null) {
        sObj = (String) table.getValueAt(row,column);
        return sObj;
      }
    }

    return textField.getText();
  }

  /**
   * A mouse event starts editing only once its click count reaches getClickCountToStart(), and
   * only such events set useDialog; keyboard or null events start a plain typed edit.
   */
  public boolean isCellEditable(EventObject evt) {
    useDialog = false;
    if (showingDialog) {
      textField.setText("");
    }
    if (evt != null && (evt instanceof MouseEvent)) {
      useDialog = false;
      if((((MouseEvent)evt).getClickCount()>=getClickCountToStart()) ) {
        useDialog = true;
        return true;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  public boolean shouldSelectCell(EventObject evt) { return true; }

  /**
   * With the dialog open, selectedPath is written into the cell and the field; otherwise the typed
   * text becomes selectedPath. The dialog is disposed before listeners are told the edit stopped.
   */
  public boolean stopCellEditing()
  {
    if (showingDialog) {

      if (table != null) {
        // first save the selected value in the table
        table.setValueAt(selectedPath,row,column);
        this.textField.setText(selectedPath);
      } else {
        this.textField.setText(selectedPath);
      }
    } else {
      // A typed path is kept, and is the path the cell gets.
      selectedPath = this.textField.getText();
    }
    dismissDialog();
    fireEditingStopped();
    return true;
  }

  public void cancelCellEditing()
  {
    dismissDialog();
    fireEditingCanceled();
  }

  /**
   * JTable adds its listener when editing begins, which makes this the point where a mouse-started
   * edit opens the chooser.
   */
  public void addCellEditorListener(CellEditorListener l)
  {
    super.addCellEditorListener(l);

    if (useDialog)
      showDialog();
  }

  boolean focusLost;

  /**
   * Marks the stop as caused by focus loss and notifies listeners without copying any typed text
   * into selectedPath.
   */
  public void focusLostStopCellEditing()
  {
    focusLost = true;
    fireEditingStopped();
  }

  /**
   * Invoked later on the event thread by showDialog; showOpenDialog blocks until the chooser
   * closes.
   */
  public void run()
  {
    if (dialog!= null && useDialog) {
      dialog.setTitle("Table cell for Row "+row+" Column "+column);
      jFileChooser1.showOpenDialog(dialog);
      File f = jFileChooser1.getSelectedFile();
      // No selected file leaves selectedPath as it was.
      if (f == null) return;
      selectedPath = f.getPath();
      jFileChooser1.setCurrentDirectory(f);

      if (showingDialog) {
        Locator.move(dialog,textField,textField.getParent(),2);
      }
    }
  }

  /**
   * The guard schedules run only once while a dialog is open; createDialog runs on every call but
   * builds the dialog only the first time.
   */
  protected void showDialog()
  {
    if (!showingDialog) {
      showingDialog = true;
      SwingUtilities.invokeLater(this);   // opens the file chooser on the event thread
    }
    createDialog();
  }

  protected void dismissDialog()
  {
    if (showingDialog) {
      showingDialog = false;
      if (dialog != null) {
        dialog.dispose();
      }
    }
  }

  /**
   * The start directory is taken from the field text only when the chooser is first created.
   */
  protected void createDialog()
  {
    if (dialog == null) {
      dialog = new JDialog(Registry.getParentFrame());

      jFileChooser1 = new JFileChooser();
      jFileChooser1.setCurrentDirectory(new File(textField.getText().trim()));
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
      jFileChooser1.setDialogTitle("Select a copybook");

      // add action listener
      ActionListener filechooserlistener = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          String selected = e.getActionCommand();
          // JFileChooser sends "CancelSelection" for cancel; any other command is handled as an
          // approved file.
          if (!selected.equals("CancelSelection")) {
              // get the file that is selected
              File fileName = jFileChooser1.getSelectedFile();
              // extract the path
              selectedPath = fileName.getPath();
              stopCellEditing();
          } else { // file selection is cancelled
              cancelCellEditing();
          }
        }
      };
      jFileChooser1.addActionListener(filechooserlistener);
    }
  }

  /**
   * Path written into the cell by stopCellEditing; either the last chooser pick or the typed text.
   */
  protected String   selectedPath = "";

  protected boolean   showingDialog;
  protected boolean   useDialog;

  protected JScrollPane      jScrollPane1 = new JScrollPane();

  protected String           currentText;
  /**
   * Placeholders until getTableCellEditorComponent stores the real cell position.
   */
  protected int              column = 1;
  protected int              row = 0;
  protected JTable           table;
  protected JTextField        textField;

  protected JPanel jPanel1 = new JPanel();
  protected JPanel jPanel2 = new JPanel();
  protected JButton jButton1 = new JButton();
  protected JButton jButton2 = new JButton();
  protected Border border10 =
      BorderFactory.createBevelBorder(BevelBorder.RAISED,
                                      Color.white, Color.white,
                                      new Color(103, 101, 98),
                                      new Color(148, 145, 140));
  protected Border border11 =
      BorderFactory.createBevelBorder(BevelBorder.RAISED,
                                      Color.white, Color.white,
                                      new Color(103, 101, 98),
                                      new Color(148, 145, 140));
  protected JFileChooser jFileChooser1;
  protected JDialog dialog  = null;


  public static void main(String[] args) {
    JTextField jt = new JTextField();

    new FileChooserCellEditor(jt);
  }
}
