/*
 * Shows a list of selection rows in a JTable backed by tableData, a Vector of row Vectors, in
 * which only the leading tick column can be edited. The constructors that take a row or a model
 * also replace columnNames and fire a structure change so the table rebuilds its columns. The File
 * constructor adds a five-element row that matches the default names. A selection listener keeps
 * rowSelected current for the Add and Amend handlers, and a focus listener commits edits when the
 * table loses focus.
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * A list of record-id selections in a table, with Add and Amend buttons for a subclass to
 * handle. Each row has the form that JCopybook2SelectFldDlg's Done writes: [Boolean, copybook,
 * field model, fields, values].
 */
public class JSelectTableListPane extends JPanel implements TableListInterface
{
	/**
	 * Five names, matching the five elements of the row that the File constructor builds.
	 */
	static final String[] defaultColumnNames = { "Select", "Copybook", "Field Model", "Field", "Value" };

	String[] columnNames = defaultColumnNames;
	/** The rows, each a Vector. */
	Vector tableData = new Vector();
	AbstractTableModel tableModel = new AbstractTableModel()
	{
		public int getRowCount()
		{
			return tableData.size();
		}

		public int getColumnCount()
		{
			return columnNames.length;
		}

		public String getColumnName(int column)
		{
			return columnNames[column];
		}

		public Class getColumnClass(int column)
		{
			// Boolean for column 0 gives a check box; the other columns are drawn from each
			// value's toString.
			return (column == 0) ? Boolean.class : Object.class;
		}

		public Object getValueAt(int row, int column)
		{
			// Each row Vector needs at least as many elements as columnNames, otherwise this
			// throws ArrayIndexOutOfBoundsException.
			return ((Vector) tableData.elementAt(row)).elementAt(column);
		}

		public void setValueAt(Object value, int row, int column)
		{
			((Vector) tableData.elementAt(row)).setElementAt(value, column);
			// The value is written into the row Vector itself, so a row passed to the (Vector,
			// String[]) constructor sees the new tick too.
			fireTableCellUpdated(row, column);
		}

		public boolean isCellEditable(int row, int column)
		{
			return column == 0;
		}
	};
	/** The selected row, -1 before any. */
	int rowSelected = -1;
	JTable table = new JTable(tableModel);
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel1 = new JPanel();
	JButton addToListBtn = new JButton();
	JButton amendListBtn = new JButton();

	public JSelectTableListPane()
	{
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * The list starts with one row for copybook f, without record-id values.
	 */
	public JSelectTableListPane(File f)
	{
		this();
		Vector aRow = new Vector();
		aRow.addElement(Boolean.TRUE);
		aRow.addElement(f.getPath());
		// A JSelectCopybookFldPane is built for f only to take its whereModel as the row's field
		// model; the field and value start empty.
		aRow.addElement(new JSelectCopybookFldPane(f).whereModel);
		aRow.addElement("");
		aRow.addElement("");
		tableData.addElement(aRow);
	}

	/**
	 * The list starts with the row aRow.
	 */
	public JSelectTableListPane(Vector aRow, String[] tableColumnNames)
	{
		this();
		columnNames = tableColumnNames;
		// Stores aRow itself, not a copy, so edits made through the table change the caller's
		// Vector.
		tableData.addElement(aRow);
		// Needed because columnNames changed after the JTable was built; without it the table
		// keeps its old set of columns.
		tableModel.fireTableStructureChanged();
	}

	/**
	 * The list starts with a copy of the model's rows.
	 */
	public JSelectTableListPane(AbstractTableModel model, String[] tableColumnNames)
	{
		this();
		columnNames = tableColumnNames;
		for (int i = 0; i < model.getRowCount(); i++)
		{
			Vector aRow = new Vector();
			// Copies cell references into new row Vectors, so adding or removing rows here leaves
			// the source model as it was.
			for (int j = 0; j < model.getColumnCount(); j++)
				aRow.addElement(model.getValueAt(i, j));
			tableData.addElement(aRow);
		}
		tableModel.fireTableStructureChanged();
	}

	private void jbInit() throws Exception
	{
		setLayout(new GridBagLayout());
		setBackground(Color.white);
		table.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addFocusListener(new table_focusAdapter(this));
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Ignores interim events; when the selection is cleared getSelectedRow gives -1,
				// so rowSelected returns to -1.
				if (!e.getValueIsAdjusting())
					rowSelected = table.getSelectedRow();
			}
		});
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.getViewport().add(table);
		jPanel1.setBackground(Color.white);
		jPanel1.setLayout(new GridBagLayout());
		JButton[] buttons = { addToListBtn, amendListBtn };
		String[] texts = { "Add", "Amend" };
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i].setBackground(new Color(0, 105, 255));
			buttons[i].setFont(new java.awt.Font("Arial", Font.BOLD, 11));
			buttons[i].setForeground(Color.white);
			buttons[i].setBorder(BorderFactory.createRaisedBevelBorder());
			buttons[i].setText(texts[i]);
			jPanel1.add(buttons[i], new GridBagConstraints(i, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 20, 4));
		}
		addToListBtn.addActionListener(new JSelectTableListPane_addToListBtn_actionAdapter(this));
		amendListBtn.addActionListener(new JSelectTableListPane_amendListBtn_actionAdapter(this));
		add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}

	public void addToListBtn_actionPerformed(ActionEvent e)
	{
	}

	public void amendListBtn_actionPerformed(ActionEvent e)
	{
	}

	/**
	 * Commits a cell edit in progress when the table loses focus; the tick column commits on its
	 * own.
	 */
	public void table_focusLost(FocusEvent e)
	{
		// getCellEditor is non-null only while a cell is being edited, so getEditingColumn is
		// valid when the second test runs; stopCellEditing then stores the editor's value through
		// setValueAt.
		if (table.getCellEditor() != null && table.getColumnClass(table.getEditingColumn()) != Boolean.class)
			table.getCellEditor().stopCellEditing();
	}
}
