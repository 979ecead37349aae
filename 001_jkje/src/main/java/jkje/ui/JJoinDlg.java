/*
 * Modal Swing dialog that builds a SQL join expression from three grids and writes the finished
 * text into one cell of the caller's table. Construction runs jbInit, which fills the join-type
 * combo from a constants file, queries the catalog for view names to feed a list editor, wires
 * editors and selection listeners, lays out the panels and shows the dialog. Because the dialog is
 * modal, the constructor returns only after the dialog is hidden. The grids for table A, table B
 * and the ON conditions read and write the arrays data1, data2 and data3 through anonymous
 * AbstractTableModels. A shared ListSelectionAction swaps each column's editor between a picker
 * and a text-area editor as rows are selected. Ok concatenates the grid contents, stores the text
 * at (row, column) of jTable and disposes the dialog; Cancel and closing the window only dispose
 * it.
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jkje.app.Registry;
import jkje.jdbc.JDBCTableAdapter;
import jkje.swing.JListCellEditor;
import jkje.swing.JListCellRenderer;
import jkje.swing.JTextAreaCellEditor;
import jkje.swing.WhereCellEditor;
import jkje.tools.Tools;

public class JJoinDlg extends JDialog 
{
Vector tableList=null;
/**
 * Schema owner, uppercased in every catalog query and passed to both WhereCellEditors.
 */
String creator       = "";
/**
 * Caller's table and the cell (row, column) that receives the join text on Ok; setRow and
 * setColumn can retarget that cell before Ok.
 */
JTable jTable 	     = null;
int row = 0;
int column = 0;
/**
 * Column models are kept so ListSelectionAction can replace column editors after construction.
 */
TableColumnModel tcm3;
TableColumnModel tcm1;
TableColumnModel tcm2;
/**
 * jList1 offers catalog view names for column 0 of both table grids, jList3 offers the letters A–Z
 * for the alias column, and jList4 offers comparison operators for the condition grid.
 */
JListCellEditor jList1;
JListCellEditor jList3;
JListCellEditor jList4;
/**
 * Editor swapped into a column when the selected row's cell already holds text, so the existing
 * value is edited in place rather than picked again.
 */
JTextAreaCellEditor jTextAreaCellEditor;
/**
 * XML resource paths passed to Tools: the first is looked up for per-DBMS catalog SQL, the second
 * for the per-DBMS list of join types.
 */
final public static String sysSqlFileName  = "xml/sysSql.xml";
final public static String constFileName   = "xml/Constants.xml";

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JLabel jLabel4 = new JLabel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  Border border1 = BorderFactory.createEtchedBorder(0,Color.white,new Color(178, 178, 178));
  Border border2 = new TitledBorder(border1,"Select Tables for FROM clause");
  String sep = "";
  String sql = "";
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  Border border3 = BorderFactory.createEtchedBorder(0,Color.white,new Color(178, 178, 178));
  Border border4 = new TitledBorder(border3,"Select A Table");
  Border border5 = BorderFactory.createEtchedBorder(0,Color.white,new Color(178, 178, 178));
  Border border6 = new TitledBorder(border5,"Check Columns");
  Border border7 = BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178));
  Border border8 = new TitledBorder(border7,"then check required columns");
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JScrollPane jScrollPane2 = new JScrollPane();
  JScrollPane jScrollPane1 = new JScrollPane();
  JScrollPane jScrollPane3 = new JScrollPane();
  /**
   * Single-selection list; each settled selection loads column names through getColumns, and
   * refresh replaces its contents.
   */
  protected JList jList = new JList();
  JTable jTable1 = new JTable();
  JTable jTable2 = new JTable();
  JTable jTable3 = new JTable();
  AbstractTableModel model = null;
  JComboBox jComboBox1 = new JComboBox();
	/**
	 * Operand editors for condition columns 0 and 2; each gets the creator and the table names
	 * currently entered in grid A or grid B respectively.
	 */
	WhereCellEditor editor1;
	WhereCellEditor editor2;
	Boolean t = new Boolean(true);
	Boolean f = new Boolean(false);
  Border border9 = BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178));
  Border border10 = new TitledBorder(border9,"On");
  Border border11 = BorderFactory.createEtchedBorder(0,Color.white,new Color(178, 178, 178));
  Border border12 = new TitledBorder(border11,"Select Table A");
  Border border13 = BorderFactory.createEtchedBorder(0,Color.white,new Color(178, 178, 178));
  Border border14 = new TitledBorder(border13,"Select Table B");
  /**
   * One listener instance per grid; the handler tells the grids apart by comparing the event
   * source with rowSM1, rowSM2 and rowSM3.
   */
  ListSelectionAction listSelectionAction2;
  ListSelectionAction listSelectionAction1;
	ListSelectionAction listSelectionAction3;
  ListSelectionModel rowSM2 ;
  ListSelectionModel rowSM1 ;
	ListSelectionModel rowSM3 ;
	AbstractTableModel model1 = null;
	AbstractTableModel model2 = null;
	AbstractTableModel model3 = null;
	Vector tblList = null;
	/**
	 * One row of table name and alias, so grid A holds exactly one table; data2 has the same shape
	 * for grid B.
	 */
	Object data1[][] = new Object[1][2];
	String columnNames1[] = {
		"Table Name",
		"1-letter id"};
	Object data2[][] = new Object[1][2];
	String columnNames2[] = {
		"Table Name",
		"1-letter id"};
	/**
	 * Fixed 100 rows of operand 1, operator, operand 2, AND and OR; the model always reports all
	 * 100 rows, and Ok skips the incomplete ones.
	 */
	Object data3[][] = new Object[100][5];
	String columnNames3[] = {
		"Operang 1",
		"Operator",
		"Operand 2",
		"AND",
		"OR"};
	/**
	 * Last selected row of each grid, -1 until the user selects a row there.
	 */
	int rowSelected1 = -1;
	int rowSelected2 = -1;
	int rowSelected3 = -1;

 /**
  * The container must be a JDialog, because it is cast to one for the owner; any other type throws
  * ClassCastException. The text-area editor is created before jbInit because jbInit's listeners
  * swap it into columns. Exceptions from jbInit are only printed, which can leave a partly built
  * dialog.
  */
 public JJoinDlg(Container c,Vector listData,String creator ,JTable table,int row,int column)
 {
 super((JDialog)c);
 this.tableList =listData;
 this.creator = creator;
 this.jTable = table;
 this.row = row;
 this.column = column;
 jTextAreaCellEditor = new JTextAreaCellEditor(new JTextField());
    try 
     {
      jbInit();
     }
     catch(Exception ex) 
     {
      ex.printStackTrace();
     }
 }

 public static void main(String[] Args)
 {
	 Vector v = new Vector();
	 v.addElement("test1");
	 v.addElement("test2");
	 v.addElement("test3");
	 Container c = new Container();
 }
   /**
    * Steps run in a fixed order: join types, alias letters, grid models, catalog names, editor
    * assignment, layout, and finally setVisible. Models must be set before getColumnModel is read,
    * because the columns come from the model's column count.
    */
   private void jbInit() throws Exception 
   {
		 // Closing from the title bar disposes the dialog without touching the caller's table, the
		 // same as Cancel.
		 addWindowListener(new MyWindowAdapter(this));
		 this.border6 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),"Check Required Columns");
		 this.setTitle("Join Tables");
		 this.setModal(true);
     this.getContentPane().setBackground(Color.white);
     this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
     this.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
     this.getContentPane().setLayout(gridBagLayout1);
     jPanel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
     jPanel1.setLayout(gridBagLayout3);
     jButton1.setBackground(new Color(0,105,255));
     jButton1.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
     jButton1.setForeground(Color.white);
     jButton1.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color(0,214,255), new Color(0,150,255),new Color(0,51,124), new Color(0,73,178)));
     jButton1.setMaximumSize(new Dimension(71, 21));
     jButton1.setMinimumSize(new Dimension(71, 21));
     jButton1.setPreferredSize(new Dimension(71, 21));
     jButton1.setToolTipText("");
     jButton1.setText("Cancel");
     jButton1.addActionListener(new JJoinDlg_jButton1_actionAdapter(this));
     jButton2.setBackground(new Color(0,105,255));
     jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
     jButton2.setForeground(Color.white);
     jButton2.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,new Color(0,214,255), new Color(0,150,255),new Color(0,51,124), new Color(0,73,178)));
     jButton2.setMaximumSize(new Dimension(63, 21));
     jButton2.setMinimumSize(new Dimension(63, 21));
     jButton2.setPreferredSize(new Dimension(63, 21));
     jButton2.setText("Ok");
     jButton2.addActionListener(new JJoinDlg_jButton2_actionAdapter(this));
     jLabel4.setBackground(new Color(208,219,247));
     jLabel4.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
     jLabel4.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
     jLabel4.setMinimumSize(new Dimension(81, 19));
     jLabel4.setOpaque(true);
     jLabel4.setPreferredSize(new Dimension(81, 19));
     jLabel4.setText("Join Type");
     jComboBox1.setBackground(Color.white);
     jComboBox1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
     jComboBox1.setMinimumSize(new Dimension(131, 19));
     jComboBox1.setPreferredSize(new Dimension(131, 19));
     jComboBox1.setEditable(true);
   	// Looks up the join-type list for the current DBMS. Any exception is swallowed and leaves vv
   	// null, so nothing is added. A found list is also stored in Registry.
   	Vector vv = null;
   	try
   		{
   	  	vv = Tools.getList("Joins",Registry.getDbms(),constFileName);
   	  }
   	catch (Exception ee){}
   	if (vv != null )
   		{
	   	Registry.setJoinList(vv);
	   	for (Enumeration en = vv.elements(); en.hasMoreElements();)
	    	jComboBox1.addItem(en.nextElement());
   	  }
   	// Falls back to the "Default" entry when the DBMS-specific list is missing or empty. The combo
   	// is editable, so a typed join type is also accepted.
   	if (jComboBox1.getItemCount() == 0)
   		{
   		 try
	   		{
	   	  	vv = Tools.getList("Joins","Default",constFileName);
	   	  }
	   	 catch (Exception ee){}
	   	 if (vv != null )
	   		{
		   	Registry.setJoinList(vv);
		   	for (Enumeration en = vv.elements(); en.hasMoreElements();)
		    	jComboBox1.addItem(en.nextElement());
	   	  }
   		}
			jPanel2.setBackground(Color.white);
     jPanel2.setLayout(gridBagLayout2);
     jPanel1.setBackground(Color.white);
     jPanel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
     jPanel1.setBorder(border10);
     jPanel3.setBackground(Color.white);
     jPanel3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
     jPanel3.setBorder(border14);
     jPanel3.setLayout(gridBagLayout4);
     jPanel4.setBackground(Color.white);
     jPanel4.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
     jPanel4.setBorder(border12);
     jPanel4.setLayout(gridBagLayout4);
     // The single letters A through Z feed jList3, the picker for each grid's alias column.
     Vector tblList5 = new Vector();
   	tblList5.addElement("A");
		tblList5.addElement("B");
		tblList5.addElement("C");
		tblList5.addElement("D");
		tblList5.addElement("E");
		tblList5.addElement("F");
		tblList5.addElement("G");
		tblList5.addElement("H");
		tblList5.addElement("I");
		tblList5.addElement("J");
		tblList5.addElement("K");
		tblList5.addElement("L");
		tblList5.addElement("M");
		tblList5.addElement("N");
		tblList5.addElement("O");
		tblList5.addElement("P");
		tblList5.addElement("Q");
		tblList5.addElement("R");
		tblList5.addElement("S");
		tblList5.addElement("T");
		tblList5.addElement("U");
		tblList5.addElement("V");
		tblList5.addElement("W");
		tblList5.addElement("X");
		tblList5.addElement("Y");
		tblList5.addElement("Z");
		jList3 = new JListCellEditor(new JTextField());
   	jList3.setListData(tblList5);
     jTable1.setToolTipText("Double click on the required cell to select table names");
     jTable1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
     jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
     jTable1.setCellSelectionEnabled(true);
     model1 = createModel1();
     jTable1.setModel(model1);
     jTable1.addFocusListener(new JJoinDlg_jTable1_focusAdapter(this));
	  tcm1 = jTable1.getColumnModel();
	  JTextField jTblTextField1 =new JTextField();
	  // jList1 and jList4 share the same text field instance.
	  jList1 = new JListCellEditor(jTblTextField1);
	  JTableHeader th1 = jTable1.getTableHeader();
	  th1.setBackground(new Color(10,36,106));
	  th1.setForeground(Color.white);
	  listSelectionAction1 = new ListSelectionAction();
	  rowSM1 = jTable1.getSelectionModel();
	  rowSM1.addListSelectionListener(listSelectionAction1);
		
     jTable2.setToolTipText("Double click on the required cell to select table names");
     jTable2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
     jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
     jTable2.setCellSelectionEnabled(true);
     model2 = createModel2();
     jTable2.setModel(model2);
     jTable2.addFocusListener(new JJoinDlg_jTable2_focusAdapter(this));
	  tcm2 = jTable2.getColumnModel();
	  JTableHeader th2 = jTable2.getTableHeader();
	  th2.setBackground(new Color(10,36,106));
	  th2.setForeground(Color.white);
	  listSelectionAction2 = new ListSelectionAction();
	  rowSM2 = jTable2.getSelectionModel();
	  rowSM2.addListSelectionListener(listSelectionAction2);

   // Fills the table-name picker with views owned by creator, ordered by name.
   tblList = new Vector();
   JDBCTableAdapter jt = new JDBCTableAdapter();
   // quotes are doubled so the creator stays inside the SQL string literal
   String sql = "Select NAME from sysibm.systables where type = 'V' and creator = '" +creator.toUpperCase().replace("'", "''")+"' order by NAME";
   String s1="";
	 try
		{
		 // A per-DBMS "systables" query from sysSql.xml replaces the built-in query when present.
		 // Its #tblCreator placeholder is filled with the uppercased, quote-doubled creator. A
		 // lookup failure leaves s1 empty and keeps the default query.
		 s1 =  (String) Tools.getSql(Registry.getDbms(),"systables",sysSqlFileName);
		}
	 catch (Exception ee){}
	 if ( s1.length() > 0 )
		 {
		  s1 = s1.replaceAll("#tblCreator",creator.toUpperCase().replace("'", "''"));
		  sql = s1.trim().trim(); 
	   }
   Object name = "";
   // The first and last characters of each row's string form are dropped; for example, a row
   // printing as [EMP] becomes EMP.
   Vector v = jt.getRows(sql );
   if (v != null)
   		{
   		for (Enumeration e = v.elements(); e.hasMoreElements() ; ) 
   		 {
   		  name = e.nextElement();
   		  String s = name.toString();
   		  tblList.addElement(s.substring(1,s.length()-1));
   		 }
   		jList1.setListData(tblList);
   	 } 			
	 // When the query returns null, four placeholder names fill the picker so the editor still has
	 // entries.
	 if (v==null)
		{
		tblList.addElement("table 1");
		tblList.addElement("table 2");
		tblList.addElement("table 3");
		tblList.addElement("table 4");
		jList1.setListData(tblList);
		}
		jList4 = new JListCellEditor(jTblTextField1);
		Vector  tblList4 = new Vector();
    tblList4.addElement("=");
		tblList4.addElement("<>");
		tblList4.addElement("<");
		tblList4.addElement(">");
		tblList4.addElement("IN");
		tblList4.addElement("NOT IN");
		tblList4.addElement("BETWEEN");
		tblList4.addElement("EXISTS");
		tblList4.addElement("NOT EXISTS");
		jList4.setListData(tblList4);
		// Column 0 of both table grids starts with the name picker and column 1 with the letter
		// picker; ListSelectionAction may later swap in the text-area editor.
		tcm1.getColumn(0).setCellEditor(jList1);
		tcm2.getColumn(0).setCellEditor(jList1);
		tcm1.getColumn(1).setCellEditor(jList3);
		tcm2.getColumn(1).setCellEditor(jList3);
		jTable3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jTable3.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    jTable3.setColumnSelectionAllowed(true);
    model3 = createModel3();
    jTable3.setModel(model3);
    jTable3.addFocusListener(new JJoinDlg_jTable3_focusAdapter(this));
    JTextField jt1 =new JTextField();
 		editor1 = new WhereCellEditor(jt1);
 		editor1.setTableCreator(creator);
		rowSM3 = jTable3.getSelectionModel();
	  tcm3 = jTable3.getColumnModel();
	  // Operand columns 0 and 2 use the WhereCellEditors, and the operator column 1 uses jList4.
	  tcm3.getColumn(0).setCellEditor(editor1);
		JTextField jt2 =new JTextField();
 		editor2 = new WhereCellEditor(jt2);
 		editor2.setTableCreator(creator);
	  tcm3.getColumn(2).setCellEditor(editor2);
	  tcm3.getColumn(1).setCellEditor(jList4);
	  listSelectionAction3 = new ListSelectionAction();
	  rowSM3 = jTable3.getSelectionModel();
	  rowSM3.addListSelectionListener(listSelectionAction3);
		
     jScrollPane2.getViewport().setBackground(Color.white);
     jScrollPane2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
     jScrollPane1.getViewport().setBackground(Color.white);
     jScrollPane3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
     jScrollPane3.getViewport().setBackground(Color.white);
     jScrollPane1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
	   // Single selection means jList_valueChanged sees at most one selected value.
	   DefaultListSelectionModel lsm = new DefaultListSelectionModel();
	   lsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	   this.jList.setSelectionModel(lsm);
	   JListCellRenderer jcl = new JListCellRenderer();
	   jList.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
	   jList.setCellRenderer(jcl);
     jList.addListSelectionListener(new JJoinDlg_jList_listSelectionAdapter(this));
     jScrollPane1.getViewport().add(jTable2);
     // Content rows from top to bottom: grid A, grid B, the ON conditions grid, and the button
     // row. The button row has low weight, so most extra height goes to the grids.
     this.getContentPane().add(jPanel4, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
     this.getContentPane().add(jPanel3, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
     this.getContentPane().add(jPanel1, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
     this.getContentPane().add(jPanel2, new GridBagConstraints(0, 3, 1, 1, 0.1, 0.1
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
     jScrollPane2.getViewport().add(jTable3);
     jPanel1.add(jScrollPane2, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
     jPanel3.add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.1
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
     jScrollPane3.getViewport().add(jTable1);
     jPanel4.add(jScrollPane3, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.1
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

     // Button row order by gridx: Cancel, Ok, the "Join Type" label, then the combo.
     jPanel2.add(jButton1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
     jPanel2.add(jButton2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
     jPanel2.add(jComboBox1, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
     jPanel2.add(jLabel4, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    // setVisible is the last step because, with the dialog modal, this call blocks until Ok,
    // Cancel or window close hides it.
    this.setSize(new Dimension(700, 500));
    this.setTitle("Join Tables");
	
 		this.setVisible(true);
  }


/**
 * Replaces the single-selection list's entries. The list's selection listener still loads columns
 * when a new entry is picked.
 */
public void refresh(Vector tblList)
 {
 jList.setListData(tblList);
 }

 public void setRow(int row)
 {
  this.row = row;
 }

 public void setColumn(int column)
 {
 this.column = column;
 }


  /**
   * Assembles "tableA alias JOIN tableB alias On conditions" and stores it in the caller's cell.
   * For example, grid A = EMP/E, join type INNER JOIN, grid B = DEPT/D and one condition EMPNO =
   * DEPTNO give "EMP as E INNER JOIN DEPT as D On E.EMPNO = D.DEPTNO".
   */
  public void jButton2_actionPerformed(ActionEvent e) 
  {
		String str = "";
		String str1 = "";
		String str2 = "";
		String str3 = "";
		String str4 = "";
  	String sql  = "";
  	String where = "";
  	String joinType = "";
  	String pr1="";
  	String pr2="";
    String sep = "";
	  for ( int i=0; i < jTable1.getRowCount(); i++)
      {
       str = (String)jTable1.getValueAt(i,0);
       String s = (String)jTable1.getValueAt(i,1);
       
       // Rows with a null or blank table name are skipped. A missing alias becomes empty, which
       // leaves only a trailing space after the name.
       if (str == null)
				continue;
			if (s == null)
				s="";
			if (s.length() > 0)
				s = "as "+s;
			str = str.trim();
			if (str.length() == 0)
				continue;
			str1 = str ;
       
	   	sql += str1 + " " + s;
	   	}
  	// The combo's current item goes between the two table parts, surrounded by spaces.
  	joinType = (String)jComboBox1.getSelectedItem();  
		sql += " "+joinType+" ";	 
	  for ( int i=0; i < jTable2.getRowCount(); i++)
      {
       str = (String)jTable2.getValueAt(i,0);
       String s = (String)jTable2.getValueAt(i,1);
       if (str == null)
				continue;
			str = str.trim();
			if (s == null)
				s="";
			if (s.length() > 0)
				s = "as "+s;
			if (str.length() == 0)
				continue;
			str2 = str ;
			sql += str2 + " " + s;
       }
	 //Build the where clause
	 where = "";
	 // For each condition row, a checked AND wins over OR. The connector is appended after the
	 // row, so it links that row to the next one.
	 for ( int i=0; i < jTable3.getRowCount(); i++)
      {
			str4 = "";
       str1 = (String)jTable3.getValueAt(i,0);
       str2 = (String)jTable3.getValueAt(i,1);
       str3 = (String)jTable3.getValueAt(i,2);
       Boolean bb = (Boolean) jTable3.getValueAt(i,3);
       Boolean bb2 = (Boolean) jTable3.getValueAt(i,4);
       boolean b = false;
       boolean b2 = false;
       if (bb != null)
       	b = bb.booleanValue();
       if (bb2 != null)
       	b2 = bb2.booleanValue();
			if(b)
				str4 = "AND";
			else if (b2)
						str4 = "OR";      		
       // A row counts only when operand 1, the operator and operand 2 are all non-null; otherwise
       // it adds nothing to the ON text.
       if (str1 == null || str2 == null || str3 == null)
				continue;
			// Operands are qualified with the row 0 alias of grids A and B, since each of those
			// grids has a single row; with no alias, the operand is only trimmed.
			pr1 = (String)jTable1.getValueAt(0,1);
			if (pr1 == null)
				pr1 = "";
			pr1 = pr1.trim();		
		 	if (pr1.length() > 0)
		 		str1 = pr1+"."+str1.trim();
		 	else
		 		str1 = str1.trim();	
			str2 = str2.trim();
	 		pr2 = (String)jTable2.getValueAt(0,1);
			if (pr2 == null)
				pr2 = "";
			pr2 = pr2.trim();				
	 		if (pr2.length() > 0)
	 			str3 = pr2+"."+str3.trim();
	 		else
	   		str3 = str3.trim();	
	 		str4 = str4.trim();			   		
		where += str1 + " " + str2 + " " + str3 + " " + str4 + " ";
       }
	 where = where.trim();	 
  // " On ..." is appended only when at least one condition row was complete.
  if (where.length() > 0)
	 sql += " On "+where;
	// The caller's model must be an AbstractTableModel, or the cast throws ClassCastException.
	// Firing a data change repaints the caller's table with the new text.
	jTable.setValueAt(sql,row,column);
	AbstractTableModel tm = (AbstractTableModel) jTable.getModel();
	tm.fireTableDataChanged();
	this.setVisible(false);
	this.dispose();
  }
  
   /**
    * For as many rows as jTable1 has, sets column 1 of data3 to TRUE when its column 0 is
    * non-blank and FALSE when it is blank; a null column 0 is left unchanged. It then fires a data
    * change on jTable1's model.
    */
   public void  jButton3_actionPerformed(ActionEvent e) 
   {
   for (int i = 0 ; i < this.jTable1.getRowCount() ; i++)
    {
		Boolean t = new Boolean(true);
		Boolean f = new Boolean(false);
     String s = (String) data3[i][0];
     
     if (s !=null)
     	{
			s = s.trim();
			if (s.length() > 0)
				data3[i][1] = t;
			else 
				data3[i][1] = f;
			}
    }
    AbstractTableModel tm = (AbstractTableModel) jTable1.getModel();
	tm.fireTableDataChanged();
   }
   
   /**
    * For as many rows as jTable1 has, sets column 1 of data3 to FALSE wherever column 0 is
    * non-null, then fires a data change on jTable1's model.
    */
   public void  jButton4_actionPerformed(ActionEvent e) 
   {
   for (int i = 0 ; i < this.jTable1.getRowCount(); i++)
    {
		Boolean t = new Boolean(true);
		Boolean f = new Boolean(false);
      String s = (String) data3[i][0];
      if (s !=null)
     	{
			s = s.trim();
			data3[i][1] = f;
			}
    }
    AbstractTableModel tm = (AbstractTableModel) jTable1.getModel();
	tm.fireTableDataChanged();
   }
   public void jList_valueChanged(ListSelectionEvent e) 
   {
   String tableSelected = "";
   String tableId = "";
 	 JList src = (JList)e.getSource();
	 // Acts only after the selection settles, so getColumns runs once per user pick.
	 if (!e.getValueIsAdjusting())
	 	{
	 	 int selectedIndices[] = src.getSelectedIndices();
	 	 for (int i=0;i<selectedIndices.length;i++)
	 	 {
	 	 }
	  Object[] selectedValues = src.getSelectedValues();
	  for (int i = 0; i < selectedValues.length; i++) 
	   {
    tableSelected =   (String)selectedValues[i];
   }
	 // The selected text is split on spaces into a table name and an id; for example, "EMP E"
	 // gives table EMP and id E. An empty selection passes two empty strings.
	 StringTokenizer st = new StringTokenizer(tableSelected," ");
	 if (st.hasMoreTokens())
	 	tableSelected = st.nextToken();
	 if (st.hasMoreTokens())
	 	tableId = st.nextToken();
	 getColumns(tableId,tableSelected);
	 } 
  }

/**
 * Runs the column query for the given table and writes each name into data3 from row 0 down, with
 * column 1 set to FALSE. With id E, column EMPNO becomes "E.EMPNO". Rows past the fetched count
 * keep their earlier contents. data3 has 100 rows, so more than 100 columns throws
 * ArrayIndexOutOfBoundsException.
 */
public void getColumns(String tableId,String tableSelected)
{
 JDBCTableAdapter jt = new JDBCTableAdapter();
 Vector v = jt.getRows(getColumnsSql(creator, tableSelected));
 int i = -1;
 String s1="",s2 = "";
 for (Enumeration en = v.elements(); en.hasMoreElements(); )    
 {
  i++;
  s2 = en.nextElement().toString();
  s1 = s2.substring(1,s2.length()-1);
  if (tableId.length() > 0)
  	data3[i][0] = tableId+"."+s1;
	else
		data3[i][0] = s1;
  data3[i][1] = new Boolean(false);
  }
  model.fireTableDataChanged();
  
}

/**
 * The catalog query for the column names of a table of creator, in column order; JSelectTableDlg
 * lists its columns by it too.
 */
static String getColumnsSql(String creator, String tableSelected)
{
 // Drops a qualifier before the first dot; for example, "SCHEMA.EMP" becomes "EMP". A name that
 // starts with a dot is kept whole because k must be positive.
 int k = tableSelected.indexOf(".");
 if (k > 0)
 	{
 	 tableSelected =  tableSelected.substring(k+1,tableSelected.length());
 	}
 // quotes are doubled so the names stay inside the SQL string literals
 String sql = "Select NAME from sysibm.syscolumns where tbname = '"+tableSelected.toUpperCase().replace("'", "''")+"' AND TBCREATOR = '"+creator.toUpperCase().replace("'", "''")+"' order by colno";
 String s3="";
	 try
		{
		 // The per-DBMS "draw" query replaces the built-in one when found. Its #tblName and
		 // #tblCreator placeholders are filled with the uppercased, quote-doubled values.
		 s3 =  (String) Tools.getSql(Registry.getDbms(),"draw",sysSqlFileName);
		}
	 catch (Exception ee){}
	 if ( s3.length() > 0 )
		 {
		  s3 = s3.replaceAll("#tblName",tableSelected.toUpperCase().replace("'", "''"));
		  s3 = s3.replaceAll("#tblCreator",creator.toUpperCase().replace("'", "''"));
		  sql = s3.trim(); 
	   }
 return sql;
}

 


    /**
     * Model over data1 with String columns and every cell editable. setValueAt writes the array
     * without firing an event; the editing JTable repaints the cell itself. The column count reads
     * data1[0], so data1 needs at least one row.
     */
    public AbstractTableModel createModel1()
     {
     AbstractTableModel model = new AbstractTableModel()
      {
      public int getRowCount()
        {
         if (data1 == null)
          return 0;
         return data1.length;
        }

      public Class getColumnClass(int column)
       {
       return String.class;
       }

      public int getColumnCount()
       {
        return data1[0].length;
       }
       
      public String getColumnName(int column)
      {
       return columnNames1[column];
      }   
      
      public Object getValueAt(int row, int col)
       {
        return data1[row][col];
       }

      public void setValueAt(Object value, int row, int column)
      {
       if (data1 != null)
        {
          data1[row][column]=value;
        }
      }


      public boolean isCellEditable(int row, int column)
      {
        return true;
      }
    };
   return model; 
  }



    /**
     * Same model shape as createModel1, backed by data2 and columnNames2 for grid B.
     */
    public AbstractTableModel createModel2()
     {
     AbstractTableModel model = new AbstractTableModel()
      {
      public int getRowCount()
        {
         if (data2 == null)
          return 0;
         return data2.length;
        }

      public Class getColumnClass(int column)
       {
       return String.class;
       }

      public int getColumnCount()
       {
        return data2[0].length;
       }
       
      public String getColumnName(int column)
      {
       return columnNames2[column];
      }   
      
      public Object getValueAt(int row, int col)
       {
        return data2[row][col];
       }

      public void setValueAt(Object value, int row, int column)
      {
       if (data2 != null)
        {
          data2[row][column]=value;
        }
      }


      public boolean isCellEditable(int row, int column)
      {
        return true;
      }
    };
   return model; 
  }


    /**
     * Model over data3. Columns 3 and 4 report Boolean, so JTable renders them as check boxes.
     */
    public AbstractTableModel createModel3()
     {
     AbstractTableModel model = new AbstractTableModel()
      {
      public int getRowCount()
        {
         if (data3 == null)
          return 0;
         return data3.length;
        }

      public Class getColumnClass(int column)
       {
       if(column==3 || column==4)
				return Boolean.class;
       return String.class;
       }

      public int getColumnCount()
       {
        return data3[0].length;
       }
       
      public String getColumnName(int column)
      {
       return columnNames3[column];
      }   
      
      public Object getValueAt(int row, int col)
       {
        return data3[row][col];
       }

      public void setValueAt(Object value, int row, int column)
      {
      	// A check-box value is stored only when operand 1 of that row is non-empty, so ticking AND
      	// or OR on an empty row leaves the cell unchanged. Both boxes can be ticked; Ok then uses
      	// AND.
      	if (column==3 || column==4)
      		{	
      		Boolean b =(Boolean)value;
	  				boolean y = b.booleanValue();
	  				String str = (String)data3[row][0];
	  				if (str != null && str.length() > 0)
	  					data3[row][column]=b;
      		 }
      	else
      		{
		       if (data3 != null)
		        {
		          data3[row][column]=value;
		        }
	        }
      }


      public boolean isCellEditable(int row, int column)
      {
        return true;
      }
    };
   return model; 
  }
  /**
   * Cancel hides and disposes the dialog without writing to the caller's table.
   */
  public void jButton1_actionPerformed(ActionEvent e)
 {
 this.setVisible(false);
 this.dispose();
 }
 /**
  * When the grid loses focus during an edit, the active editor is told to commit through
  * focusLostStopCellEditing. Nothing happens when no edit is active or the edited column is
  * Boolean. All three editor types are tested because ListSelectionAction swaps column editors at
  * runtime.
  */
 public void jTable1_focusLost(FocusEvent e) 
 {
	if (jTable1.getCellEditor() == null)
		return;
	int index = jTable1.getEditingColumn();
	if (jTable1.getColumnClass(index) == Boolean.class)
		return;
	if (jTable1.getCellEditor() instanceof JListCellEditor)
		{
	   JListCellEditor we = (JListCellEditor) jTable1.getCellEditor();
	   we.focusLostStopCellEditing();
	  }
	  if (jTable1.getCellEditor() instanceof WhereCellEditor)
		 {
	   WhereCellEditor we = (WhereCellEditor) jTable1.getCellEditor();
	   we.focusLostStopCellEditing();
	 	}
	 if (jTable1.getCellEditor() instanceof JTextAreaCellEditor)
		{
		 JTextAreaCellEditor we = (JTextAreaCellEditor) jTable1.getCellEditor();
		 we.focusLostStopCellEditing();
		}
 }
 
 
 /**
  * Same commit-on-focus-loss logic as jTable1_focusLost, applied to grid B.
  */
 public void jTable2_focusLost(FocusEvent e) 
 {
	if (jTable2.getCellEditor() == null)
		return;
	int index = jTable2.getEditingColumn();
	if (jTable2.getColumnClass(index) == Boolean.class)
		return;
	if (jTable2.getCellEditor() instanceof JListCellEditor)
	{
	JListCellEditor we = (JListCellEditor) jTable2.getCellEditor();
	we.focusLostStopCellEditing();
	}
	if (jTable2.getCellEditor() instanceof WhereCellEditor)
		{
	 	WhereCellEditor we = (WhereCellEditor) jTable2.getCellEditor();
	 	we.focusLostStopCellEditing();
	 }
	 if (jTable2.getCellEditor() instanceof JTextAreaCellEditor)
		{
		 JTextAreaCellEditor we = (JTextAreaCellEditor) jTable2.getCellEditor();
		 we.focusLostStopCellEditing();
		}
 }
 
 
  /**
   * Same commit-on-focus-loss logic, applied to the conditions grid, where operand columns may
   * hold WhereCellEditors.
   */
  public void jTable3_focusLost(FocusEvent e)
 {
	if (jTable3.getCellEditor() == null)
		return;
	int index = jTable3.getEditingColumn();
	if (jTable3.getColumnClass(index) == Boolean.class)
		return;
	if (jTable3.getCellEditor() instanceof WhereCellEditor)
		{
		WhereCellEditor we = (WhereCellEditor) jTable3.getCellEditor();
		we.focusLostStopCellEditing();
	  }
	 if (jTable3.getCellEditor() instanceof JListCellEditor)
	 	{
	 	JListCellEditor we = (JListCellEditor) jTable3.getCellEditor();
	 	we.focusLostStopCellEditing();
	 }
	 if (jTable3.getCellEditor() instanceof JTextAreaCellEditor)
		{
		 JTextAreaCellEditor we = (JTextAreaCellEditor) jTable3.getCellEditor();
		 we.focusLostStopCellEditing();
		}
 }
 
 /**
  * Holds a reference to its dialog so windowClosing can hide and dispose that dialog.
  */
 static class MyWindowAdapter extends WindowAdapter 
	{
	private final JJoinDlg dialog;
	  MyWindowAdapter(JJoinDlg dlg) 
		{
		this.dialog = dlg;
	  }
	 /**
	  * Closing from the title bar hides and disposes this dialog, as Cancel does.
	  */
	 public void windowClosing(WindowEvent e) 
		{
		dialog.setVisible(false);
		dialog.dispose();
		}
  }
  
/**
 * Inner class, so it reads and updates the dialog's fields directly. It handles selections in all
 * three grids.
 */
class ListSelectionAction implements ListSelectionListener
{
	public void valueChanged(ListSelectionEvent e)
	{
	int minIndex;
	int maxIndex;
	
	ListSelectionModel lsm = (ListSelectionModel)e.getSource();
	// Ignores intermediate events so the editors are chosen once per settled selection.
	if (lsm.getValueIsAdjusting()) 
		return;
	if (!lsm.isSelectionEmpty())
		{
	  		minIndex = lsm.getMinSelectionIndex();
	  		maxIndex = lsm.getMaxSelectionIndex();
	  		
	  		if (e.getSource() == rowSM1)		
	  			{
	  			// With several rows selected, the bottom row (the max index) decides. A filled
	  			// name cell gets the text-area editor and an empty one gets the name picker.
	  			rowSelected1 = maxIndex;	
	  			String str = (String)jTable1.getValueAt(rowSelected1,0);
	  			if (str == null)
	  				str = "";
	  			if (str.length() > 0)
	  				tcm1.getColumn(0).setCellEditor(jTextAreaCellEditor);
	  			else
	  				tcm1.getColumn(0).setCellEditor(jList1);
	  			}
	  			
	  			
	  		if (e.getSource() == rowSM2)		
	  			{
	  			rowSelected2 = maxIndex;	
	  			String str = (String)jTable2.getValueAt(rowSelected2,0);
	  			if (str == null)
	  				str = "";
	  			if (str.length() > 0)
	  				tcm2.getColumn(0).setCellEditor(jTextAreaCellEditor); 
	  			else
	  				tcm2.getColumn(0).setCellEditor(jList1); 
	  			}
	  			
	  		if (e.getSource() == rowSM3)		
	  			{
	  			// Each of the three condition columns is handled separately: a filled cell gets
	  			// the text-area editor, and an empty cell gets its picker (editor1, jList4 or
	  			// editor2).
	  			rowSelected3 = maxIndex;	
	  			String str = (String)jTable3.getValueAt(rowSelected3,0);
	  				if (str == null) 
	  					str = "";
            if (str.length() > 0)      			
	  				tcm3.getColumn(0).setCellEditor(jTextAreaCellEditor);
	  			else
	  				tcm3.getColumn(0).setCellEditor((WhereCellEditor)editor1); 
          
	  			str = (String)jTable3.getValueAt(rowSelected3,1);
	  			if (str != null && str.length() > 0)
	  				tcm3.getColumn(1).setCellEditor(jTextAreaCellEditor);
	  			else 
                {
	  			tcm3.getColumn(1).setCellEditor(jList4);  
                
           	}
			      str = (String)jTable3.getValueAt(rowSelected3,2);
	          if (str == null)
	  				str = "";
            if (str.length() > 0)      		      			
	  				tcm3.getColumn(2).setCellEditor(jTextAreaCellEditor); 
	  			else
	  				tcm3.getColumn(2).setCellEditor((WhereCellEditor)editor2); 
	  			}
	  			
	  			// After any grid's selection, the non-blank table names of grids A and B are
	  			// collected and handed to editor1 and editor2. A name is tested after trimming but
	  			// stored as entered.
	  			Vector tblList1 = new Vector(); 
	  			for (int i = 0 ; i < jTable1.getRowCount();i++)
	  			{
	  			String str =(String)jTable1.getValueAt(i,0);
	  			if (str != null)
	  			{
	  			str = str.trim();
	  			if (str.length() == 0)
	  				continue;
	  			tblList1.addElement(jTable1.getValueAt(i,0));
	  			}
	  			}
	  			
	  			Vector tblList2 = new Vector(); 
	  			for (int i = 0 ; i < jTable2.getRowCount();i++)
	  			{
	  			String str =(String)jTable2.getValueAt(i,0);
	  			if (str != null)
	  			{
	  			str = str.trim();
	  			if (str.length() == 0)
	  				continue;
	  			tblList2.addElement(jTable2.getValueAt(i,0));
	  			}
	  			}
	  			
					editor1.setTableList(tblList1);
					editor2.setTableList(tblList2);
				 
				
			}	
			
	
	}
	
 
}  		
}
