/*
 * Shows a modal dialog with help for one cell of a MyJTable, taken from a database query chosen by
 * the cell's column. showHelp parses xml/ColumnHelp.xml, takes the section named after the current
 * DBMS, collects its Create, Drop and Insert statements, and picks the first Column entry whose
 * attributes match the cell's column and, where required, its table. It passes the selected row
 * and those statements to Tools.MyJTableToGTT under the name COLHELP. It then runs the entry's SQL
 * and loads the result into queryTable. The table-taking constructor calls showHelp before showing
 * the dialog, and disposes the dialog instead when showHelp returns -1 or throws.
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jkje.app.Registry;
import jkje.io.CopyBook;
import jkje.jdbc.SimplePersistence;
import jkje.jdbc.SimpleQuery;
import jkje.swing.MyJTable;
import jkje.swing.VerticalView;
import jkje.tools.Locator;
import jkje.tools.Tools;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JColumnHelpDlg extends JDialog
{
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JButton jButton1 = new JButton();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JButton jButton2 = new JButton();
	JLabel jLabel1 = new JLabel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	JTextArea jTextArea1 = new JTextArea();

	/**
	 * Grid inside the scroll pane that displays the rows returned by the help query.
	 */
	MyJTable queryTable = new MyJTable();
	/**
	 * These fields are set by the four-argument constructor; showHelp works on its own parameters,
	 * not on these fields.
	 */
	MyJTable table=null;
	String DB2TableName=null;
	int column=0;
	int row=0;
	
	/**
	 * Builds the widgets with the application's parent frame as owner. An exception from jbInit is
	 * printed and otherwise ignored, which leaves a partly built dialog.
	 */
	public JColumnHelpDlg()
	{
		super(Registry.getParentFrame());
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

	/**
	 * Because the dialog is modal, setVisible(true) blocks until it is closed. If showHelp throws,
	 * the user is told why and no dialog is shown.
	 */
	public JColumnHelpDlg(MyJTable table, int row, int col, String DB2TableName)
	{
		this();
		this.table = table;
		this.column=col;
		this.DB2TableName = DB2TableName;
		
		int r = 0;

		try
		{
			 // A result of -1 means no help entry matched, and showHelp has already told the user
			 // so.
			 r = showHelp(table, row, col, DB2TableName);
		} catch (Exception e) {
			// Any exception, such as a missing help file or a missing DBMS section, is reported
			// here and then handled like a missing entry.
			JOptionPane.showMessageDialog(Registry.getParentFrame(),"Column help failed: "+e,"Information",JOptionPane.ERROR_MESSAGE);
			r = -1;
		}

		if ( r == -1 )
		{
			this.setVisible(false);
			this.dispose();
		}
		else
		{
			// The title uses the view's column name and cell value; for example, column
			// NOTICE_TYPE with value 04 gives "Help for NOTICE_TYPE 04".
			setTitle("Help for " + table.getColumnName(col) + " " + table.getValueAt(row, col));
	        setVisible(true);
		}

	    
		
		
	}
	
	/**
	 * Returns 0 after loading the result into queryTable and centring the dialog, or -1 when no
	 * Column entry matches; it does not make the dialog visible. File, parser and lookup errors
	 * are thrown to the caller.
	 */
	public int showHelp(MyJTable tbl, int row, int col, String DB2TableName)
		throws Exception
	{
		String create = "";
		String insert = "";
		String drop = "";
		// The path is relative, so it is resolved against the process's working directory, not the
		// class path.
		String colHelpFileName = "xml/ColumnHelp.xml";
		File file = new File(colHelpFileName);
	        DocumentBuilderFactory factory =
	            DocumentBuilderFactory.newInstance();
	        factory.setValidating(false);
	        // External general and parameter entities are switched off, so the parser does not
	        // pull entity text from outside this file.
	        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

	        DocumentBuilder builder = null;
	        try
	        {
	            builder = factory.newDocumentBuilder();
	        }
	        catch(ParserConfigurationException se)
	        {
	            // On failure builder stays null, and the parse below then throws a
	            // NullPointerException that reaches the caller like any other error.
	            System.out.println("ParserConfigurationException="+se.getMessage());
	        }

	        org.w3c.dom.Document document = builder.parse(file);
	        Element root = document.getDocumentElement();
	
				// Only the first element named after Registry.getDbms() is used; if there is none,
				// item(0) returns null and the next line throws.
				NodeList nl = root.getElementsByTagName(Registry.getDbms());
	
				
				NodeList ll=nl.item(0).getChildNodes();
				
				// statements used to build the temporary table for the selected row
				for ( int k=0; k < ll.getLength(); k++)
				{
					// Only direct children of the DBMS element are scanned, and when a tag appears
					// more than once, the last one wins.
					String nodeName = ll.item(k).getNodeName();
					if ( nodeName.equals("Create") )
					{
						Node node = ll.item(k);
						create = getItem(node);
					}
						
					if ( nodeName.equals("Drop") )
					{
						Node node = ll.item(k);
						drop = getItem(node);
					}

					if ( nodeName.equals("Insert") )
					{
						Node node = ll.item(k);
						insert = getItem(node);
					}
				}
				
			
				
				String SQL = "";
				
				// This second pass over the same children tries Column entries in document order,
				// and the first one whose getSql result is non-empty is used.
				for ( int k=0; k < ll.getLength(); k++)
				{
					String nodeName = ll.item(k).getNodeName();
					if ( nodeName.equals("Column") )
					{
						// The header is upper-cased and trimmed, so the ColumnName attribute must
						// be written in upper case to match.
						String tblColName=tbl.getColumnName(col).toUpperCase().trim();
						String tblColValue = String.valueOf(tbl.getModel().getValueAt(row,col));
						tblColValue=tblColValue.toUpperCase();
						Node node = ll.item(k);
						SQL = getSql(DB2TableName,tblColName, node );
	
						// A Column that matches but has no sql child yields an empty string, so
						// the search goes on to later entries.
						if ( SQL.length()>0 )break;
					}
				}
				
				if ( SQL.length() == 0 )
				{
					JOptionPane.showMessageDialog(Registry.getParentFrame(),"No help for this column but you can help by add an entry in "+file.getAbsolutePath(),"Information",JOptionPane.ERROR_MESSAGE);
					return -1;
				}
				
				
			// This call runs before the help query and receives the Drop, Create and Insert texts
			// gathered above; each is an empty string when its tag is absent.
			Tools.MyJTableToGTT(tbl,row,"COLHELP",drop,create,insert);

				SimplePersistence sp= SimplePersistence.getSimplePersistence();
		          
				
				// replaceAll reads its first argument as a regular expression, so the dot matches
				// any one character after #DB2PREFIX. For example, "#DB2PREFIX.POLICY" with prefix
				// PROD becomes "PROD.POLICY".
				SQL=SQL.replaceAll("#DB2PREFIX.",Registry.getDBPrefix()+".");
				SimpleQuery sq = new SimpleQuery(sp,SQL);
				Object o = sq.getColumn(1);
		       	String help = "";
		       	if ( o == null ) help = "value cannot be evaluated";
		       	else
		       		help = o.toString();

				 // queryTable is given the same SQL text and runs it to fill the grid shown in the
				 // dialog.
				 queryTable.setModel(SQL,null);
				 queryTable.setTableNo(1);
	
				 queryTable.executeQuery(SQL);
				 
			        // Centres the dialog on screen before the constructor makes it visible.
			        Locator.move (this,null,null,Locator.CENTERED_ON_SCREEN);
				
					
				 return 0;

	}

	/**
	 * Returns the same value as getItem(node): the text of the node's first sql child, or an empty
	 * string.
	 */
	String getCreate(Node node)
	{
		boolean found=false;
		String create="";
		NamedNodeMap attrib=node.getAttributes();
		
		create = getItem(node);
		
		
		return create;
		
	}

	/**
	 * Returns the node's sql text when its ColumnName attribute equals tblColName and, unless the
	 * table check is skipped, its TableName equals DB2TableName; otherwise it returns an empty
	 * string. Missing attributes count as empty strings, and all comparisons are case-sensitive.
	 * When DB2TableName is null, the table name is not checked either. Example:
	 * ColumnName="NOTICE_TYPE" with TableName="POLICY" matches only when DB2TableName is "POLICY".
	 */
	String getSql(String DB2TableName,String tblColName, Node node)
	{
		boolean found=false;
		
		String sql="";
		String columnName="";
		String tableName="";
		NamedNodeMap attrib=node.getAttributes();
		
		for ( int i=0; i < attrib.getLength(); i++)
		{
			String nme=attrib.item(i).getNodeName();
			if ( nme.equals("TableName") ) tableName=attrib.item(i).getNodeValue();
			if ( nme.equals("ColumnName") ) columnName=attrib.item(i).getNodeValue();
	
		}
		
		// a TableName of "*" matches the column in any table
		if (tableName.equals("*") == false && DB2TableName != null )
		{
			if ( tblColName.equals(columnName) && tableName.equals(DB2TableName) && 
					tblColName.equals(columnName)    )sql = getItem(node);			
		}
		else
		{
			if ( tblColName.equals(columnName) )sql = getItem(node);
		}
		
			
		return sql;
		
	}

	/**
	 * Finds the first direct child named sql and returns the value of that element's first child
	 * node, which is its text; it returns an empty string when there is no sql child. Only that
	 * first child node is read, and an empty sql element has none, so item(0) is null and the call
	 * throws.
	 */
	String getItem(Node node)
	{
		String sql="";	
		
		NodeList nList = node.getChildNodes();
		for ( int p=0; p < nList.getLength(); p++)
		{
			if ( nList.item(p).getNodeName().equals("sql") )
			{
				NodeList nList2 = nList.item(p).getChildNodes();
				sql = nList2.item(0).getNodeValue();
				break;
			}
		}
		
		return sql;
		
	}

	/**
	 * Maps a CopyBook field to a DB2 column type. Type 2 gives DECIMAL(length,decimals), type 4
	 * gives DECIMAL(2*length-1,decimals), type 3 gives SMALLINT and any other type gives
	 * VARCHAR(length). Each result ends in NOT NULL WITH DEFAULT and is padded with spaces so it
	 * can be concatenated.
	 */
	String getDB2Type(CopyBook cb)
	{
		int ft= cb.FIELD_TYPE;
		int fd = cb.FIELD_DECIMAL;
		int fl = cb.FIELD_LENGTH;
		
		String sfl = new Integer(fl).toString();
		String sfd = new Integer(fd).toString();
		
		String db2Type=null;
		// A type 2 field with negative decimals matches neither type 2 branch and ends up as
		// VARCHAR.
		if ( ft == 2 && fd == 0 )
		{
			db2Type=" DECIMAL("+sfl+",0) NOT NULL WITH DEFAULT ";
		}
		else
			if ( ft == 2 && fd > 0  )
			{
				db2Type=" DECIMAL("+sfl+","+sfd+") NOT NULL WITH DEFAULT ";
			}
			else
				if ( ft == 4  )
				{
					// Example: length 5 with 2 decimals gives 2*5-1 = 9 digits, so the result is "
					// DECIMAL(9,2) NOT NULL WITH DEFAULT ".
					int s = (fl*2)-1;
					int left = s-fd;
					String sleft = new Integer(s).toString();
					db2Type=" DECIMAL("+sleft+","+sfd+") NOT NULL WITH DEFAULT ";
				}
				else
					if ( ft == 3  )
					{
						db2Type=" SMALLINT NOT NULL WITH DEFAULT ";
					}
				
					else
				
						db2Type=" VARCHAR("+sfl+") NOT NULL WITH DEFAULT ";

		return db2Type;
	}

	/**
	 * Returns true when the first character, upper-cased, is V, S or 9; for example, "s12" gives
	 * true and "X(5)" gives false. An empty string throws StringIndexOutOfBoundsException.
	 */
	boolean isNumeric(String x)
	{
		
		String s = x.substring(0,1).toUpperCase();
		if ( s.equals("V")|| s.equals("S") || s.equals("9") )return true;
		
		return false;

			}
	
	/**
	 * Runs showHelp on a MyJTable over testModel for row 0, column 0 (POLCY_STATUS, value 03) with
	 * table name ABC. Any exception is swallowed silently.
	 */
	public static void main(String[] args) {
		
		
		MyJTable tbl= new MyJTable();
		
		
		tbl.setModel(testModel);
		
		JColumnHelpDlg jch = new JColumnHelpDlg();
		try {
			jch.showHelp(tbl, 0 , 0, "ABC");
		} catch (Exception e) {

		}
		
	}

    /**
     * The scroll pane holding queryTable sits in row 0 of the content pane, the button bar in row
     * 1 and the label panel in row 2. Their weights of 1.5, 0.05 and 0.01 give almost all spare
     * height to the result grid.
     */
    private void jbInit() throws Exception
    {
    	addWindowFocusListener(
    			  new WindowAdapter()
    			  { 
    			    public void windowClosing(WindowEvent e) {
    			    	setVisible(false);
    			    	dispose();
    			    }
    			  }
    			);
        setSize(new Dimension(400, 250));
        setModal(true);
        setTitle("Column Help");
        getContentPane().setBackground(Color.white);
        getContentPane().setLayout(gridBagLayout1);
        setDefaultCloseOperation(JColumnHelpDlg.DISPOSE_ON_CLOSE);
        setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        setModal(true);
        jPanel3.setBackground(Color.white);
        jPanel3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jPanel3.setLayout(gridBagLayout3);
        jPanel2.setBackground(Color.white);
        jPanel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jPanel2.setLayout(gridBagLayout2);
        jPanel1.setBackground(Color.white);
        jPanel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jPanel1.setLayout(gridBagLayout4);
        jButton1.setBackground(new Color(10, 105, 255));
        jButton1.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        jButton1.setForeground(Color.white);

        // border1, jButton3, jTextField1 and jComboBox1 are declared below this method, but field
        // initializers run before the constructor body calls jbInit, so they already exist here.
        jButton1.setBorder(border1);
        jButton1.setMaximumSize(new Dimension(47, 21));
        jButton1.setMinimumSize(new Dimension(47, 21));
        jButton1.setPreferredSize(new Dimension(47, 21));
        jButton1.setText("Close");
        jButton1.addActionListener(new JColumnHelpDlg_jButton1_actionAdapter(this));
        jScrollPane1.getViewport().setBackground(Color.white);
        jScrollPane1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jTextArea1.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jTextArea1.setEditable(false);
        jTextArea1.setLineWrap(true);
        jButton2.setBackground(new Color(10, 105, 255));
        jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        jButton2.setForeground(Color.white);
        jButton2.setBorder(border1);
        jButton2.setMaximumSize(new Dimension(77, 21));
        jButton2.setMinimumSize(new Dimension(77, 21));
        jButton2.setPreferredSize(new Dimension(77, 21));
        jButton2.addActionListener(new JColumnHelpDlg_jButton2_actionAdapter(this));
        jButton2.setText("Vertical View");
        jLabel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jButton3.setBackground(new Color(10, 105, 255));
        jButton3.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        jButton3.setForeground(Color.white);
        jButton3.setBorder(border1);
        jButton3.setMaximumSize(new Dimension(53, 21));
        jButton3.setMinimumSize(new Dimension(53, 21));
        jButton3.setPreferredSize(new Dimension(53, 21));
        jButton3.setText("Expand");
        jButton3.addActionListener(new JColumnHelpDlg_jButton3_actionAdapter(this));
        jTextField1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jTextField1.setMinimumSize(new Dimension(57, 21));
        jTextField1.setPreferredSize(new Dimension(97, 21));
        jTextField1.setText("");
        jComboBox1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jComboBox1.setMinimumSize(new Dimension(91, 21));
        jComboBox1.setPreferredSize(new Dimension(91, 21));
        jComboBox1.addItem("ITEM");
        jComboBox1.addItem("MISS");
        
        // From left to right in row 0 of jPanel2, the button bar holds Close, Vertical View and
        // Expand, then the text field and the combo box.
        jPanel2.add(jButton1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jPanel2.add(jButton2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel2.add(jButton3, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel2.add(jTextField1, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel2.add(jComboBox1, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        jPanel3.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        this.getContentPane().add(jPanel1, new GridBagConstraints(0, 0, 1, 1, 1.5, 1.5
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // A gridwidth and gridheight of 0 equal GridBagConstraints.REMAINDER, so the scroll pane
        // takes the rest of its row and column in jPanel1.
        jPanel1.add(jScrollPane1, new GridBagConstraints(0, 0, 0, 0, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jScrollPane1.getViewport().add(queryTable);
        this.getContentPane().add(jPanel3, new GridBagConstraints(0, 2, 1, 1, 0.01, 0.01
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        this.getContentPane().add(jPanel2, new GridBagConstraints(0, 1, 1, 1, 0.05, 0.05
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        

    }
    
    /**
     * A fixed two-by-two sample model that main places behind its test table.
     */
    static AbstractTableModel testModel = 
    		new AbstractTableModel() 
    		{

    		    String[][] data = {
    		              { "03", "02" },
    		              { "00", "04" } };
    		    String columnNames[] = {"POLCY_STATUS","NOTICE_TYPE"
    		             };
    		    public int getRowCount() { return data.length; }
    		    public int getColumnCount() { return columnNames.length; }
    		    public Class getColumnClass(int c) {  

                    // The class of row 0's value stands for the whole column; here every cell is a
                    // String.
                    return getValueAt(0, c).getClass();  

                } 

    		    public String getColumnName(int columnIndex)
    		    {
    		    	return columnNames[columnIndex];
    		    }

    		    public Object getValueAt(int row, int col)
    		    {
    		        return data[row][col];
    		    }
    		    
       		    public void setValueAt(Object aValue, int row, int col)
    		    {
    		        // AbstractTableModel.setValueAt does nothing, so this call leaves data
    		        // unchanged whatever aValue is.
    		        super.setValueAt(data[row][col], row, col);
    		    }
    		};
	JButton jButton3 = new JButton();
	/**
	 * A raised bevel border shared by the three buttons in the button bar.
	 */
	Border border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color(20,214,255),
			  new Color(14,150,255),
			  new Color(4,51,124),
			  new Color(7,73,178));
	JTextField jTextField1 = new JTextField();
	JComboBox jComboBox1 = new JComboBox();


    /**
     * Creates a VerticalView over the help result grid, with 0 as its second argument.
     */
    public void jButton2_actionPerformed(ActionEvent e) {
  	 VerticalView vv = new VerticalView(queryTable,0);
    }



	/**
	 * The Close button hides and disposes the dialog, which lets the modal setVisible(true) call
	 * in the constructor return.
	 */
	public void jButton1_actionPerformed(ActionEvent e)
	{
    	setVisible(false);
    	dispose();
	}
	
	public void jButton3_actionPerformed(ActionEvent e)
	{
	}


    /**
     * A window listener whose windowClosing ends the whole JVM with System.exit(0), rather than
     * closing a single window.
     */
    static class MyWindowAdapter extends WindowAdapter
    {
    	private final JColumnHelpDlg dialog;

    	MyWindowAdapter(JColumnHelpDlg dlg)
    	{
    		this.dialog = dlg;
    	}

        public void windowClosing(WindowEvent e)
        {
        	System.exit(0);
        }
      }

}
