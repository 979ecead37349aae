/*
 * Shows one row of a source JTable in a modal dialog, listing each source column as a "Field
 * Name"/"Field Value" pair. Previous and Next buttons step through the source rows, and Exit hides
 * the dialog. The constructor stores the source table and the starting row, then jbInit builds a
 * two-column table over a model that reads the source table live through rowSelected. Navigation
 * therefore works by changing rowSelected and firing fireTableDataChanged. Listeners on the view
 * table record its row and column selection indices in fields. jbInit ends by showing the modal
 * dialog, so construction blocks until the dialog is hidden or disposed.
 */
package jkje.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import jkje.app.Registry;

public class VerticalView2 extends JDialog {

  /**
   * Starts on source row 0.
   */
  public VerticalView2(JTable jt) {
    this(jt,0);
  }

	/**
	 * Any exception from jbInit is printed and not rethrown, so the caller still receives the
	 * dialog object.
	 */
	public VerticalView2(JTable jt,int rowSelected) {
    // The owner frame comes from Registry; sourceTable and rowSelected must be set before jbInit,
    // because the model built there reads both.
    super(Registry.getParentFrame());
    this.rowSelected=rowSelected;
    sourceTable=jt;
    try {
			jbInit();
		}catch(Exception ex) {
			ex.printStackTrace();
    }
	}
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();
  JButton jButton4 = new JButton();

  /**
   * Set by createModel; the Previous and Next handlers fire change events on it so the view
   * re-reads the current row.
   */
  AbstractTableModel model;

  GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel jp = new JPanel();
	JPanel jp2 = new JPanel();
	Border border1 = BorderFactory.createEmptyBorder();
  /**
   * Index of the source row on display. The -1 initializer runs right after super() and is then
   * replaced by the constructor argument.
   */
  int rowSelected = -1;
  /**
   * Last maximum selected row index of the vertical table, kept by ListSelectionAction.
   */
  int rowSelected2 = -1;
  JTable tbl;
  JTable sourceTable;
  /**
   * Minimum and maximum selected column indices of the vertical table; both are -1 when no settled
   * selection exists.
   */
  int colSelected1 = -1;
  int colSelected2 = -1;
  /**
   * Holds whichever selection model last fired an event to either listener.
   */
  ListSelectionModel lsm;
  TableColumnModel tcm;
  ListSelectionModel rowSM;
  Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED
		,Color.white, Color.white, new Color(103, 101, 98),
			new Color(148, 145, 140));
  Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED
		,Color.white, Color.white, new Color(103, 101, 98),
    	new Color(148, 145, 140));
  Border border4 = BorderFactory.createBevelBorder(BevelBorder.RAISED
		,Color.white, Color.white, new Color(103, 101, 98),
    	new Color(148, 145, 140));;

	public static void main(String[] args) {
  }
	private void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout2);
    this.setBackground(Color.white);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    this.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // Width is fixed at 500 and height is screen height minus 50; a 1080-pixel-high screen gives
    // 500 by 1030.
    this.setSize(500,dim.height-50);
    this.setTitle("Vertical View");
    tbl=new JTable(createModel(sourceTable));
    tbl.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tbl.setCellSelectionEnabled(true);
    // The Ctrl+C and Ctrl+V bindings fire only while the table itself has focus.
    tbl.registerKeyboardAction(new TableCopyAction()
        ,KeyStroke.getKeyStroke("ctrl C")
        ,JComponent.WHEN_FOCUSED);
    tbl.registerKeyboardAction(new TablePasteAction()
        ,KeyStroke.getKeyStroke("ctrl V")
        ,JComponent.WHEN_FOCUSED);
    tcm=tbl.getColumnModel();
    ColumnSelectionAction columnSelectionAction=new ColumnSelectionAction();
    tcm.addColumnModelListener(columnSelectionAction);
    rowSM = tbl.getSelectionModel();
    ListSelectionAction listSelectionAction=new ListSelectionAction();
    rowSM.addListSelectionListener(listSelectionAction);
    rowSM.clearSelection();
    rowSM.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Both listeners return early while the model reports it is adjusting, so the stored indices
    // stay unchanged until this flag is cleared.
    rowSM.setValueIsAdjusting(true);
    jButton1.setBackground(new Color(10, 105, 255));
    jButton1.setForeground(Color.white);
    jButton1.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton1.setForeground(Color.white);
    jButton1.setBorder(border2);
    jButton1.setMinimumSize(new Dimension(91, 21));
    jButton1.setPreferredSize(new Dimension(107, 21));
    jButton1.setText("Previous");
    // Each button reaches its handler through its own adapter class, which forwards to the
    // matching jButtonN_actionPerformed method.
    jButton1.addActionListener(new VerticalView2_jButton1_actionAdapter(this));
		jButton2.setBackground(new Color(10, 105, 255));
    jButton2.setForeground(Color.white);
    jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton2.setBorder(border3);
    jButton2.setMinimumSize(new Dimension(91, 21));
    jButton2.setPreferredSize(new Dimension(91, 21));
    jButton2.setMnemonic('0');
    jButton2.setText("Next");
		jButton2.addActionListener(new VerticalView2_jButton2_actionAdapter(this));
		jButton3.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton3.setBorder(border4);
    jButton3.setMinimumSize(new Dimension(91, 21));
    jButton3.setPreferredSize(new Dimension(91, 21));
    jButton3.setBackground(new Color(10, 105, 255));
    jButton3.setForeground(Color.white);
    jButton3.setText("Exit");
    jButton3.addActionListener(new VerticalView2_jButton3_actionAdapter(this));
    jButton4.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton4.setBorder(border4);
    jButton4.setMinimumSize(new Dimension(91, 21));
    jButton4.setPreferredSize(new Dimension(91, 21));
    jButton4.setBackground(new Color(10, 105, 255));
    jButton4.setForeground(Color.white);
    jButton4.setText("Code Lookup");
    jButton4.addActionListener(new VerticalView2_jButton4_actionAdapter(this));
    // The Code Lookup button still takes grid cell 2 but is not shown.
    jButton4.setVisible(false);
		jp.setMinimumSize(new Dimension(91, 110));
    jp.setPreferredSize(new Dimension(91, 71));
    jp.setLayout(gridBagLayout2);
    jp.setForeground(Color.black);
    jp.setBackground(Color.white);
		jp.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		jp2.setMinimumSize(new Dimension(105, 21));
    jp2.setPreferredSize(new Dimension(105, 31));
    jp2.setLayout(gridBagLayout2);
    jp2.setForeground(Color.black);
    jp2.setBackground(Color.white);
		jp2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    // The scroll pane and jp both have weight 1.0, so extra space goes to the table, while jp2 in
    // row 1 has weight 0 and keeps the button strip at its preferred height.
    jp.add(new JScrollPane(tbl), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(jp, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // Buttons are added out of order, but gridx fixes their places left to right: Previous 0, Next
    // 1, Code Lookup 2, Exit 3.
    jp2.add(jButton1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jp2.add(jButton3, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jp2.add(jButton2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jp2.add(jButton4, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    this.getContentPane().add(jp2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // Modality is set before setVisible, so setVisible blocks here until the dialog closes.
    this.setModal(true);
    this.setVisible(true);
  }

  /**
   * Builds a transposed model: one row per source column, always two columns. Nothing is copied;
   * every getValueAt call reads the source table. A 5-column source gives 5 rows, and row 2,
   * column 1 shows jt.getValueAt(rowSelected, 2). JTable indices follow the source's view order,
   * so moved source columns appear in their on-screen order.
   */
  public AbstractTableModel createModel(JTable jt) {
    final JTable jTable=jt;
    // Transposed view: one row per source column, showing the selected source row
    model=new AbstractTableModel() {
      public int getRowCount() {
        return jTable.getColumnCount();
      }
      public int getColumnCount() {
        return 2;
      }
      public String getColumnName(int column) {
        if (column==0)
          return "Field Name";
        else
          return "Field Value";
      }
      public Object getValueAt(int row, int col) {
        if (col==0)
          return jTable.getColumnName(row);
        else if (col==1)
          return jTable.getValueAt(rowSelected,row);
        else
          return "";
      }
    };
    return model;
  }
  /**
   * At row 0 (rowSelected < 1) it shows "Top of Table" and leaves the row unchanged. Otherwise it
   * steps back one row and refreshes: row 1 becomes row 0.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
    if (rowSelected<1){
      JOptionPane.showMessageDialog(this,"Top of Table","Message",JOptionPane.ERROR_MESSAGE);
      return;
    }
    rowSelected--;
    model.fireTableDataChanged();
  }

  public void jButton4_actionPerformed(ActionEvent e) {
  }

  /**
   * Only hides the dialog; that ends the modal wait in the constructor, and the window is not
   * disposed here.
   */
  public void jButton3_actionPerformed(ActionEvent e) {
    this.setVisible(false);
	}

  /**
   * Clamps to the last row. With 10 source rows, Next from row 8 shows row 9; from row 9 it
   * reaches 10, resets to 9 and reports "End of Table". The first branch covers a starting row
   * already past the end. An empty source sets rowSelected to -1.
   */
  public void jButton2_actionPerformed(ActionEvent e) {
    if (rowSelected >= sourceTable.getRowCount()) {
      rowSelected=sourceTable.getRowCount()-1;
      JOptionPane.showMessageDialog(this,"End of Table","Message",JOptionPane.ERROR_MESSAGE);
    } else{
      rowSelected++;
      if (rowSelected >= sourceTable.getRowCount()) {
        rowSelected=sourceTable.getRowCount()-1;
        JOptionPane.showMessageDialog(this,"End of Table","Message",JOptionPane.ERROR_MESSAGE);
      }
    }
    model.fireTableDataChanged();
  }
  /**
   * Stores the highest selected row of the vertical table in rowSelected2 once selection settles;
   * an empty selection keeps the previous value.
   */
  class ListSelectionAction implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent e) {
      lsm = (ListSelectionModel)e.getSource();

      if (lsm.getValueIsAdjusting()) {
        return;
      }

      if (!lsm.isSelectionEmpty()){
        int minIndex = lsm.getMinSelectionIndex();
        int maxIndex = lsm.getMaxSelectionIndex();
        rowSelected2=maxIndex;
      }
    }
  }
  /**
   * Only columnSelectionChanged acts; the other column-model callbacks are empty.
   */
  class ColumnSelectionAction implements TableColumnModelListener{

    public void columnRemoved(TableColumnModelEvent e) {
    }
    public void columnMoved(TableColumnModelEvent e) {
    }
    public void columnAdded(TableColumnModelEvent e) {
    }
    public void columnSelectionChanged(ListSelectionEvent e) {
      // Both indices are reset before the adjusting check, so while the selection is adjusting or
      // empty they read -1, unlike rowSelected2.
      colSelected1=-1;
      colSelected2=-1;
      lsm = (ListSelectionModel)e.getSource();

      if (lsm.getValueIsAdjusting()) {
        return;
      }

      if (!lsm.isSelectionEmpty()){
        int minIndex = lsm.getMinSelectionIndex();
        int maxIndex = lsm.getMaxSelectionIndex();
        colSelected1=minIndex;
        colSelected2=maxIndex;
      }
    }
    public void columnMarginChanged(ChangeEvent e) {
    }
  }
}
