/*
 * Edits a JTable text cell either directly in the text field or by picking a value from a modal
 * dialog that lists strings. isCellEditable sets useDialog only for a mouse event with enough
 * clicks. When the table registers its listener, addCellEditorListener calls showDialog, which
 * defers run() through invokeLater to show the dialog. Clicks, the selection listener, Find and
 * typed-prefix search all store the chosen string in selectedData. OK calls stopCellEditing, which
 * writes selectedData into the cell; Cancel and closing the window cancel instead. setListData
 * must be called first, because it creates the dialog, and showingDialog, table, row and column
 * are shared by every handler.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.Keymap;

import jkje.app.Registry;
import jkje.tools.Locator;

/**
 * Implements Runnable only so showDialog can pass this to invokeLater, which makes the modal
 * dialog open after the current event has been handled.
 */
public class JListCellEditor extends DefaultCellEditor implements Runnable {


    static {
        // Runs once when the class loads: a fresh field's keymap is the default one that text
        // components share, so Enter is unbound there rather than on a single field.
        JTextField f=new JTextField();
        KeyStroke enter=KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0);
        Keymap map=f.getKeymap();
        map.removeKeyStrokeBinding(enter);
    }

    /**
     * Backs the list and is scanned by both search handlers; it stays null until setListData is
     * called.
     */
    Vector listData = null;
    /**
     * Upper-cased text of the search field, rebuilt on each key release and cleared by
     * dismissDialog.
     */
    String searchString;

    /**
     * True from showDialog until dismissDialog or the window closing; while it is set,
     * stopCellEditing writes selectedData into the table and isCellEditable reloads the list and
     * text from the cell.
     */
    protected boolean showingDialog;
    /**
     * Reset by every isCellEditable call, so only the edit that a qualifying mouse event started
     * opens the dialog.
     */
    protected boolean useDialog;


    public static void main(String args[]) {
        JTextField jt = new JTextField();
        JListCellEditor jlt = new JListCellEditor(jt);
    }

    public JListCellEditor( JTextField tf ) {
        // The field passed to super becomes editorComponent, so it is the component returned for
        // in-cell editing.
        super(tf);
        textField = tf;
        this.textField.setEditable( true);
        searchString = "";
    }

    /**
     * The first call builds the dialog, later calls only change the list. run() shows nothing
     * while dialog is null, so this must be called before the dialog path can work.
     */
    public void setListData ( Vector listData ) {
        this.listData = listData;
        jList.setListData( listData );
        if( dialog == null )
            createDialog();
    }

    /**
     * Remembers table, row and column for the later stop and refresh steps; cell values must be
     * Strings or the cast fails. For a cell holding "ABC", the list scrolls to "ABC" and
     * selectedData becomes "ABC", so OK with no other choice writes the same value back.
     */
    public Component getTableCellEditorComponent (
        JTable table, Object value, boolean isSelected, int row, int column) {
        String str = "";
        if( table != null)	{
            str  = (String) table.getValueAt( row, column );
            this.jList.setSelectedValue( str, true );
            this.selectedData = str;
            this.textField.setText( str );
        }
        this.table = table;
        this.column = column;
        this.row = row;
        return editorComponent;
    }

    /**
     * On the dialog path stopCellEditing first copies selectedData into the field, so the table
     * reads the chosen value from here.
     */
    public Object getCellEditorValue() {
        if( showingDialog )
            return( this.textField.getText() );
        else
            return( this.textField.getText() );
    };

    /**
     * Uses the row and column saved by the previous getTableCellEditorComponent call.
     * DefaultCellEditor for a text field needs two clicks by default, so a double-click gives 2 >=
     * 2, sets useDialog and allows the edit, while a single click is refused; key and null events
     * edit in place.
     */
    public boolean isCellEditable ( EventObject evt ) {
        useDialog = false;
        if( showingDialog ) {
            this.jList.setListData( this.listData );
            String str = (String)
                this.table.getValueAt( this.row, this.column );
            this.textField.setText( str );
        }
        if (evt != null && (evt instanceof MouseEvent) ) {
            useDialog = false;
            if( (((MouseEvent)evt).getClickCount()) >= getClickCountToStart()) {
                useDialog = true;
                return true;
            }
            else
                return false;
        }
        else
            return true;
    }

    /**
     * Returning true lets the table move its selection to the cell being edited.
     */
    public boolean shouldSelectCell(EventObject evt) {
        return true;
    }

    /**
     * Only notifies listeners; it does not write selectedData or close the dialog.
     */
    public void focusLostStopCellEditing( ) {
        super.fireEditingStopped();
    }

    public boolean stopCellEditing () {
        // Must be checked before dismissDialog, which clears showingDialog; writing the field as
        // well makes getCellEditorValue return the same string when the table reads it.
        if( this.showingDialog) {
            this.table.setValueAt( selectedData, this.row, this.column );
            this.textField.setText( selectedData );
        }
        this.dismissDialog();
        super.fireEditingStopped();
        // Always accepts, so the table never keeps an editor open because of a refused stop.
        return true;
    }

    public void cancelCellEditing () {
        // Nothing is written to the cell, so the table keeps its old value.
        this.dismissDialog();
        super.fireEditingCanceled();
    }

    /**
     * JTable registers itself here when editing begins, right after isCellEditable, so useDialog
     * still reflects the event that started the edit.
     */
    public void addCellEditorListener(
        CellEditorListener cl) {
        super.addCellEditorListener( cl );
        if( this.useDialog )
            this.showDialog();
    }

    /**
     * Runs on the event thread; because the dialog is modal, setVisible blocks here until OK,
     * Cancel or closing hides it.
     */
    public void run() {
        if( dialog != null && this.useDialog ) {
            dialog.setTitle( "Select a row " );
            if( this.showingDialog )
                Locator.move( dialog, this.textField,
                    this.textField.getParent(),
                    2 );
            dialog.setVisible( true );
        }
    }

    protected void showDialog() {
        // The guard stops a second open from being queued while one is pending or visible.
        if( !this.showingDialog ) {
            this.showingDialog = true;
            SwingUtilities.invokeLater( this );
        }
    }

    protected void dismissDialog() {
        // Clears the search text even when no dialog is up, so the next opening starts with an
        // empty search.
        this.jTextField.setText("");
        this.searchString = "";
        if( this.showingDialog ) {
            this.showingDialog = false;
            if( this.dialog != null ) {
                this.dialog.setVisible( false );
                // The same JDialog is reused: run's later setVisible(true) makes a disposed dialog
                // displayable again.
                this.dialog.dispose( );
            }
        }
    }


    protected void createDialog() {
        // Owned by the frame from Registry and modal, so the rest of the application is blocked
        // while a value is being picked.
        dialog = new JDialog(
					   Registry.getParentFrame() );
        dialog.setModal(true);
        dialog.getContentPane().setLayout( new GridBagLayout());
        dialog.setSize( 400, 300 );
        this.jList.setListData( this.listData );

        // searches onward from the last match and wraps around when nothing more is found
        ActionListener findListener = new ActionListener() {
			// The match is a case-insensitive substring after trimming, and startIndex persists
			// across openings. With [alpha, beta, alphabet] and "alp", the first press selects 0,
			// the next selects 2, and the third finds nothing from 3, resets startIndex to -1, and
			// leaves the selection unchanged. Empty text matches any entry, so each press steps to
			// the next one.
			public void actionPerformed( ActionEvent evt ) {
				String target = jTextField.getText().trim().toUpperCase();
				// Keeps Enter bound to OK after the Find button has been pressed.
				dialog.getRootPane().setDefaultButton(jButton1);
				int n = -1;
				for(int i = startIndex+1; i < listData.size(); i++){	
					String s = (String)listData.get(i);			
					s = s.trim().toUpperCase();					
					n = s.indexOf(target);
					if( n > -1) {
						jList.setSelectedIndex(i);
						jList.ensureIndexIsVisible(i);
						startIndex = i;
						break;
					}
				}
				if(n == -1)
					startIndex = -1;
			}
		};
		
        ActionListener okListener = new ActionListener() {
            public void actionPerformed( ActionEvent evt ) {
                // Forces the dialog path so stopCellEditing writes selectedData and dismissDialog
                // hides the dialog, and then only the edited row is reselected.
                showingDialog = true;
                stopCellEditing();
                table.clearSelection( );
                table.addRowSelectionInterval( row, row );
            }
        };

        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed( ActionEvent evt ) {
                // Set so that dismissDialog actually hides and disposes the dialog before the
                // cancel is fired.
                showingDialog = true;
                cancelCellEditing();
            }
        };

        this.jList.addListSelectionListener( new ListSelectionListener() {
            public void valueChanged( ListSelectionEvent evt) {
                JList src = (JList) evt.getSource();
                // Skips intermediate drag events; if several rows are selected, the loop leaves
                // selectedData on the last of them.
                if ( ! evt.getValueIsAdjusting()) {
                    int[ ] indices = src.getSelectedIndices( );
                    for(int i = 0 ; i < indices.length ; i++) {
                    }
                    Object[] selected = src.getSelectedValues();
                    for( int i = 0 ; i < selected.length ; i++) {
                        selectedData = (String) selected[ i ];
                    }
                }
            }
        });


        this.jList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // Catches a single click on an already selected row, which fires no selection
                // event; the index is -1 only when the list is empty.
                if (evt.getClickCount() == 1) {
                    JList jl = (JList)evt.getSource();
                    int index = jl.locationToIndex(evt.getPoint());
                    if( index > -1 ) {
                        Object obj = jl.getModel().getElementAt( index );
                        selectedData = (String) obj;
                    }
                }
            }


        });
        this.jButton1.setBackground( new Color( 0, 105, 255 ) );
        this.jButton1.setFont( new Font( "Arial", 1, 11 ) );
        this.jButton1.setForeground( Color.white );
        this.jButton1.setBorder( this.border10 );
        this.jButton1.setMaximumSize( new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE) );
        this.jButton1.setMinimumSize( new Dimension( 91, 19 ) );
        this.jButton1.setPreferredSize( new Dimension( 91, 19 ) );
        this.jButton1.setText( "OK" );
        this.jButton1.setEnabled( true );

        this.jButton1.addActionListener( okListener );
        dialog.getRootPane().setDefaultButton( jButton1 );

        this.jButton2.setBackground( new Color( 0, 105, 255 ) );
        this.jButton2.setFont( new Font( "Arial", 1, 11 ) );
        this.jButton2.setForeground( Color.white );
        this.jButton2.setBorder( this.border10 );
        this.jButton2.setMaximumSize( new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE) );
        this.jButton2.setMinimumSize( new Dimension( 81, 19 ) );
        this.jButton2.setPreferredSize( new Dimension( 81, 19 ) );
        this.jButton2.setText( "Cancel" );
        this.jButton2.addActionListener( cancelListener );
        this.jButton2.setEnabled( true );

        this.jButton3.setBackground( new Color( 0, 105, 255 ) );
        this.jButton3.setFont( new Font( "Arial", 1, 11 ) );
        this.jButton3.setForeground( Color.white );
        this.jButton3.setBorder( this.border10 );
        this.jButton3.setMaximumSize( new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE) );
        this.jButton3.setMinimumSize( new Dimension( 81, 19 ) );
        this.jButton3.setPreferredSize( new Dimension( 81, 19 ) );
        this.jButton3.setText( "Find" );
        this.jButton3.addActionListener( findListener );
        this.jButton3.setEnabled( true );

        this.jTextField.setEnabled( true );

        // selects the first entry that starts with the typed text
        this.jTextField.addKeyListener( new KeyAdapter() {
		// Unlike Find, this is a case-insensitive prefix match without trimming, always scanning
		// from the top. Typing "be" over [alpha, beta, bee] selects 1; empty text selects 0; when
		// nothing matches, the selection stays as it was.
		public void keyReleased( KeyEvent event) {
		    searchString = jTextField.getText().toUpperCase();
		    boolean found = false;
		    int r = -1;
		    for( int i = 0 ; i < listData.size() ; i++) {
			String str = (String) listData.elementAt( i );
			str = str.toUpperCase();
			if( str.startsWith( searchString)) {
			    r = i;
			    found = true;
			    break;
			}
		    }
		    if( found ) {
			jList.setSelectedIndex( r );
			jList.ensureIndexIsVisible( r );
		    }
		}
	    });


        this.jScrollPane1.getViewport().setBackground( Color.white);
        this.jScrollPane1.setFont(new Font( "Arial", 0, 11 ) );

        // Gives the list alternating row backgrounds.
        this.jList.setCellRenderer( new JListCellRenderer( ));
        this.jScrollPane1.getViewport().add( this.jList );

        this.jPanel1.setBackground( Color.white);
        this.jPanel1.setFont(new Font( "Arial", 0, 11 ) );
        this.jPanel1.setBorder( new TitledBorder(
		BorderFactory.createEtchedBorder( Color.white, new Color( 178, 178, 178))
		, "Select Table" ));
        this.jPanel1.setLayout( new GridBagLayout());

        this.jPanel1.add( this.jScrollPane1, new GridBagConstraints(
            0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        this.jPanel2.setBackground( Color.white );
        this.jPanel2.setFont(new Font( "Arial", 0, 11 ) );
        this.jPanel2.setBorder( new TitledBorder(
		BorderFactory.createEtchedBorder( Color.white, new Color( 178, 178, 178))
		, "Actions" ));
        this.jPanel2.setLayout( new GridBagLayout());
        this.jPanel2.setEnabled( true );

        // OK and Cancel sit in the first row of the action panel, and Find with its search field
        // in the second.
        this.jPanel2.add( this.jButton1, new GridBagConstraints(
            0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));
        this.jPanel2.add( this.jButton2, new GridBagConstraints(
            1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));
        this.jPanel2.add( this.jButton3, new GridBagConstraints(
            0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));

        this.jPanel2.add( this.jTextField, new GridBagConstraints(
            1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 2), 0, 0));

        // The list panel takes all extra height; the action panel below only stretches across.
        dialog.getContentPane().add( this.jPanel1, new GridBagConstraints(
            0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        dialog.getContentPane().add( this.jPanel2, new GridBagConstraints(
            0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        dialog.addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent evt) {
                // Cleared first, so dismissDialog skips hiding a window that is already closing,
                // and cancelCellEditing then only resets the search and fires the cancel.
                showingDialog = false;
                cancelCellEditing();
            }
        });
    }

    protected JScrollPane jScrollPane1 = new JScrollPane();
    protected String currentText;
    /**
     * Defaults used until the first getTableCellEditorComponent call.
     */
    protected int column = 1;
    protected int row = 0;
    /**
     * Index of the last Find match; -1 makes the next search start at the top.
     */
    int startIndex = -1;
    protected JTable table;
    protected JTextField textField;
    protected JPanel jPanel1 = new JPanel();
    protected JPanel jPanel2 = new JPanel();
    protected JButton jButton1 = new JButton();
    protected JButton jButton2 = new JButton();
    protected JButton jButton3 = new JButton();
    protected Border border10 =
        BorderFactory.createBevelBorder( BevelBorder.RAISED, Color.white, Color.white, new Color( 103, 101, 98), new Color( 148, 145, 140));
    protected Border border11 =
        BorderFactory.createBevelBorder( BevelBorder.RAISED, Color.white, Color.white, new Color( 103, 101, 98), new Color( 148, 145, 140));

    private void jbInit( ) throws Exception {
    }
    protected JList jList = new JList();
    /**
     * Null until the first setListData call, and run does nothing while it is null.
     */
    protected JDialog dialog = null;
    /**
     * The value written to the cell on OK, kept in step by clicks, selection and
     * getTableCellEditorComponent.
     */
    protected String selectedData = "";
    protected String textFieldName = "";
    JTextField jTextField = new JTextField();
}
