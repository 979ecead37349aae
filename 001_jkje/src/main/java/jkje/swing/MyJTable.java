/*
 * A table that runs query strings through a SortedTableModel backed by a JDBCTableAdapter. It sits
 * in its own JScrollPane and reports clicks, the Delete key and selection changes to a
 * MyTableInterface. The selection listeners store the chosen row and column range in fields, and
 * the mouse and key handlers pass those fields on together with tableNo. A press on a header
 * column whose class directly implements Comparable notifies the header renderer. lockColumn puts
 * chosen columns into a second JTable that shares the data and the row selection, and shows it as
 * the scroll pane's row header; each executeQuery releases it first.
 */
package jkje.swing;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.ResultSetMetaData;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jkje.jdbc.JDBCTableAdapter;

public class MyJTable extends JTable {

	public MyJTable() {
		super();
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Field initialisers have already set query and headerId to empty strings before this body
	 * runs. Here they are replaced, so jbInit runs the given query, and then setModel builds a new
	 * SortedTableModel and runs the query once more. query must not be null: jbInit's exception is
	 * only printed, but setModel's is thrown.
	 */
	public MyJTable(String query, String headerId) {
		this.query = query;
		this.headerId = headerId;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setModel(query, headerId);
	}

	/**
	 * 
	 * @param query
	 *            查询语句
	 * @param headerId
	 *            表头信息
	 * @param tableNo
	 *            此表的序号.
	 */
	public MyJTable(final String query, final String headerId, final int tableNo) {
		// this(...) has already run the query twice and added one TableScroller. The setModel call
		// below runs it a third time and adds a second scroller, and tableNo is set only after the
		// earlier runs.
		this(query, headerId);
		this.tableNo = tableNo;
		setModel(query, headerId);
	}

	/**
	 * With the no-argument constructor query is "", so nothing is executed here.
	 */
	private void jbInit() throws Exception {
		scrollPane = new JScrollPane();
		sortedTableModel = new SortedTableModel();

		JDBCTableAdapter ja = new JDBCTableAdapter();
		sortedTableModel.setModel(ja);
		if (headerId != null) {
			if (!query.equals(""))
				sortedTableModel.executeQuery(query, headerId);
		} else {
			if (!query.equals(""))
				sortedTableModel.executeQuery(query);
		}
		// Columns keep their own widths, so a wide result scrolls sideways instead of being
		// squeezed into the viewport.
		super.setAutoResizeMode(MyJTable.AUTO_RESIZE_OFF);
		super.setRowSelectionAllowed(true);
		super.setColumnSelectionAllowed(false);
		scrollPane.getViewport().setBackground(Color.white);
		// Adding the table to the viewport makes scrollPane its parent, so getScrollPane() is what
		// a container must hold for the table to show with scrolling.
		scrollPane.getViewport().add(this);

		// 下面是设置表头
		JTableHeader th = this.getTableHeader();
		// 颜色
		th.setBackground(new Color(10, 36, 106));
		th.setForeground(Color.white);

		// tcm is captured once; setModel rebuilds the columns inside this same column model, so
		// setColWidth and lockColumn keep working on it.
		tcm = this.getColumnModel();
		ColumnSelectionAction columnSelectionAction = new ColumnSelectionAction();
		tcm.addColumnModelListener(columnSelectionAction);

		MultiLineHeaderRenderer mlhr = new MultiLineHeaderRenderer();
		renderer = new SortedColumnHeaderRenderer(sortedTableModel, mlhr);

		// The columns present now get the sorting header renderer; createDefaultColumnsFromModel
		// gives it to the columns built later.
		int count = tcm.getColumnCount();
		for (int i = 0; i < count; i++) {
			TableColumn tc = tcm.getColumn(i);
			tc.setHeaderRenderer(renderer);
		}
		// 行的选择
		rowSM = getSelectionModel();
		ListSelectionAction listSelectionAction = new ListSelectionAction();
		rowSM.addListSelectionListener(listSelectionAction);
		rowSM.clearSelection();
		// With only one row selectable, the min and max index in ListSelectionAction are always
		// equal.
		rowSM.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// ListSelectionAction skips events while this flag is set, so rowSelected changes only
		// once the model reports adjusting as false.
		rowSM.setValueIsAdjusting(true);

		MouseAction mouseAction = new MouseAction(this);
		// One listener serves both header and body: header presses go to mousePressed, and clicks
		// on either one reach mouseClicked.
		this.getTableHeader().addMouseListener(mouseAction);
		this.addMouseListener(mouseAction);
		KeyAction keyAction = new KeyAction();
		this.addKeyListener(keyAction);
		// A fixed column order keeps view indices equal to model indices, which mousePressed
		// relies on when it asks the model for a column class.
		this.getTableHeader().setReorderingAllowed(false);
		// copy and paste
		registerKeyboardAction(new TableCopyAction(), KeyStroke.getKeyStroke("ctrl C"),
				JComponent.WHEN_FOCUSED);
		registerKeyboardAction(new TablePasteAction(), KeyStroke.getKeyStroke("ctrl V"),
				JComponent.WHEN_FOCUSED);

	}

	/**
	 * Replaces sortedTableModel and renderer without installing the model in the table (setModel()
	 * does that), and adds one more TableScroller on each call.
	 */
	public void setAdapter() {
		sortedTableModel = new SortedTableModel();
		JDBCTableAdapter ja = new JDBCTableAdapter();
		sortedTableModel.setModel(ja);
		renderer = new SortedColumnHeaderRenderer(sortedTableModel, new MultiLineHeaderRenderer());
		TableScroller tableScroller = new TableScroller(this);
		this.addComponentListener(tableScroller);
	}

	/**
	 * The columns that a new model or a sort builds get the sorting header renderer too.
	 */
	public void createDefaultColumnsFromModel() {
		super.createDefaultColumnsFromModel();
		// renderer is still null while JTable's own constructor builds the first columns, before
		// jbInit has run, hence the check in the loop condition.
		for (int i = 0; renderer != null && i < getColumnCount(); i++)
			getColumnModel().getColumn(i).setHeaderRenderer(renderer);
	}

	/**
	 * sortedTableModel keeps its data, and setModel() shows it again.
	 */
	public void setEmptyTableModel() {
		super.setModel(emptyModel);
	}

	public void setSearchTableModel() {
		super.setModel(searchTableModel);
	}

	public void setModel() {
		this.setModel(sortedTableModel);
	}

	public void setModel(AbstractTableModel model) {
		super.setModel(model);
	}

	/**
	 * Each call drops the previous SortedTableModel and its renderer and runs query, with headerId
	 * when headerId is not null. Installing the model rebuilds the columns with the new renderer,
	 * and each call registers one more TableScroller.
	 */
	public void setModel(String query, String headerId) {
		sortedTableModel = new SortedTableModel();
		JDBCTableAdapter ja = new JDBCTableAdapter();
		sortedTableModel.setModel(ja);
		renderer = new SortedColumnHeaderRenderer(sortedTableModel, new MultiLineHeaderRenderer());
		if (headerId != null) {
			if (!query.equals(""))
				sortedTableModel.executeQuery(query, headerId);
		} else {
			if (!query.equals(""))
				sortedTableModel.executeQuery(query);
		}
		setModel(sortedTableModel);
		TableScroller tableScroller = new TableScroller(this);
		this.addComponentListener(tableScroller);
	}

	public TableColumnModel getTableColumnModel() {
		return tcm;
	}

	public void setQuery(String q) {
		this.query = q;
	}

	public void setHeaderId(String h) {
		this.headerId = h;
	}

	public void setTableNo(int tableNo) {
		this.tableNo = tableNo;
	}

	/**
	 * An empty query returns -1 without touching the model; otherwise any locked columns are
	 * released before the model is refilled.
	 */
	public int executeQuery(String query, Object obj) {
		if (query.length() == 0)
			return -1;
		if (table2 != null) {
			unLockColumn();
		}
		return sortedTableModel.executeQuery(query, obj);
	}

	public int executeQuery(String query) {
		if (query.length() == 0)
			return -1;
		if (table2 != null) {
			unLockColumn();
		}
		return sortedTableModel.executeQuery(query);
	}

	/**
	 * Re-runs the stored query; unlike the overloads it returns nothing.
	 */
	public void executeQuery() {
		if (query.length() == 0)
			return;
		if (table2 != null) {
			unLockColumn();
		}
		sortedTableModel.executeQuery(query);
	}

	public String getQuery() {
		return query;
	}

	public String getErrMsg() {
		return sortedTableModel.getErrMsg();
	}

	public ResultSetMetaData getResultSetMetaData() {
		if (sortedTableModel != null)
			return sortedTableModel.getResultSetMetaData();
		return null;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * Holds the last non-empty row selection; clearing the selection leaves the old value in
	 * place.
	 */
	public int getRowSelected() {
		return rowSelected;
	}

	public void setRowSelected(int rs) {
		rowSelected = rs;
	}

	/**
	 * 
	 * @return 选中的第一列，未选中时为-1
	 */
	public int getFirstColumnSelected() {
		return colSelected1;
	}

	/**
	 * 
	 * @return 选中的最后一列，未选中时为-1
	 */
	public int getEndColumnSelected() {
		return colSelected2;
	}

	public int getTableNo() {
		return tableNo;
	}

	/**
	 * Returns whichever model fired the latest row or column selection event, since both listeners
	 * write lsm; it is null before the first event.
	 */
	public ListSelectionModel getListSelectionModel() {
		return lsm;
	}

	public SortedTableModel getTableModel() {
		return sortedTableModel;
	}

	public ListSelectionModel getRowSM() {
		return rowSM;
	}

	public void addRow(Vector rowData) {
		this.sortedTableModel.addRow(rowData);
	}

	public void updateRow(int r, Vector rowData) {
		this.sortedTableModel.refreshRow(r, rowData);
	}

	public void updateRow(int r, Vector rowData, boolean isRefreshData) {
		this.sortedTableModel.refreshRow(r, rowData, isRefreshData);
	}

	public void removeRow(int r, Object[] objs, Object[] keys) {
		this.sortedTableModel.removeRow(r, objs, keys);
	}

	public void removeRow(int r) {
		this.sortedTableModel.removeRow(r);
	}

	public void setMyTableInterface(MyTableInterface myi) {
		this.myTableInterface = myi;
	}

	/** The header shows the tool tips that setToolTips gives it. */
	protected JTableHeader createDefaultTableHeader() {
		return new JTableHeaderToolTips(columnModel);
	}

	/**
	 * The cast works only while the header is the one createDefaultTableHeader built; a header of
	 * another type set through setTableHeader throws ClassCastException.
	 */
	public void setToolTips(String[] tips) {
		((JTableHeaderToolTips) getTableHeader()).setToolTips(tips);
	}

	public void clearSection() {
		rowSM.clearSelection();
	}

	/**
	 * Column model of the locked row-header table; it is created once and reused across unlocking
	 * and locking.
	 */
	TableColumnModel tcm2 = null;

	/**
	 * col is a view index into tcm; the minimum width stops the user from dragging the column
	 * narrower than width.
	 */
	public void setColWidth(int col, int width) {
		TableColumn tc = tcm.getColumn(col);
		tc.setMinWidth(width);
		tc.setPreferredWidth(width);
	}

	/**
	 * Counts the columns added to the locked area, starting from -1, so after lockColumn(0, 2) it
	 * is 2; unLockColumn resets it.
	 */
	int lastcol = -1;

	public void unLockColumn() {
		if (table2 == null)
			return;
		table2.getTableHeader().setUpdateTableInRealTime(false);
		// Removing index 0 m times empties tcm2 whatever the order of its columns; the same
		// columns stay in tcm.
		int m = tcm2.getColumnCount();
		for (int i = 0; i < m; i++) {
			TableColumn tc = tcm2.getColumn(0);
			tcm2.removeColumn(tc);
		}
		lastcol = -1;
		// With table2 null, setRowHeaderView removes the locked table from the scroll pane.
		table2 = null;
		scrollPane.setRowHeaderView(table2);

	}

	/**
	 * startCol to endCol are inclusive view indices into tcm, so lockColumn(0, 1) adds the first
	 * two columns; a second call appends to those already locked. The same TableColumn objects
	 * also stay in the main table.
	 */
	public void lockColumn(int startCol, int endCol) {
		if (table2 == null) {
			// The locked table shares the data model, so both tables show the same rows.
			if (sortedTableModel != null)
				table2 = new JTable(sortedTableModel);
			else
				table2 = new JTable(super.getModel());
			if (tcm2 == null)
				tcm2 = new DefaultTableColumnModel();
			table2.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			table2.getTableHeader().setUpdateTableInRealTime(false);

			// The locked table's header fills the corner above the row header.
			scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, table2.getTableHeader());
		}
		table2.getTableHeader().setUpdateTableInRealTime(false);
		for (int i = startCol; i <= endCol; i++) {
			lastcol++;
			TableColumn tc = tcm.getColumn(i);
			tcm2.addColumn(tc);
		}
		table2.setColumnModel(tcm2);

		table2.setPreferredScrollableViewportSize(table2.getPreferredSize());
		// Sharing the selection model keeps the same row highlighted in both tables.
		table2.setSelectionModel(getSelectionModel());
		scrollPane.setRowHeaderView(table2);
	}

	/**
	 * stopCellEditing normally notifies editingStopped, which writes the pending value before the
	 * editor is dropped.
	 */
	public void removeEditor() {
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
		super.removeEditor();
	}

	/**
	 * A finished edit writes its value and drops the editor without stopping the edit again.
	 */
	public void editingStopped(ChangeEvent e) {
		javax.swing.table.TableCellEditor editor = getCellEditor();
		if (editor != null) {
			setValueAt(editor.getCellEditorValue(), editingRow, editingColumn);
			// JTable's own editingStopped calls removeEditor, which here would call
			// stopCellEditing and fire this method again; super.removeEditor avoids that loop.
			super.removeEditor();
		}
	}

	public void editingCanceled(ChangeEvent e) {
		// super.removeEditor skips the stopCellEditing in removeEditor, so a cancelled value is
		// never written.
		super.removeEditor();
	}

	static class MouseAction extends MouseAdapter implements MouseListener {

		private final MyJTable table;

		MouseAction(final MyJTable table) {
			this.table = table;
		}

		/**
		 * A double-click first delivers an event with click count 1, so doSingleClick runs before
		 * launchNextUI. Both pass rowSelected from the selection listener, not the row under the
		 * pointer.
		 */
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2 && table.myTableInterface != null) {
				table.myTableInterface.launchNextUI(table.rowSelected, table.tableNo);

			}
			if (e.getClickCount() == 1 && table.myTableInterface != null) {
				table.myTableInterface.doSingleClick(table.rowSelected, table.tableNo);
			}
		}

		public void mousePressed(final MouseEvent event) {
			if (event.getSource() == table.getTableHeader()) {
				JTableHeader header = (JTableHeader) event.getSource();
				// columnAtPoint returns -1 outside any column, where there is nothing to sort.
				final int index = header.columnAtPoint(event.getPoint());
				if (index == -1)
					return;

				// getInterfaces lists only interfaces the class declares itself, so String or
				// Integer match, but a class that inherits Comparable from a superclass never
				// notifies the renderer.
				final Class dataType = table.sortedTableModel.getColumnClass(index);
				final Class[] interfaces = dataType.getInterfaces();
				for (int i = 0; i < interfaces.length; i++) {
					if (interfaces[i].equals(Comparable.class)) {
						table.renderer.columnSelected(index);
						break;
					}
				}
				// Selecting the pressed column fires columnSelectionChanged, which updates
				// colSelected1 and colSelected2.
				table.setColumnSelectionInterval(index, index);
				return;
			}
		}
	}

	class ListSelectionAction implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// lsm is shared with ColumnSelectionAction, so after this line it holds the row model.
			lsm = (ListSelectionModel) e.getSource();
			if (lsm.getValueIsAdjusting())
				return;
			if (!lsm.isSelectionEmpty()) {
				int minIndex = lsm.getMinSelectionIndex();
				int maxIndex = lsm.getMaxSelectionIndex();
				// Single selection makes maxIndex the one selected row.
				rowSelected = maxIndex;
				if (myTableInterface != null) {
					myTableInterface.doListSelectionModel(lsm, tableNo);
				}
			}
		}
	}

	class ColumnSelectionAction implements TableColumnModelListener {

		public void columnAdded(TableColumnModelEvent e) {
		}

		public void columnRemoved(TableColumnModelEvent e) {
		}

		public void columnMoved(TableColumnModelEvent e) {
		}

		public void columnMarginChanged(ChangeEvent e) {
		}

		public void columnSelectionChanged(ListSelectionEvent e) {
			// Resetting first means the getters return -1 while a change is adjusting or when no
			// column is selected.
			colSelected1 = -1;
			colSelected2 = -1;
			lsm = (ListSelectionModel) e.getSource();
			if (lsm.getValueIsAdjusting())
				return;
			if (!lsm.isSelectionEmpty()) {
				int minIndex = lsm.getMinSelectionIndex();
				int maxIndex = lsm.getMaxSelectionIndex();
				colSelected1 = minIndex;
				colSelected2 = maxIndex;
				if (myTableInterface != null) {
					myTableInterface.doColumnSelectionModel(lsm, tableNo);
				}
			}
		}
	}

	static class TableScroller extends ComponentAdapter {

		private final MyJTable table;

		TableScroller(final MyJTable table) {
			this.table = table;
		}

		/**
		 * Scrolls so that the last row's bottom edge meets the viewport bottom. Example: 50 rows
		 * of height 16 give cellTop 784; with a 200-pixel viewport and a row margin of 1, position
		 * is 784 - 183 = 601. When all rows fit, position is negative and nothing moves.
		 */
		public void componentResized(ComponentEvent event) {

			int lastRow = table.sortedTableModel.getRowCount() - 1;
			int cellTop = table.getCellRect(lastRow, 0, true).y;

			JViewport jvp = table.scrollPane.getViewport();
			int portHeight = jvp.getSize().height;
			int position = cellTop - (portHeight - table.getRowHeight() - table.getRowMargin());

			if (position >= 0) {
				jvp.setViewPosition(new Point(0, position));
			}
		}
	}

	class KeyAction implements KeyListener {
		public void keyPressed(KeyEvent k) {
			// The handler gets rowSelected; the row is removed only if the handler removes it.
			if (k.getKeyCode() == KeyEvent.VK_DELETE) {
				if (myTableInterface != null)
					myTableInterface.deleteRow(k, rowSelected, tableNo);
			}
		}

		public void keyTyped(KeyEvent k) {

		}

		public void keyReleased(KeyEvent k) {

		}
	}

	/**
	 * Zero rows and zero columns; setEmptyTableModel shows it.
	 */
	AbstractTableModel emptyModel = new AbstractTableModel() {
		public int getRowCount() {
			return 0;
		}

		public int getColumnCount() {
			return 0;
		}

		public String getColumnName(int column) {
			return "";
		}

		public Object getValueAt(int row, int col) {
			return "";
		}
	};

	/**
	 * These arrays are static, so every MyJTable shares these rows, and a value set through one
	 * table's searchTableModel shows in the others.
	 */
	static Object[][] data = { { "C00000001", "John", "Smith", "21 George Street", "PO Box 123" },
			{ "C00000002", "John", "Blackh", "31 Mary Avenue", "PO Box 34" }, };
	static String[] columnNames = { "Customer ID", "First Name", "Surname", "Home Address", "Postal Address", };

	DefaultTableModel searchTableModel = new DefaultTableModel() {
		public int getRowCount() {
			return data.length;
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		// Reads row 0, so data must keep at least one row.
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		public String getColumnName(int columnIndex) {
			return columnNames[columnIndex];
		}

		public Object getValueAt(int row, int col) {
			return data[row][col];
		}

		public void setValueAt(Object aValue, int row, int col) {
			data[row][col] = aValue;
			fireTableCellUpdated(row, col);
		}
	};
	/**
	 * While this is null, clicks, keys and selections only update the fields and notify nobody.
	 */
	MyTableInterface myTableInterface = null;
	SortedTableModel sortedTableModel;
	/**
	 * Stays -1 until a row is first selected.
	 */
	int rowSelected = -1;
	int colSelected1 = -1;
	int colSelected2 = -1;
	String query = "";
	String headerId = "";
	SortedColumnHeaderRenderer renderer;

	JScrollPane scrollPane;
	ListSelectionModel rowSM;
	ListSelectionModel lsm;
	/**
	 * Passed to each MyTableInterface callback so one handler can tell several tables apart.
	 */
	int tableNo = 1;
	TableColumnModel tcm;
	/**
	 * Non-null only while columns are locked; the executeQuery methods check it so they can unlock
	 * first.
	 */
	JTable table2 = null;
	private String tableName = "";

	public void setTableName(String s) {
		this.tableName = s;
	}

	public String getTableName() {
		return this.tableName;
	}
}
