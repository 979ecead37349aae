/*
 * Edits a JTable cell in one of two ways: in place through the wrapped text field, or, when
 * editing starts from a mouse click, in a modal dialog with a larger text area. JTable's edit
 * sequence drives it. isCellEditable decides whether the dialog is wanted and records that in
 * useDialog. getTableCellEditorComponent copies the cell text into both the field and the area and
 * remembers the table, row and column, and addCellEditorListener then queues the dialog. OK and
 * Cancel in the dialog call stopCellEditing and cancelCellEditing, which close it and notify
 * listeners, while the shared showingDialog flag selects which text component holds the current
 * value.
 */
package jkje.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CellEditorListener;

import jkje.tools.Locator;

public class SmTableCellEditor
    extends DefaultCellEditor implements java.lang.Runnable
{
  protected JScrollPane jScrollPane1 = new JScrollPane();
  protected String currentText;
  /**
   * row and column hold the cell from the latest getTableCellEditorComponent call; stopCellEditing
   * and the dialog title read them, so these starting values only matter if those run before any
   * edit begins.
   */
  protected int column = 1;
  protected int row = 0;
  protected JTable table;
  protected JTextField textField;
  /**
   * showingDialog is true from showDialog until dismissDialog or the window close handler clears
   * it; useDialog is reset on every isCellEditable call and set only by a mouse event with enough
   * clicks.
   */
  protected boolean showingDialog, useDialog;
  protected JPanel jPanel1 = new JPanel();
  protected JPanel jPanel2 = new JPanel();
  protected JButton jButton1 = new JButton();
  protected JButton jButton2 = new JButton();
  protected Border border10 = BorderFactory.createBevelBorder(BevelBorder.
      RAISED, Color.white, Color.white, new Color(103, 101, 98),
      new Color(148, 145, 140));
  protected Border border11 = BorderFactory.createBevelBorder(BevelBorder.
      RAISED, Color.white, Color.white, new Color(103, 101, 98),
      new Color(148, 145, 140));
  protected JTextArea jTextArea = new JTextArea();
  /**
   * Built once by the constructor and reused for every edit; dispose releases its native resources
   * but keeps the instance, so a later setVisible shows it again.
   */
  protected JDialog dialog = null;

  /**
   * Only builds an editor around a fresh field; nothing appears, because the dialog is shown only
   * after an edit starts.
   */
  public static void main(String args[])
  {
    JTextField jt = new JTextField();
    SmTableCellEditor smt = new SmTableCellEditor(jt);
  }

  public SmTableCellEditor(JTextField textfield)
  {
    // The dialog and its button and window listeners are built here, before any table can start an
    // edit with this editor.
    super(textfield);
    this.textField = textfield;
    textfield.setEditable(true);
    createDialog();
  }

  private void jbInit() throws Exception
  {}

  // implement interface
  public Component getTableCellEditorComponent(JTable jtable, Object value,
                                               boolean isSelected, int row,
                                               int column)
  {
    System.out.println("Entering gettablecelleditor row=" + row + " column=" +
                       column + " isSelected=" + isSelected + " value=" + value);
    System.out.println("  jtextField=" + textField.getText());
    System.out.println("  jtextArea=" + jTextArea.getText());
    String str = "";
    if (jtable != null)
    {
      // The cast needs the cell to hold a String or null; any other type throws ClassCastException
      // here. Both components get the text so that either one can supply getCellEditorValue.
      str = (String) jtable.getValueAt(row, column);
      System.out.println("  table at row=" + row + " col=" + column + " str=" +
                         str);
      jTextArea.setText(str);
      textField.setText(str);
    }
    this.table = jtable;
    this.column = column;
    this.row = row;
    System.out.println("  textfield=" + textField.getText());
    System.out.println("  textArea=" + jTextArea.getText());
    // editorComponent is the field given to the constructor, so the table shows the in-place field
    // even while the dialog is up.
    return editorComponent;
  }

  public Object getCellEditorValue()
  {
    System.out.println("####entering getCellEditorValue row=" + row + " col=" +
                       column);
    System.out.println("  getTextfield=" + textField.getText());
    System.out.println("  getTextArea=" + jTextArea.getText());
    // JTable reads this after editing stops; by then stopCellEditing has cleared showingDialog, so
    // the field, which was just synced from the area, supplies the value.
    if (showingDialog)
      return jTextArea.getText();
    else
      return this.textField.getText();
  }

  public boolean isCellEditable(EventObject evt)
  {
    System.out.println("####entering isCellEditable");
    System.out.println("  getTextfield=" + textField.getText());
    System.out.println("  getTextArea=" + jTextArea.getText());
    // Reset first so that a keyboard or programmatic start never reuses a dialog request left over
    // from an earlier mouse start.
    useDialog = false;
    if(showingDialog)
    {
      // Clears text left over when a new edit is asked for while the dialog is still marked
      // showing; getTableCellEditorComponent fills both components again.
      jTextArea.setText("");
      textField.setText("");
    }
    if (evt != null)
    {
      if (evt instanceof MouseEvent)
      {
        useDialog = false;
        // DefaultCellEditor sets the count to start to 2 for a text field, so a single click
        // returns false and starts nothing, while a double click starts editing with useDialog
        // true. Events that are not mouse events return true with useDialog false and edit in
        // place.
        if (((MouseEvent) evt).getClickCount() >= super.getClickCountToStart())
        {
          useDialog = true;
          return true;
        }
        return false;
      }
    }
    return true;
  }

  public boolean shouldSelectCell(EventObject evt)
  {
    System.out.println("entering shouldSelectCell");
    return true;
  }

  public boolean stopCellEditing()
  {
    System.out.println("entering stopCellEditing row=" + row + " col=" +
                       column + " text=" + textField.getText() + " textArea=" +
                       jTextArea.getText());
    if (showingDialog)
    {
      // The area is written straight into the table and also into the field, because dismissDialog
      // below clears showingDialog before fireEditingStopped makes listeners call
      // getCellEditorValue, which then returns the field's text.
      table.setValueAt(jTextArea.getText(), row, column);
      textField.setText(jTextArea.getText());
    }
    dismissDialog();
    super.fireEditingStopped();
    // Returns true in every case, so the table always accepts the edit.
    return true;
  }

  public void cancelCellEditing()
  {
    System.out.println("entering cencelCellEditing");
    dismissDialog();
    super.fireEditingCanceled();
  }

  public void addCellEditorListener(CellEditorListener x)
  {
    System.out.println("entering addCellEditorListener");
    super.addCellEditorListener(x);
    // JTable registers itself here when it starts an edit, after isCellEditable, so this is the
    // point where a mouse-started edit opens the dialog.
    if (useDialog)
    {
      this.showDialog();
    }
  }

  public void run()
  {
    System.out.println("entering run");
    // useDialog is checked again because another isCellEditable call may have reset it between
    // queuing and running.
    if (dialog != null && useDialog)
    {
      dialog.setTitle("Rule Table for Row " + row + " Column " + column);
      if (showingDialog)
        Locator.move(dialog, textField, textField.getParent(), 2);
      // The dialog is modal, so this call blocks until OK, Cancel or closing the window hides or
      // disposes it.
      dialog.setVisible(true);
    }
  }

  protected void showDialog()
  {
    System.out.println("   entering showDialog " + showingDialog);
    // The flag keeps a second dialog from being queued while one is pending or visible.
    if (!showingDialog)
    {
      showingDialog = true;
      // Deferred to a later event so that addCellEditorListener returns and the table finishes
      // starting the edit before the modal setVisible in run blocks.
      SwingUtilities.invokeLater(this);
    }
  }

  protected void dismissDialog()
  {
    System.out.println("   entering dismissDilog showingDialog=" +
                       showingDialog);
    // Does nothing for an in-place edit, where showingDialog was never set.
    if (showingDialog)
    {
      showingDialog = false;
      if (dialog != null)
        dialog.dispose();
    }
  }

  protected void createDialog()
  {
    // Runs only once; later calls keep the existing dialog and its listeners.
    if (dialog == null)
    {
      dialog = new JDialog();
      dialog.setModal(true);
      dialog.getContentPane().setLayout(new java.awt.GridBagLayout());
      dialog.setSize(400, 300);
      // OK commits through stopCellEditing and Cancel discards through cancelCellEditing, and both
      // of these close the dialog.
      final java.awt.event.ActionListener okListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          stopCellEditing();
        }
      };

      final java.awt.event.ActionListener cancelListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent evt)
        {
          cancelCellEditing();
        }
      };

      jTextArea.setBackground(new Color(208, 219, 247));
      jTextArea.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
      Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
          Color.white, new Color(178, 178, 178));
      jTextArea.setBorder(new TitledBorder(border1, "Enter your query here"));
      jTextArea.setColumns(100);
      jTextArea.setLineWrap(true);
      jButton1.setBackground(new Color(0, 105, 255));
      jButton1.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
      jButton1.setForeground(Color.white);
      jButton1.setBorder(border10);
      jButton1.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
      jButton1.setMinimumSize(new Dimension(91, 19));
      jButton1.setPreferredSize(new Dimension(91, 19));
      jButton1.setText("OK");
      jButton1.setEnabled(true);
      jButton1.addActionListener(okListener);
      jButton2.setBackground(new Color(0, 105, 255));
      jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
      jButton2.setForeground(Color.white);
      jButton2.setBorder(border10);
      jButton2.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
      jButton2.setMinimumSize(new Dimension(81, 19));
      jButton2.setPreferredSize(new Dimension(81, 19));
      jButton2.setText("Cancel");
      jButton2.addActionListener(cancelListener);
      jButton2.setEnabled(true);
      jScrollPane1.getViewport().setBackground(Color.white);
      jScrollPane1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jScrollPane1.getViewport().add(jTextArea);
      jPanel1.setBackground(Color.white);
      jPanel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jPanel1.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), "Rating Rule in SQL"));
      jPanel1.setLayout(new java.awt.GridBagLayout());
      jPanel1.add(jScrollPane1,
                  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.BOTH,
                                         new Insets(0, 0, 0, 0), 0, 0));
      jPanel2.setBackground(Color.white);
      jPanel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jPanel2.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), "Actions"));
      jPanel2.setLayout(new java.awt.GridBagLayout());
      jPanel2.setEnabled(true);
      jPanel2.add(jButton1,
                  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 2), 0, 0));
      jPanel2.add(jButton2,
                  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 2), 0, 0));
      // The text panel takes row 0 with vertical weight 1 and the button panel takes row 1 with
      // weight 0, so resizing the dialog grows only the text area.
      dialog.getContentPane().
          add(jPanel1,
              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      dialog.getContentPane().
          add(jPanel2,
              new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      dialog.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent evt)
        {
          // Clearing the flag first makes dismissDialog inside cancelCellEditing skip dispose; the
          // dialog's default close behaviour hides it instead.
          showingDialog = false;
          cancelCellEditing();
        }
      });
    }
  }
}
