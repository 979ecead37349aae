/*
 * Edits a JTable cell holding query text, either in the cell's text field or in a modal popup. A
 * mouse click that reaches the click count to start sets useDialog in isCellEditable. When JTable
 * then registers its listener, addCellEditorListener calls showDialog, which sets showingDialog,
 * builds the dialogs and queues run on the event thread to open one of them. While showingDialog
 * is set, the value is read back from the table cell, because the dialogs write their result
 * there. stopCellEditing and cancelCellEditing normally clear showingDialog and dispose the
 * dialogs before notifying listeners.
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
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventObject;
import java.util.Vector;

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
import jkje.ui.JSelectTableDlg;

public class WhereCellEditor extends DefaultCellEditor implements Runnable
{
	/**
	 * Handed to each new JSelectTableDlg; set through setTableCreator.
	 */
	String creator = "";
	/**
	 * Handed to each new JSelectTableDlg; createDialog replaces null with an empty Vector.
	 */
	Vector tableList = null;
	/**
	 * Both are created once, together with dialog2.
	 */
	ActionListener oklistener,cancellistener;

	static public void main(String[] args)
	{
		JTextField jt = new JTextField();
		WhereCellEditor tce = new WhereCellEditor(jt);
	}

	public WhereCellEditor(JTextField textField) 
	{
		super(textField);
		// The base class keeps the component only as editorComponent, so this class holds its own
		// typed reference.
		this.textField = textField;
		this.jTextArea.setText(textField.getText());
		textField.setEditable(true);
	}

	/**
	 * Ignores value and reads the cell straight from the table, so the text field and the popup
	 * text area start from the stored string. A null table leaves the previous text in place. The
	 * table, row and column are kept because the OK listener, getCellEditorValue and
	 * stopCellEditing reach the cell through them.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) 
	{
		String str="";
		if(table!=null)
		{
			// The cast throws if the cell holds a non-String; a null cell gives null text.
			str=(String)table.getValueAt(row, column);
			textField.setText(str);
			jTextArea.setText(str);
		}		
		this.table = table;
		this.column = column;
		this.row = row;
	    return editorComponent;
	}
  
	public void setTableCreator(String creator)
	{
		this.creator = creator;
	}

	public int getRow()
	{
		return row;
	}

	public int getColumn()
	{
		return column;
	}

	public void setTableList(Vector tableList)
	{
		this.tableList = tableList;
	}

  	/**
  	 * During a dialog edit the dialog has already stored its result in the cell, so that stored
  	 * string is returned. Otherwise the typed text is the value.
  	 */
  	public Object getCellEditorValue() 
  	{
	    if(showingDialog)
	    {
	    	String str;
	   	    str=(String)table.getValueAt(row, column);
	   	    return str;
	    }
  	    else
  	    	return textField.getText();
  	}

	/**
	 * Decides whether editing starts and whether it uses a popup. With the click count to start of
	 * 2 that DefaultCellEditor sets for a text field, one click returns false, a double click
	 * returns true and sets useDialog, and non-mouse or null events start in-cell editing with no
	 * popup.
	 */
	public boolean isCellEditable(EventObject evt) 
	{
		useDialog = false;
		// A dialog edit still in progress first reloads the text field from the table.
		if(showingDialog)
		{	
		  String str;
   	      str=(String)table.getValueAt(row, column);
   	      textField.setText(str);
		}
		
		if (evt != null && evt instanceof MouseEvent) 
		{
		    useDialog = false;
		    if(((MouseEvent)evt).getClickCount()>=getClickCountToStart())
		    {
		      useDialog = true;
		     return true;
		    }
		  
		    return false;
		}
		else
			 return true;
	}
	  
	public boolean shouldSelectCell(EventObject evt) 
	{
	    return true;
	  }

  	/**
  	 * Always accepts the edit.
  	 */
  	public boolean stopCellEditing() 
  	{
  		if(showingDialog)
		{	
		  String str;
   	      str=(String)table.getValueAt(row, column);
   	      textField.setText(str);	
		}
  	    // After focusLostStopCellEditing the flag is consumed; otherwise the dialogs are
  	    // disposed before listeners are told.
  	    if(!focusLost)
  	    	dismissDialog();
  	    else 
  	    	focusLost = false;
  	    
  	    fireEditingStopped();
		
  	   return true;
  	}
  
  	/**
  	 * Called by the Cancel button and by JTable's own cancellation.
  	 */
  	public void cancelCellEditing() 
  	{
  		dismissDialog();
  		fireEditingCanceled();
  	}

   	/**
   	 * JTable registers itself as a listener when an edit begins, which makes this the point where
   	 * a dialog edit opens its popup.
   	 */
   	public void addCellEditorListener(CellEditorListener l)
   	{
   	    super.addCellEditorListener(l);
   	    if(useDialog) // directly prior to visible
   	    	showDialog();
   	 }
  
	/**
	 * Runs later on the event thread, so createDialog has already built the dialogs. An empty cell
	 * opens the table-and-column chooser; existing text such as "a = 1" opens the text-area dialog
	 * instead. dialog2 is modal, so setVisible blocks until it is closed.
	 */
	public void run() 
	{
		if(dialog!=null && useDialog && textField.getText().length()==0)
		{
	        dialog.setSize(400,600);
			dialog.setTitle("Select table and columns");
			dialog.setLocation(20,20);
		   	dialog.setVisible(true);
		   	return;
		}
		else
			if(dialog2!=null && useDialog && textField.getText().length()>0)
			{
				dialog2.setSize(400,600);
				dialog2.setTitle("Select table and columns");
				dialog2.setLocation(20,20);
			   	dialog2.setVisible(true);
			   	return;
			}
	}

	/**
	 * Set by focusLostStopCellEditing so that the next stopCellEditing disposes nothing; that call
	 * clears it again.
	 */
	boolean focusLost = false;
  
  
	/**
	 * Ends the edit without disposing any dialog.
	 */
	public void focusLostStopCellEditing() 
	{
		focusLost = true;
		// The edit ends here, so the next one opens its dialog again and keeps what is typed.
		showingDialog = false;
	   	fireEditingStopped();
	 }

  	/**
  	 * True from showDialog until the edit ends.
  	 */
  	protected boolean showingDialog;

  	/**
  	 * The guard queues run only once per edit, but createDialog runs on every call.
  	 */
  	protected void showDialog() 
  	{
  	    if (!showingDialog) 
  	    {
  	      showingDialog = true;
  	      SwingUtilities.invokeLater(this);
  	    }
  	    
	   	createDialog();
  	}

	/**
	 * Acts only while a dialog edit is active, so a repeated call, or one made after the
	 * window-close handler cleared the flag, disposes nothing.
	 */
	protected void dismissDialog() 
	{
  		if (showingDialog) 
  		{
    		showingDialog = false;
    		if(dialog!=null)
    			dialog.dispose();
    		if(dialog2!=null)
    			dialog2.dispose();
  		}
  	}

	/**
	 * A new JSelectTableDlg is built on every call so it receives the current table, row and
	 * column. dialog2 and its listeners are built only once, and the listeners read the row and
	 * column fields at click time, so they follow later edits.
	 */
	protected void createDialog() 
  	{
	        if (dialog==null)
	        {
	        	if (tableList ==null)
	        		tableList =new Vector();
	        	dialog= new JSelectTableDlg(textField,textField.getTopLevelAncestor(),tableList, creator, table, row, column);
	        }
	        else
	        {
	        	{
	        			dialog= new JSelectTableDlg(textField,textField.getTopLevelAncestor(),tableList, creator, table, row,column);
	        	}
	        }
	        
	      // Create the second dialog box to pop up
	 	   if(dialog2==null)
	 	   {
	 		   // The popup's owner comes from Registry.getParentFrame rather than from the table.
	 		   dialog2 = new JDialog(Registry.getParentFrame());
	 		   dialog2.setModal(true);
	 		   dialog2.getContentPane().setLayout(new GridBagLayout());
	 		   dialog2.setSize(400,600);
	 		   
	 		   dialog2.setVisible(false);
	 		   this.oklistener=new ActionListener(){
	 			   public void actionPerformed(ActionEvent evt)
	 			   {
	 				   // OK writes the typed text into the cell and stops editing, which reads the
	 				   // value back from the table and disposes the dialogs, then clears the table
	 				   // selection.
	 				   table.setValueAt(jTextArea.getText(), row, column);
	 				   stopCellEditing();
	 				   table.clearSelection();
	 			   }
	 		   };

	 		   this.cancellistener=new ActionListener(){
	 			   public void actionPerformed(ActionEvent evt)
	 			   {
	 				   cancelCellEditing();
	 			   }
	 		   };
	 		   
	 		   this.jTextArea.setBackground(new Color(208, 219, 247));
		 	   this.jTextArea.setFont(new Font("Arial", Font.PLAIN, 12));
		       Border border1 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED, Color.white, new Color(178, 178, 178));
		       this.jTextArea.setBorder(new TitledBorder(border1, "Enter your query here"));
		       this.jTextArea.setColumns(100);
		       this.jTextArea.setLineWrap(true);
		       this.jButton1.setBackground(new Color(0, 105, 255));
		       this.jButton1.setFont(new Font("Arial", Font.BOLD, 11));
		       this.jButton1.setForeground(Color.white);
		       this.jButton1.setBorder(border10);
		       // A maximum of Integer.MAX_VALUE in both directions puts no upper limit on the
		       // button's size.
		       this.jButton1.setMaximumSize(new Dimension(0x7fffffff, 0x7fffffff));
		       this.jButton1.setMinimumSize(new Dimension(91, 19));
		       this.jButton1.setPreferredSize(new Dimension(91, 19));
		       this.jButton1.setText("OK");
		       this.jButton1.setEnabled(true);
		       this.jButton1.addActionListener(oklistener);
		       this.jButton2.setBackground(new Color(0, 105, 255));
		       this.jButton2.setFont(new Font("Arial", Font.BOLD, 11));
		       this.jButton2.setForeground(Color.white);
		       this.jButton2.setBorder(border10);
		       this.jButton2.setMaximumSize(new Dimension(0x7fffffff, 0x7fffffff));
		       this.jButton2.setMinimumSize(new Dimension(81, 19));
		       this.jButton2.setPreferredSize(new Dimension(81, 19));
		       this.jButton2.setText("Cancel");
		       this.jButton2.addActionListener(cancellistener);
		 	   this.jButton2.setEnabled(true);
		 	   
		       this.jScrollPane1.getViewport().setBackground(Color.white);
		       this.jScrollPane1.setFont(new Font("Arial", Font.PLAIN, 11));
		       this.jScrollPane1.getViewport().add(this.jTextArea);
		       
		       this.jPanel1.setBackground(Color.white);
		       this.jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
		       this.jPanel1.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)),""));
		       this.jPanel1.setLayout(new GridBagLayout());
		       // Anchor 10 is CENTER and fill 1 is BOTH, so with weights of 1.0 the scroll pane
		       // fills the panel.
		       this.jPanel1.add(this.jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

		       this.jPanel2.setBackground(Color.white);
		       this.jPanel2.setFont(new Font("Arial", Font.PLAIN, 11));
		       this.jPanel2.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)),"Actions"));
		       this.jPanel2.setLayout(new GridBagLayout());
		       this.jPanel2.setEnabled(true);

		       // Fill 2 is HORIZONTAL and both weights are zero, so OK and Cancel sit side by side
		       // at their preferred widths.
		       this.jPanel2.add(this.jButton1, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 2), 0, 0));
		       this.jPanel2.add(this.jButton2, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 2), 0, 0));

		       dialog2.getContentPane().add(this.jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));
		       // Only the text panel has vertical weight, so resizing grows the text area while
		       // the action row keeps its height.
		       dialog2.getContentPane().add(this.jPanel2, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));
		       			
	            // showingDialog is cleared first, so cancelCellEditing's dismissDialog skips
	            // disposal and only the cancel event is fired.
	            dialog2.addWindowListener(new WindowAdapter(){
	                  public void windowClosing(WindowEvent e)
	                  {
	                     showingDialog = false;
	                     cancelCellEditing();
	                  }
	           });
	 	   }
	}
	
	protected boolean firstTime = true;
	
	/**
	 * Set by isCellEditable for a qualifying mouse click; read by addCellEditorListener and run.
	 */
	protected boolean useDialog;

	protected JScrollPane jScrollPane1 = new JScrollPane();
	protected JDialog dialog2=null;
	protected String currentText;
	
	/**
	 * Values used until getTableCellEditorComponent stores the edited cell.
	 */
	protected int column = 1, row = 0;
	protected JTable table;
	protected JTextField textField;
	protected JPanel jPanel1 = new JPanel();
	
	protected JPanel jPanel2 = new JPanel();
	
	protected JButton jButton1 = new JButton();
	protected JButton jButton2 = new JButton();
	protected Border border10 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(103, 101, 98), new Color(148, 145, 140));
	protected Border border11 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(103, 101, 98), new Color(148, 145, 140)); 
	protected JTextArea jTextArea = new JTextArea();
	protected JSelectTableDlg dialog = null;

	private void jbInit() throws Exception 
	{
   }

public void textField_focusLost(FocusEvent e)
{
}

}
