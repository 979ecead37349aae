/*
 * Builds a Swing panel that lists the named fields of a COBOL copybook in a twelve-column table,
 * where the user types a record id next to a field and ticks the fields that belong to it. When a
 * saved table model is given, its cells are copied into the shared whereData array. Otherwise the
 * copybook, read from a file or from lines through CobolCopyBookMap, is turned into rows by
 * setUpFields. Either way jbInit then builds the table on a model that reads and writes whereData
 * directly. The button handlers and the selection listener change column 3 of that array in place
 * and fire model events to redraw, and the focus-loss handlers stop text edits so typed record ids
 * reach the array.
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

import jkje.io.CobolCopyBookMap;
import jkje.io.CopyBookNode;
import jkje.swing.TableCopyAction;
import jkje.swing.TablePasteAction;

public class JSelectCopybookFldPane extends JPanel
{
	private final long serialVersionUID = 1L;
	
	/**
	 * Header text for the twelve columns, in the same order setUpFields fills each row: 0 level, 1
	 * name, 2 record id, 3 check flag, 4 redefined name, 5 type, 6 start, 7 end, 8 length, 9
	 * decimals, 10 integer part, 11 signed.
	 */
	String [] whereColumnNames = {"Field\n Level","Field\n Name","Enter\n Record ID",
        "Check\n Field", "Group\n Redefines","Field\n Type", "Start", "End", "Field\n Length",
        "Decimal\n Places", "Mantissa", "Signed"};
    /* TABLE 1*/
    Object [][] whereData;
    
    /**
     * Built by createWhereModel and read by whereTable; it holds no copy of the data and reads
     * whereData each time it is asked, so replacing or editing that array changes what the table
     * shows.
     */
    public AbstractTableModel whereModel = null;
    /**
     * This variable is set such that if non-null  then the dialog was actually launched with a model rather than a copybook
     */
    AbstractTableModel savedModel = null;
    /**
     * Created in jbInit on whereModel; the focus handler and selection listener read its editor
     * and selection state.
     */
    public JTable whereTable;
    
    /**
     * The text-field editor set on column 2, kept so tf_focusLost can stop its edit directly.
     */
    TableCellEditor tce;
    /**
     * The table's column model, captured in jbInit to set the column 2 editor and minimum widths.
     */
    TableColumnModel tcm;
    public static final String sysSqlFileName = "xml/sysSql.xml";
    
    
    /**
     * jPanel1 becomes the button bar on row 1 of this panel, and jPanel2 holds the scrolling table
     * on row 0 under border6.
     */
    JPanel jPanel1 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel jPanel2 = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JButton jButton1 = new JButton();
    JButton jButton2 = new JButton();
    JButton jButton3 = new JButton();
    JButton jButton4 = new JButton();
    Border border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
    Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));

    Border border3 = BorderFactory.createMatteBorder(6,6,6,6,Color.white);
    Border border5 = BorderFactory.createEtchedBorder(EtchedBorder.RAISED,Color.white,new Color(178, 178, 178));
    /**
     * Titled border on the table panel that gives the user the entry instructions shown on screen.
     */
    Border border6 = new TitledBorder(border5,"Enter record id (e.g 01) on col 3 next to the required field name and check the field names relevant to this rec id");

    /**
     * The copybook is parsed here, but because savedModel is set first, jbInit copies the model's
     * cells and never uses the parsed map. A failure in jbInit is printed and leaves the panel
     * partly built.
     */
    public JSelectCopybookFldPane(File copybookName, AbstractTableModel model)
    {
        savedModel = model;  
        CobolCopyBookMap cobolCopyBookMap = new CobolCopyBookMap(copybookName);
        try
        {
            jbInit(cobolCopyBookMap);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }
    
    /**
     * Passes no copybook map, so this works only with a non-null model; a null model would send
     * the null map on to setUpFields.
     */
    public JSelectCopybookFldPane(AbstractTableModel model)
    {
        savedModel = model;  
        try
        {
            jbInit(null);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
     
    }
    
    /**
     * Shows the fields parsed from the given copybook file, with no saved model.
     */
    public JSelectCopybookFldPane(File copybookName)
    {  
        CobolCopyBookMap cobolCopyBookMap = new CobolCopyBookMap(copybookName);
        try
        {
            jbInit(cobolCopyBookMap);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }
    
    /**
     * Same as the file constructor, but the copybook text is supplied as an array of lines.
     */
    public JSelectCopybookFldPane(String[] copybook)
    {
        CobolCopyBookMap cobolCopyBookMap = new CobolCopyBookMap(copybook);
        try
        {
            jbInit(cobolCopyBookMap);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }        
    }

	/**
	 * Same as the file-and-model constructor: a non-null model takes precedence over the parsed
	 * lines.
	 */
	public JSelectCopybookFldPane(String[] copybook, AbstractTableModel model) {
		
		savedModel = model;
		CobolCopyBookMap cobolCopyBookMap = new CobolCopyBookMap(copybook);
		try {
			jbInit(cobolCopyBookMap);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Stand-alone demo that shows the pane for a fixed local copybook path in a 400 by 400 frame.
	 */
	public static void main (String [] args) {
    	JFrame jf = new JFrame();
    	JSelectCopybookFldPane pane = new JSelectCopybookFldPane(new File("c:\\temp\\RSKWBL COPY.TXT"));
    	jf.getContentPane().add(pane);
    	jf.setSize(400,400);
    	jf.setVisible(true);
    }

    /**
     * Lays out the table and button bar, fills whereData from the model or the copybook, then sets
     * up the table's selection, editors, key bindings and focus handling.
     */
    private void jbInit(CobolCopyBookMap cobolCopyBookMap) throws Exception {
        this.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        this.setLayout(gridBagLayout2);
        jPanel1.setBackground(Color.white);
        jPanel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jPanel1.setLayout(gridBagLayout2);
        jPanel2.setLayout(gridBagLayout3);
        jButton2.setBackground(new Color(0, 105, 255));
        jButton2.setForeground(Color.white);
        jButton2.setMaximumSize(new Dimension(61, 21));
        jButton2.setMinimumSize(new Dimension(61, 21));
        jButton2.setPreferredSize(new Dimension(61, 21));
        jButton2.addActionListener(new JSelectCopybookFldPane_jButton2_actionAdapter(this));
        jButton1.setForeground(Color.white);
        jButton1.addActionListener(new JSelectCopybookFldPane_jButton1_actionAdapter(this));
        // OK and Cancel are built and placed but hidden, so only Select All and Unselect All show
        // in the bar.
        jButton1.setVisible(false);
        jPanel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jPanel2.setBorder(border6);
        jPanel2.setToolTipText("");
        // A weighty of 0.9 for the table row against 0.1 for the button row gives the table nearly
        // all extra vertical space.
        this.add(jPanel2, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.9
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jButton1.setBackground(new Color(0, 105, 255));
        jButton1.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        jButton1.setBorder(border2);
        jButton1.setMaximumSize(new Dimension(61, 21));
        jButton1.setMinimumSize(new Dimension(61, 21));
        jButton1.setPreferredSize(new Dimension(61, 21));
        jButton1.setText("OK");
        this.add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.1
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        jButton2.setBorder(border1);
        jButton2.setText("Cancel");     
        jButton2.setVisible(false);
        jPanel2.setBackground(Color.white);
        jButton3.setForeground(Color.white);
        jButton3.setBackground(new Color(0, 105, 255));
        jButton3.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color(0, 214, 255),new Color(0, 150, 255),new Color(0, 51, 124),new Color(0, 73, 178)));
        jButton3.setMaximumSize(new Dimension(63, 21));
        jButton3.setMinimumSize(new Dimension(63, 21));
        jButton3.setPreferredSize(new Dimension(63, 21));
        jButton3.setText("Select All");
        jButton3.addActionListener(new JSelectCopybookFldPane_jButton3_actionAdapter(this));
        jButton4.setForeground(Color.white);
        jButton4.setBackground(new Color(0, 105, 255));
        jButton4.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color(0, 214, 255),new Color(0, 150, 255),new Color(0, 51, 124),new Color(0, 73, 178)));
        jButton4.setMaximumSize(new Dimension(91, 21));
        jButton4.setMinimumSize(new Dimension(91, 21));
        jButton4.setPreferredSize(new Dimension(91, 21));
        jButton4.setText("Unselect All");
        jButton4.addActionListener(new JSelectCopybookFldPane_jButton4_actionAdapter(this));
        jPanel1.add(jButton1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(jButton2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(jButton3, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(jButton4, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // A saved model takes precedence over the copybook map.
        if(savedModel != null)
        {
            // The model can be created before whereData is set because its methods read the field
            // only when the table calls them.
            createWhereModel();
            // Rows are sized from the saved model and each cell's object reference is stored as
            // is, so the rows share value objects with the saved model.
            whereData = new Object[savedModel.getRowCount()][12];
            for(int j =0; j< savedModel.getRowCount();j++)
            {
                for(int k=0; k < savedModel.getColumnCount();k++)
                {
                    Object aVal = savedModel.getValueAt(j, k);
                    whereData[j][k]=aVal;
                }
            }
            whereTable = new JTable(whereModel);
        }
        else
        {
            setUpFields(cobolCopyBookMap);
            createWhereModel( );
            whereTable = new JTable( whereModel);
        }
 
        // With auto-resize off, columns keep their widths and the scroll pane scrolls sideways
        // instead of squeezing them.
        whereTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        whereTable.getTableHeader().setReorderingAllowed( false );
 
        whereTable.setRowSelectionAllowed(true);
        whereTable.setColumnSelectionAllowed(false);
        whereTable.setCellSelectionEnabled(true);

        // Ctrl+C and Ctrl+V are bound to the table copy and paste actions only while the table
        // itself has focus.
        whereTable.registerKeyboardAction(
             new TableCopyAction(),
             KeyStroke.getKeyStroke("ctrl C"),
             JComponent.WHEN_FOCUSED);
        whereTable.registerKeyboardAction(
            new TablePasteAction(),
             KeyStroke.getKeyStroke("ctrl V"),
             JComponent.WHEN_FOCUSED);

        // Row selection drives ListSelectionAction, which flips the check flag of selected rows
        // when a multi-row selection settles.
        ListSelectionModel rowSM = whereTable.getSelectionModel();
        ListSelectionAction listSelectionAction = new ListSelectionAction();
        rowSM.addListSelectionListener(listSelectionAction);
        rowSM.clearSelection();
        rowSM.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The listener returns at once while the model reports adjusting, so nothing is flipped
        // while this flag remains set.
        rowSM.setValueIsAdjusting(true);
        
//      Use the table's column model.
        JTableHeader th = whereTable.getTableHeader();
        th.setBackground(new Color(10,36,106));
        th.setForeground(Color.white);
        tcm = whereTable.getColumnModel();

        // Column 2 gets a plain text-field editor whose focus listener commits the typed record id
        // when the field loses focus.
        JTextField tf = new JTextField();
        tf.addFocusListener(new JSelectCopybookFldPane_tf_focusAdapter(this));
        tce = new DefaultCellEditor(tf);
        tcm.getColumn(2).setCellEditor(tce);

        Font font = whereTable.getFont();
        int size = font.getSize();
        // Minimum widths keep the field name and record id columns readable while auto-resize is
        // off.
        tcm.getColumn(1).setMinWidth(110);
        tcm.getColumn(2).setMinWidth(90);
        whereTable.addFocusListener(new whereTable_focusAdapter(this));
       
        jPanel2.add(new JScrollPane(whereTable), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }
    
    /**
     * Makes two passes over the copybook nodes. The first drops nodes whose name is null or
     * exactly FILLER, so the row array can be sized to the named fields. The second turns each
     * kept node into a row of display strings.
     */
    void setUpFields(CobolCopyBookMap cobolCopyBookMap)
    {
        Vector fields = cobolCopyBookMap.getCopyBookFields();
        Enumeration fieldEnum = fields.elements();
        int fillerCount = 0;
        Vector namedFields = new Vector();
        int maxWidth = 0;
        while (fieldEnum.hasMoreElements())
        {    
    	    CopyBookNode cp = (CopyBookNode)(CopyBookNode)fieldEnum.nextElement();
    	    String fn = cp.FIELD_NAME;
            if(fn==null || fn.equals("FILLER"))
            {
                fillerCount++;
            }
            else
            {
              namedFields.addElement(cp);
            }
        }
        // Twelve columns per row, matching whereColumnNames.
        whereData = new Object[ namedFields.size() ][ 12 ];
        // Starts at -1 and is incremented before each write, so the first kept field goes to row
        // 0.
        int i1=-1;
        Enumeration namedEnum = namedFields.elements();
        while (namedEnum.hasMoreElements())
        {
            CopyBookNode cp = (CopyBookNode)(CopyBookNode)namedEnum.nextElement();
            String fn = cp.FIELD_NAME.trim();
            int fl = cp.FIELD_LEVEL;
            int ft = cp.FIELD_TYPE;
            // Maps the numeric type code to a label: 1 ALPHA, 2 NUMERIC, 3 COMP, 4 COMP-3, 5
            // COMP-1, 7 COMP-2; any other code stays "Alpha".
            String fts = "Alpha";
            if(ft==2)
                fts = "NUMERIC";
            if(ft==1)
                fts = "ALPHA";
            if(ft==3)
                fts = "COMP";
            if(ft==5)
                fts = "COMP-1";
            if(ft==7)
                fts = "COMP-2";
            if(ft==4)
                fts = "COMP-3";           
            int len = 0;
            // A positive group length wins over the item length, so a group row spans all of its
            // subordinate fields.
            if(cp.FIELD_GROUP_LEN>0)
            {
              len = cp.FIELD_GROUP_LEN;
            }
            else
            {
              len = cp.FIELD_LENGTH;
            }
            int start = cp.FIELD_OFFSET;
            String startx = new Integer(start).toString();
            // End is inclusive: a field at offset 1 with length 5 gives end 1+5-1 = 5.
            int end = start+len-1;
            String endx = new Integer(end).toString();
            String sfl = new Integer(fl).toString();
            if(!fn.equals("FILLER"))
            {
                i1++;
            	whereData[ i1 ][ 0 ] = sfl;
            	whereData[ i1 ][ 1 ] = fn;
	            maxWidth = Math.max(maxWidth, fn.length());
	            whereData[i1][2]= "";
	            // Every field starts checked; the user unchecks the fields that do not belong to
	            // the record id.
	            whereData[i1][3] = Boolean.TRUE; 
	            whereData[i1][4] = cp.REDEFINED_NAME;
                whereData[i1][5] = fts;
                whereData[i1][6] = startx;
                whereData[i1][7] = endx;
                whereData[i1][8] = new Integer(len).toString();
                whereData[i1][9] = new Integer(cp.FIELD_DECIMAL).toString();
                // The Mantissa column is filled from the node's integer-part count.
                whereData[i1][10] = new Integer(cp.FIELD_INTEGER_PART).toString();
                whereData[i1][11] = new Boolean(cp.FIELD_SIGNED);            	
            }             
        }      
    }
    
    public void jButton1_actionPerformed(ActionEvent e)
    {
        String s = "";
    }

    public void jButton2_actionPerformed(ActionEvent e) {
    }

    /**
     * Select All: sets the check flag in column 3 of every row to true, then fires a full data
     * change so all checkboxes repaint.
     */
    public void jButton3_actionPerformed(ActionEvent e) {
        for(int i=0;i<whereModel.getRowCount();i++)
        {
            Boolean t = new Boolean(true);
            Boolean f = new Boolean(false);
            whereData[i][3] = t;
        }
        whereModel.fireTableDataChanged();

    }

    /**
     * Unselect All: the same loop as Select All, but every check flag is set to false.
     */
    public void jButton4_actionPerformed(ActionEvent e) {

        for(int i=0;i<whereModel.getRowCount();i++)
        {
            Boolean t = new Boolean(true);
            Boolean f = new Boolean(false);
            whereData[i][3] = f;
        }
        whereModel.fireTableDataChanged();

    }
    
    /**
     * Builds an anonymous model backed by whereData. The row count is the array length and the
     * column count is the header count. Only columns 1, 2 and 3 are editable, and the
     * non-short-circuit | gives the same result as || here. Each edit is written straight into the
     * array.
     */
    public AbstractTableModel createWhereModel()
    {       
        whereModel = new AbstractTableModel() {
        	/**
			 * Serializable 
			 */
			private final long serialVersionUID = 1L;

			public int getRowCount(){
                return whereData.length;
            }

            public int getColumnCount(){
                return whereColumnNames.length;
            }

            // Column 3 reports Boolean so JTable renders and edits it as a checkbox. Every other
            // column is treated as String.
            public Class getColumnClass(int column) {
                if(column == 3){
                  return Boolean.class;
                }else{
                  return String.class;
                }
            }

            public String getColumnName(int column){
                return whereColumnNames[column];
            }

            public void setValueAt(Object value, int row, int col){
                    whereData[row][col] = value;
            }

            public Object getValueAt(int row, int col){
               return whereData[row][col];
            }

            public boolean isCellEditable( int row, int column){
                return column == 1 |column == 2 | column == 3;
            }
        };
        return whereModel;
    }
    /**
     * Flips the check flag on each selected row of a selection of several rows, and redraws them.
     * A single row is left to its check box, whose own click flips it. Each cell in column 3 must
     * hold a Boolean or the cast fails.
     */
    class ListSelectionAction implements ListSelectionListener{
        public void valueChanged(ListSelectionEvent e){
            int minIndex = 0;
            int maxIndex = 0;
            ListSelectionModel lsm = (ListSelectionModel)e.getSource();
            if ( lsm.getValueIsAdjusting() ) return;
              if (lsm.isSelectionEmpty()) {
              } else {
                   minIndex = lsm.getMinSelectionIndex();
                   maxIndex = lsm.getMaxSelectionIndex();
                   // The minIndex < maxIndex test skips the loop for a one-row selection. For rows
                   // 2 and 5 selected with 3 and 4 not selected, only rows 2 and 5 flip.
                   for (int i = minIndex; i <= maxIndex && minIndex < maxIndex; i++) {
                        if (!lsm.isSelectedIndex(i)) continue;
                        Object o = whereData[i][3];
                        Boolean b = (Boolean)o;
                        boolean bb = b.booleanValue();
                        whereData[i][3]= new Boolean(!bb);
                   }
                   // Fires an update for the whole min to max span, including any unselected rows
                   // in between.
                   whereModel.fireTableRowsUpdated(minIndex, maxIndex);
              }
         }
    }
    /**
     * When the table loses focus during an edit, the edit is committed unless the editing column
     * is the Boolean checkbox column.
     */
    public void whereTable_focusLost(FocusEvent e) {
        if (whereTable.getCellEditor() != null ) {
            int index = whereTable.getEditingColumn();
            if ( whereTable.getColumnClass(index) !=
                Boolean.class) {
                whereTable.getCellEditor().stopCellEditing();
            }
        }
    }
    /**
     * Commits the record-id editor whenever its text field loses focus, so a typed value is stored
     * even if the user clicks away.
     */
    public void tf_focusLost(FocusEvent e) {
        tce.stopCellEditing();
    }
}
