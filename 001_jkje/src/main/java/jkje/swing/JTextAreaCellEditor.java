/*
 * Edits String table cells either in place through a JTextField or, for mouse-started edits, in a
 * modal dialog holding a wrapping JTextArea with OK and Cancel buttons. JTable first calls
 * isCellEditable, which records in useDialog whether the click count reached the start threshold.
 * getTableCellEditorComponent then loads the cell's text into both components, and
 * addCellEditorListener opens the dialog when useDialog is set. The showingDialog flag, shared
 * with DialogWindowCloseListener, decides which component supplies the value and whether
 * stopCellEditing writes the text area back to the model. OK, Cancel and the window close box end
 * the edit through stopCellEditing or cancelCellEditing.
 */
package jkje.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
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

import jkje.app.Registry;
import jkje.tools.Locator;

public class JTextAreaCellEditor extends DefaultCellEditor implements Runnable {
    protected JScrollPane jScrollPane1 = new JScrollPane();
    protected String currentText;
    /**
     * True from showDialog until dismissDialog or the close listener clears it; it selects the
     * text area over the text field as the value source.
     */
    protected boolean showingDialog;
    /**
     * Set by each isCellEditable call; only a mouse event with enough clicks sets it, so
     * keyboard-started edits stay in the table cell.
     */
    protected boolean useDialog;
    /**
     * Row and column start at 0 and 1, which is what the dialog title built in createDialog shows
     * before any edit begins.
     */
    protected int column = 1;
    protected int row = 0;
    /**
     * Null until the first getTableCellEditorComponent call; stopCellEditing writes to it while
     * the dialog is showing.
     */
    protected JTable table;

    protected JTextField textField;
    protected JPanel jPanel1 = new JPanel();
    protected JPanel jPanel2 = new JPanel();
    protected JButton jButton1 = new JButton();
    protected JButton jButton2 = new JButton();
    protected Border border10 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(103, 101, 98), new Color(148, 145, 140));
    protected Border border11 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(103, 101, 98), new Color(148, 145, 140));
    protected JTextArea jTextArea = new JTextArea();
    protected JDialog dialog = null;

    /**
     * Builds one editor, which creates its dialog but leaves it hidden, and returns.
     */
    public static void main(String args[]) {
        JTextField jt = new JTextField();
        new JTextAreaCellEditor(jt);
    }

    public JTextAreaCellEditor(JTextField textField) {
        super(textField);
        this.textField = textField;
        textField.setEditable(true);
        // The dialog is built once here and reused for every edit, since dismissDialog only
        // disposes it and setVisible shows it again.
        createDialog();
    }

    private void jbInit() throws Exception {
    }

    // Implements TableCellEditor interface
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The value argument is ignored; the text is read from the table model, so cells using
        // this editor must hold Strings or a ClassCastException is thrown.
        String str = "";
        if (table != null) {
            str = (String) table.getValueAt(row, column);
            jTextArea.setText(str);
            textField.setText(str);
        }
        this.table = table;
        this.column = column;
        this.row = row;
        // editorComponent is the same text field passed to the DefaultCellEditor constructor, so
        // the table shows it in the cell even when the dialog is used.
        return editorComponent;
    }

    // Implements TableCellEditor interface
    public Object getCellEditorValue() {
        // Both components were given the same text on load, so they differ only by what the user
        // typed in whichever one was active.
        if (showingDialog) {
            return jTextArea.getText();
        } else {
            return textField.getText();
        }
    }

    // Implements CellEditor interface
    public boolean isCellEditable(EventObject evt) {
        useDialog = false;
        // A new edit request while the dialog is still flagged as showing starts from empty text
        // in both components.
        if (showingDialog) {
            jTextArea.setText("");
            textField.setText("");
        }
        if (evt != null && (evt instanceof java.awt.event.MouseEvent)) {
            useDialog = false;
            // DefaultCellEditor built on a JTextField needs two clicks by default, so a double
            // click gives count 2 >= 2 and opens the dialog, while a single click returns false
            // and starts no edit.
            if (((java.awt.event.MouseEvent) evt).getClickCount() >= this.getClickCountToStart()) {
                useDialog = true;
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Only notifies listeners; unlike stopCellEditing it neither copies the text area into the
     * model nor disposes the dialog.
     */
    public void focusLostStopCellEditing() {
        fireEditingStopped();
    }

    // Implements CellEditor interface
    public boolean shouldSelectCell(EventObject evt) {
        return true;
    }

    // Implements CellEditor interface
    public boolean stopCellEditing() {
        // With the dialog up, the text area is written straight into the model at the row and
        // column saved when editing began, and mirrored into the text field.
        if (showingDialog) {
            table.setValueAt(jTextArea.getText(), row, column);
            textField.setText(jTextArea.getText());
        }
        // Listeners are told while showingDialog still holds, so getCellEditorValue gives them the
        // text area's text, newlines and all; the text field would join the lines.
        fireEditingStopped();
        dismissDialog();
        // Always accepts the value; no input is ever rejected.
        return true;
    }

    // Implements CellEditor interface
    public void cancelCellEditing() {
        // The dialog is removed before listeners hear of the cancel, so showingDialog is already
        // false when they run.
        dismissDialog();
        fireEditingCanceled();
    }

    /**
     * JTable registers itself here right after isCellEditable succeeds, which makes this the point
     * where a mouse-started edit opens the dialog.
     */
    public void addCellEditorListener(CellEditorListener l) {
        super.addCellEditorListener(l);
        if (useDialog) {
            showDialog();
        }
    }

    // Implements Runnable.run()
    public void run() {
        // Runs on the event thread via invokeLater; because the dialog is modal, setVisible(true)
        // blocks here until OK, Cancel or the close box ends it.
        if (dialog != null) {
            if (useDialog) {
                dialog.setVisible(true);
                dialog.setTitle("Cell for Row " + row + " Column " + column);
                if (showingDialog) {
                    Locator.move(dialog, textField, textField.getParent(), 2);
                }
            }
        }
    }

    protected void showDialog() {
        // The guard keeps a second call from queuing another run while the dialog is flagged as
        // showing.
        if (!showingDialog) {
            showingDialog = true;
            // Deferring the modal show lets the current edit-start call in JTable return and
            // finish installing the editor before the dialog blocks.
            SwingUtilities.invokeLater(this);
        }
    }

    protected void dismissDialog() {
        // Repeated calls are no-ops once the flag is cleared, so stop and cancel can both call
        // this safely.
        if (showingDialog) {
            showingDialog = false;
            if (dialog != null) {
                dialog.dispose();
            }
        }
    }

    protected void createDialog() {
        if (dialog == null) {
            dialog = new JDialog(Registry.getParentFrame());
            dialog.setTitle("cell at row=" + row + " column=" + column);
            dialog.setModal(true);
            dialog.getContentPane().setLayout(new GridBagLayout());
            dialog.setSize(400, 300);

            // OK commits through stopCellEditing and Cancel abandons through cancelCellEditing;
            // both end by dismissing the dialog.
            ActionListener al = new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    stopCellEditing();
                }
            };
            ActionListener cl = new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    cancelCellEditing();
                }
            };
            jTextArea.setBackground(new Color(208, 219, 247));
            jTextArea.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
            Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(178, 178, 178));
            jTextArea.setBorder(new TitledBorder(border1, ""));
            jTextArea.setColumns(100);
            // Line wrapping keeps long text inside the dialog's width, so the scroll pane mostly
            // scrolls vertically.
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
            jButton1.addActionListener(al);
            jButton2.setBackground(new Color(0, 105, 255));
            jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
            jButton2.setForeground(Color.white);
            jButton2.setBorder(border10);
            jButton2.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
            jButton2.setMinimumSize(new Dimension(81, 19));
            jButton2.setPreferredSize(new Dimension(81, 19));
            jButton2.setText("Cancel");
            jButton2.addActionListener(cl);
            jButton2.setEnabled(true);
            jScrollPane1.getViewport().setBackground(Color.white);
            jScrollPane1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
            jScrollPane1.getViewport().add(jTextArea);

            jPanel1.setBackground(Color.white);
            jPanel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
            jPanel1.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), ""));
            jPanel1.setLayout(new GridBagLayout());
            jPanel1.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            jPanel2.setBackground(Color.white);
            jPanel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
            jPanel2.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), "Actions"));
            jPanel2.setLayout(new GridBagLayout());
            jPanel2.setEnabled(true);
            jPanel2.add(jButton1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));
            jPanel2.add(jButton2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));

            // The text panel takes all extra height (weighty 1.0) while the button row gets
            // weighty 0.0, so resizing the dialog grows only the text area.
            dialog.getContentPane().add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            dialog.getContentPane().add(jPanel2, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            // Without this listener, closing the window would hide the dialog but leave the table
            // edit open.
            dialog.addWindowListener(new DialogWindowCloseListener(this));
        }
    }
}
