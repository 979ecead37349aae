/*
 * Shows one row of a MyJTable turned on its side in a dialog: each source column becomes a row
 * that pairs the column's name with its value in the current row. The model from createModel reads
 * the source table live through the shared rowSelected index, so Previous and Next only change
 * that index and fire fireTableDataChanged to redraw. Selection listeners on the inner table
 * record the chosen view row, which is a source column index, in rowSelected2. Code Lookup passes
 * the current row, that column and a table name taken from the result-set metadata to
 * JColumnHelpDlg. The constructor builds and shows the dialog, and Exit only hides it.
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
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import jkje.app.Registry;
import jkje.ui.JColumnHelpDlg;

public class VerticalView extends JDialog {

  String title="";

  /**
   * constructors
   * @param tbl MyJTable
   */
  public VerticalView(MyJTable tbl) {
    // Starts on source row 0.
    this(tbl,0);
  }

  /**
   * row must be a valid row index of tbl by the time the view first paints, because the model
   * reads it directly.
   */
  public VerticalView(MyJTable tbl,int row) {
    super(Registry.getParentFrame());
    rowSelected=row;
    sourceTable = tbl;
    // If setup throws, the trace is printed and the constructor returns; the dialog stays hidden,
    // since setVisible is the last step of jbInit.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    getContentPane().setLayout( gridBagLayout2);

    setBackground(Color.white);

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
     Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
    // The dialog is 500 pixels wide and 50 pixels shorter than the screen.
    setSize(500,d.height-50);
    setTitle("Vertical View "+sourceTable.getTableName());
    // The model wraps sourceTable itself, so changes in the source show up on the next repaint of
    // this view.
    tbl = new JTable(createModel(sourceTable));
    tbl.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tbl.setCellSelectionEnabled(true);
    // Ctrl+C and Ctrl+V are bound only while the view table has focus.
    tbl.registerKeyboardAction( new TableCopyAction(), KeyStroke.getKeyStroke("ctrl C"), JComponent.WHEN_FOCUSED );
    tbl.registerKeyboardAction( new TablePasteAction(), KeyStroke.getKeyStroke("ctrl V"), JComponent.WHEN_FOCUSED );

    // Column-selection changes fill colSelected1 and colSelected2, and row-selection changes fill
    // rowSelected2.
    tcm=tbl.getColumnModel();
    ColumnSelectionAction colSelect=new ColumnSelectionAction();
    tcm.addColumnModelListener(colSelect);
    rowSM=tbl.getSelectionModel();
    ListSelectionAction rowSelect=new ListSelectionAction();
    rowSM.addListSelectionListener(rowSelect);
    rowSM.clearSelection();
    rowSM.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Leaves the row model marked as adjusting; ListSelectionAction ignores any event that arrives
    // while that mark is set.
    rowSM.setValueIsAdjusting(true);

    jButton1.setBackground(new java.awt.Color(10, 105, 255));
    jButton1.setForeground(java.awt.Color.white);
    jButton1.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton1.setForeground(java.awt.Color.white);
    jButton1.setBorder(border2);
    jButton1.setMinimumSize(new java.awt.Dimension(91, 21));
    jButton1.setPreferredSize(new java.awt.Dimension(107, 21));
    jButton1.setText("Previous");
    jButton1.addActionListener(new VerticalView_jButton1_actionAdapter(this));
    jButton2.setBackground(new java.awt.Color(10, 105, 255));
    jButton2.setForeground(java.awt.Color.white);
    jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton2.setBorder(border3);
    jButton2.setMinimumSize(new java.awt.Dimension(91, 21));
    jButton2.setPreferredSize(new java.awt.Dimension(91, 21));
    jButton2.setMnemonic('0');
    jButton2.setText("Next");
    jButton2.addActionListener(new VerticalView_jButton2_actionAdapter(this));
    jButton3.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton3.setBorder(border4);
    jButton3.setMinimumSize(new java.awt.Dimension(91, 21));
    jButton3.setPreferredSize(new java.awt.Dimension(91, 21));
    jButton3.setBackground(new java.awt.Color( 10, 105, 255) );
    jButton3.setForeground(java.awt.Color.white);
    jButton3.setText("Exit");
    jButton3.addActionListener(new VerticalView_jButton3_actionAdapter(this));
    jButton4.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton4.setBorder(border4);
    jButton4.setMinimumSize(new java.awt.Dimension(91, 21));
    jButton4.setPreferredSize(new java.awt.Dimension(91, 21));
    jButton4.setBackground(new java.awt.Color( 10, 105, 255) );
    jButton4.setForeground(java.awt.Color.white);
    jButton4.setText("Code Lookup");
    jButton4.addActionListener(new VerticalView_jButton4_actionAdapter(this));

    jButton5.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton5.setBorder(border4);
    jButton5.setMinimumSize(new java.awt.Dimension(91, 21));
    jButton5.setPreferredSize(new java.awt.Dimension(91, 21));
    jButton5.setBackground(new java.awt.Color( 10, 105, 255) );
    jButton5.setForeground(java.awt.Color.white);
    jButton5.setText("View Cell");
    jButton5.addActionListener(new VerticalView_jButton5_actionAdapter(this));
    // View Cell is built and placed in the strip but hidden, so its handler can only run if the
    // button is made visible.
    jButton5.setVisible(false);


    jp.setMinimumSize(new java.awt.Dimension(91, 110));
    jp.setPreferredSize(new java.awt.Dimension(91, 71));
    jp.setLayout(gridBagLayout2);
    jp.setForeground(java.awt.Color.black);
    jp.setBackground(java.awt.Color.white);
    jp.setFont(new java.awt.Font("Arial", Font.PLAIN, 11)  );
    jp2.setMinimumSize(new java.awt.Dimension(105, 21));
    jp2.setPreferredSize(new java.awt.Dimension(105, 31));
    jp2.setLayout(gridBagLayout2);
    jp2.setForeground(java.awt.Color.black);
    jp2.setBackground(java.awt.Color.white);
    jp2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11)  );
    // The table's scroll pane fills the top cell with both weights 1.0, and the button strip in
    // grid row 1 has no weight, so resizing gives all extra space to the table.
    jp.add(new JScrollPane(tbl), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    getContentPane().add(jp, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jp2.add(jButton1,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jp2.add(jButton2,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jp2.add(jButton4,  new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jp2.add(jButton5,  new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    jp2.add(jButton3,  new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

    getContentPane().add(jp2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    // The constructor shows the dialog itself, and since a JDialog is modeless by default it
    // returns at once.
    this.setVisible(true);

  }

  /**
   * used to show one row at a time
   * @param ltable
   * @return the model
   */
  public AbstractTableModel createModel(final JTable ltable ) {
    JTable jTable = ltable;
    model =  new AbstractTableModel() {
      // The view is turned on its side: a source with 5 columns gives 5 view rows, and view row 2
      // shows source column 2's name beside getValueAt(rowSelected, 2).
      public int getRowCount() {
        return jTable.getColumnCount();
      }

      public int getColumnCount() {
        // "Field Name" and "Field Value"
        return 2;
      }

      public String getColumnName(int colNb) {
        if (colNb == 0)
          return "Field Name";
        else
          return "Field Value";
      }

      // rowSelected is read on every call, so changing it and firing a data change is enough to
      // show another row. Both calls take jTable view indexes, so the fields follow the source
      // table's current column order.
      public Object getValueAt(int rowIndex, int columnIndex) {

        if (columnIndex == 0)
          return jTable.getColumnName(rowIndex);
        else if (columnIndex == 1)
          return jTable.getValueAt(rowSelected, rowIndex);

        // Returned only for a column index other than 0 or 1, which a two-column model does not
        // ask for.
        return "";

      }
    };
    return model;
  }

  /**
   * go back one row
   * @param e ActionEvent
   */
  public void jButton1_actionPerformed(ActionEvent e) {
    // Stops at row 0 with a message; from row 3, one click shows row 2.
    if (rowSelected < 1) {
      JOptionPane.showMessageDialog(this, "Top of Table", "Message",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    rowSelected--;
    model.fireTableDataChanged();
  }

    public void jButton4_actionPerformed(ActionEvent e) {
	// Code Lookup needs at least one source row and a field picked in this view.
	if (sourceTable.getRowCount() == 0) {
	    JOptionPane.showMessageDialog(this, "No data for help", "Message",
				      JOptionPane.ERROR_MESSAGE);
	    return;
	}
	// Help is for the field picked in this view.
	if (rowSelected2 < 0) {
	    JOptionPane.showMessageDialog(this, "Please select a field", "Message",
				      JOptionPane.ERROR_MESSAGE);
	    return;
	}
	// The source row currently shown.
	int row = rowSelected;
	String tblName = "";
	// The table name comes from column 1 of the metadata, the table of the result set's first
	// column; on SQLException the name stays empty and the help dialog still opens.
	ResultSetMetaData rs =   sourceTable.getResultSetMetaData();
    	try {
		tblName = rs.getTableName(1);
	} catch (SQLException ex) {
	  System.out.println("sqlexception getmetadata " + ex.getMessage());
	}
	// rowSelected2 is a row of this view, which is a source column index. The dialog titles
	// itself with that column and the cell's value.
	JColumnHelpDlg jhd = new JColumnHelpDlg(sourceTable, row, rowSelected2,
					    tblName);

    }

  /**
   * Exit only hides the dialog; DISPOSE_ON_CLOSE applies only to the window's own close button.
   */
  public void jButton3_actionPerformed(ActionEvent e) {
     this.setVisible(false);
    }

  /**
   *  go fwd one row to show
 * @param e ActionEvent
 */
public void jButton2_actionPerformed(ActionEvent e) {
    // Example with 10 rows: from 8 the view moves to 9; from 9 the index rises to 10, is put back
    // to 9, and "End of Table" is shown. The first branch handles an index already at or past the
    // end. With an empty source, both branches set the index to -1.
    if (rowSelected >= sourceTable.getRowCount()) {
      rowSelected = sourceTable.getRowCount()-1;
      JOptionPane.showMessageDialog(this, "End of Table", "Message",
                                    JOptionPane.ERROR_MESSAGE);
    }
    else {
      rowSelected++;
      if (rowSelected >= sourceTable.getRowCount()) {
        rowSelected = sourceTable.getRowCount()-1;
        JOptionPane.showMessageDialog(this, "End of Table", "Message",
                                      JOptionPane.ERROR_MESSAGE);
       }
    }

    // The view is redrawn even when the index did not change.
    model.fireTableDataChanged();
  }


  /**
   * shows the only the cell(row,col)
   * @param e ActionEvent
   */
  public void jButton5_actionPerformed(ActionEvent e) {
   // View Cell reads the source table's own selection (getRowSelected and getEndColumnSelected),
   // not this view's navigation index; a negative row means nothing is selected.
   if (sourceTable.getRowSelected() < 0) {
    JOptionPane.showMessageDialog(Registry.getParentFrame(), "No cell is selected",
                                  "Message",
                                  JOptionPane.ERROR_MESSAGE);
    return;
  }

  // build new window and add a TextArea just like before
  JDialog jd=new JDialog(Registry.getParentFrame());
  jd.getContentPane().setLayout ( gridBagLayout1);
  JTextArea jTextArea=new JTextArea();
  jTextArea.setBackground(new java.awt.Color(208, 219, 247));
  jTextArea.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));

  javax.swing.border.Border border1 = javax.swing.BorderFactory.createEtchedBorder(0, java.awt.Color.white, new java.awt.Color(178, 178, 178));
  jTextArea.setBorder( new TitledBorder(border1,""));
  jTextArea.setColumns(100);
  jTextArea.setLineWrap(true);

  String str = (String) tbl.getValueAt(sourceTable.getRowSelected(),
                                       sourceTable.getEndColumnSelected()) ;
  jTextArea.setText(str);
  // The cell text is shown read-only in a separate 400 by 600 window titled with the source name
  // and the cell coordinates.
  jTextArea.setEditable(false);
  JScrollPane jScrollPane1=new JScrollPane();
  jScrollPane1.getViewport().setBackground(java.awt.Color.white);
  jScrollPane1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
  jScrollPane1.getViewport().add(jTextArea);
  jd.getContentPane().add(jScrollPane1,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  jd.setSize(400,600);
  jd.setTitle(sourceTable.getTableName() +
              " Row="+sourceTable.getRowSelected()+
              " column=" + sourceTable.getEndColumnSelected());
  jd.setVisible(true);
  }
  //variables area
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JButton jButton3 = new JButton();
  JButton jButton4 = new JButton();
  JButton jButton5 = new JButton();
  AbstractTableModel model;
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();

  JPanel jp=new JPanel();
  JPanel jp2=new JPanel();
  Border border1 = BorderFactory.createEmptyBorder();
  /**
   * The source row the view shows; set by the constructor and changed only by Previous and Next.
   */
  int rowSelected=-1;
  /**
   * The highest selected view row, which is a source column index; -1 until the user selects, and
   * an empty selection keeps the last value.
   */
  int rowSelected2=-1;


  JTable tbl;
  MyJTable sourceTable;
  /**
   * The lowest and highest selected view columns (0 or 1); both are reset to -1 on every
   * column-selection event and stay -1 if the event is adjusting or the selection is empty.
   */
  int colSelected1=-1;
  int colSelected2=-1;

  /**
   * Shared by both listeners; holds whichever selection model fired last.
   */
  ListSelectionModel lsm;
  TableColumnModel  tcm;
  ListSelectionModel rowSM;
  javax.swing.border.Border border2 = javax.swing.BorderFactory.createBevelBorder(BevelBorder.RAISED, java.awt.Color.white, java.awt.Color.white, new java.awt.Color(103, 101, 98), new java.awt.Color(148, 145, 140));

  public static void main(String[] args) {

	}

  class ListSelectionAction implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent evt) {
      lsm  = (ListSelectionModel)evt.getSource();
      // Events that arrive while the selection is adjusting are skipped, so only the final
      // selection is stored. Under multiple-interval selection the highest index is kept: picking
      // view rows 1 and 4 stores 4.
      if (lsm.getValueIsAdjusting()) return;

      if (lsm.isSelectionEmpty()) {
        return;
      } else {
        // obtain minimum index and maximum index of selection
        // (assuming MULTIPLE_INTERVAL_SELECTION).
        int sel1 = lsm.getMinSelectionIndex();
        int sel2 = lsm.getMaxSelectionIndex();

        rowSelected2=sel2;
      }
    }
  }

  class ColumnSelectionAction implements TableColumnModelListener {
    public void columnSelectionChanged(ListSelectionEvent evt) {
      // Reset before the adjusting check, so an adjusting event also clears the previous column
      // selection.
      colSelected1=-1;
      colSelected2=-1;
      lsm  = (ListSelectionModel)evt.getSource();
      if (lsm.getValueIsAdjusting()) return;

      if (lsm.isSelectionEmpty()) {
        return;
      } else {
        // obtain minimum index and maximum index of selection
        // (assuming MULTIPLE_INTERVAL_SELECTION).
        int sel1 = lsm.getMinSelectionIndex();
        int sel2 = lsm.getMaxSelectionIndex();

        colSelected1=sel1;
        colSelected2=sel2;

      return;
      }
    }

    /**
     * Only selection changes matter here; the other column-model events are ignored.
     */
    public void columnRemoved(TableColumnModelEvent e) {
    }

    public void columnMoved(TableColumnModelEvent e) { }
    public void columnAdded(TableColumnModelEvent e) { }
      public void columnMarginChanged(ChangeEvent e) { }
  } //end class ColumnSelectionAction

  /**
   * border3 and border4 are the same raised bevel; Next uses border3, and Exit, Code Lookup and
   * View Cell use border4.
   */
  Border border3 = BorderFactory.createBevelBorder(BevelBorder.RAISED
                                                   , Color.white, Color.white
                                                   , new Color(103, 101, 98)
                                                   , new Color(148, 145, 140));
  Border border4 = BorderFactory.createBevelBorder(BevelBorder.RAISED
                                                   , Color.white, Color.white
                                                   , new Color(103, 101, 98)
                                                   , new Color(148, 145, 140));

}
