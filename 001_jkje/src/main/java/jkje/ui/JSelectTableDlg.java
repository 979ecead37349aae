/*
 * Lets the user pick columns of one table and returns them as text for a cell. The constructor
 * stores the caller's table, cell position and text field, builds the form, then loads the table
 * entries into jList. Selecting an entry builds a column query with JJoinDlg.getColumnsSql from
 * creator and the table name, runs it through JDBCTableAdapter and fills the check-box model.
 * tableId, set by that selection, prefixes each column when OK builds the result, which goes into
 * both the caller's cell and its text field before the dialog is disposed.
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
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
import javax.swing.table.DefaultTableModel;

import jkje.jdbc.JDBCTableAdapter;

/**
 * Column picker of WhereCellEditor. It lists the given tables ("NAME id"); selecting one lists
 * that table's columns with check boxes, and OK writes the checked ones, as "id.COLUMN", into the
 * caller's table cell, which the editor reads back. Modal; the editor sizes and shows it.
 */
public class JSelectTableDlg extends JDialog
{
	/**
	 * OK sets this field to the same text it writes into the cell, so the two stay in step.
	 */
	JTextField textField;
	/**
	 * Passed to JJoinDlg.getColumnsSql together with the selected table name to build the column
	 * query.
	 */
	String creator = "";
	JTable table;
	int row;
	int column;
	/**
	 * The second word of the selected entry; it is empty before any table is chosen and when the
	 * entry has no id, and OK uses it as the column prefix.
	 */
	String tableId = "";

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel jPanel1 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JScrollPane jScrollPane2 = new JScrollPane();
	JList jList = new JList();
	/**
	 * Column 0 holds names and column 1 a Boolean, so column 1 renders as a check box; only the
	 * check box can be edited.
	 */
	DefaultTableModel model = new DefaultTableModel(new Object[] { "Column", "Select" }, 0)
	{
		public Class getColumnClass(int column)
		{
			return (column == 1) ? Boolean.class : String.class;
		}

		public boolean isCellEditable(int row, int column)
		{
			return column == 1;
		}
	};
	JTable jTable1 = new JTable(model);
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();
	JButton jButton4 = new JButton();
	Border border1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), "Select A Table");
	Border border2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), "Check Columns");

	/**
	 * owner is the window that holds the editor's text field, a JFrame or a JDialog.
	 */
	public JSelectTableDlg(JTextField textField, Container owner, Vector tables, String creator,
			JTable table, int row, int column)
	{
		// The cast requires owner to be a Window; any other Container throws ClassCastException
		// here.
		super((Window) owner);
		this.textField = textField;
		this.creator = creator;
		this.table = table;
		this.row = row;
		this.column = column;
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Filled after jbInit so the list is set up first; setting the data selects nothing, so no
		// column query runs until the user picks an entry.
		jList.setListData(tables);
	}

	private void jbInit() throws Exception
	{
		setModal(true);
		getContentPane().setBackground(Color.white);
		getContentPane().setLayout(gridBagLayout1);
		jList.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		jList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jList.addListSelectionListener(new JSelectTableDlg_jList_listSelectionAdapter(this));
		jTable1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		jScrollPane1.setBorder(border1);
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.getViewport().add(jList);
		jScrollPane2.setBorder(border2);
		jScrollPane2.getViewport().setBackground(Color.white);
		jScrollPane2.getViewport().add(jTable1);
		jPanel1.setBackground(Color.white);
		jPanel1.setLayout(gridBagLayout2);
		// Buttons are laid out left to right in this order, so jButton2 is OK, jButton3 Select
		// All, jButton4 Clear All and jButton1 Cancel; the texts array must stay aligned with it.
		JButton[] buttons = { jButton2, jButton3, jButton4, jButton1 };
		String[] texts = { "OK", "Select All", "Clear All", "Cancel" };
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i].setBackground(new Color(0, 105, 255));
			buttons[i].setFont(new java.awt.Font("Arial", Font.BOLD, 11));
			buttons[i].setForeground(Color.white);
			buttons[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(0, 214, 255), new Color(0, 150, 255), new Color(0, 51, 124), new Color(0, 73, 178)));
			buttons[i].setText(texts[i]);
			jPanel1.add(buttons[i], new GridBagConstraints(i, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 10, 4));
		}
		jButton1.addActionListener(new JSelectTableDlg_jButton1_actionAdapter(this));
		jButton2.addActionListener(new JSelectTableDlg_jButton2_actionAdapter(this));
		jButton3.addActionListener(new JSelectTableDlg_jButton3_actionAdapter(this));
		jButton4.addActionListener(new JSelectTableDlg_jButton4_actionAdapter(this));
		getContentPane().add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.5, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		getContentPane().add(jScrollPane2, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		getContentPane().add(jPanel1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * An entry "NAME id" is split at the first space into the table name and its id; its columns
	 * are listed unchecked.
	 */
	public void jList_valueChanged(ListSelectionEvent e)
	{
		// Skips the interim events of a drag and the event for a cleared selection, so the query
		// runs once for each settled choice.
		if (e.getValueIsAdjusting() || jList.getSelectedValue() == null)
			return;
		StringTokenizer st = new StringTokenizer(jList.getSelectedValue().toString(), " ");
		// For "EMP e" tableSelected is EMP and tableId is e; for "EMP" alone tableId is empty, and
		// OK writes bare column names.
		String tableSelected = st.hasMoreTokens() ? st.nextToken() : "";
		tableId = st.hasMoreTokens() ? st.nextToken() : "";
		// Clears the previous table's columns, ticks included, before loading the new ones.
		model.setRowCount(0);
		Vector v = new JDBCTableAdapter().getRows(JJoinDlg.getColumnsSql(creator, tableSelected));
		// The first element of each result row Vector is taken as the column name; a null result
		// leaves the list empty.
		for (int i = 0; v != null && i < v.size(); i++)
			model.addRow(new Object[] { ((Vector) v.elementAt(i)).elementAt(0), Boolean.FALSE });
	}

	/**
	 * Cancel
	 */
	public void jButton1_actionPerformed(ActionEvent e)
	{
		// The caller's cell and field are left as they were.
		setVisible(false);
		dispose();
	}

	/**
	 * OK: the checked columns, comma separated, go into the caller's cell and the editor's field.
	 */
	public void jButton2_actionPerformed(ActionEvent e)
	{
		String value = "";
		// With tableId e and NAME and DEPT ticked, value becomes "e.NAME, e.DEPT"; with nothing
		// ticked it stays empty and the cell is cleared.
		for (int i = 0; i < model.getRowCount(); i++)
			if (Boolean.TRUE.equals(model.getValueAt(i, 1)))
				value += (value.length() > 0 ? ", " : "") + (tableId.length() > 0 ? tableId + "." : "")
						+ model.getValueAt(i, 0);
		table.setValueAt(value, row, column);
		// The repaint shows the new cell text at once.
		table.repaint();
		textField.setText(value);
		setVisible(false);
		dispose();
	}

	/**
	 * Select All
	 */
	public void jButton3_actionPerformed(ActionEvent e)
	{
		// Setting rows through the model fires updates, so the ticks redraw.
		for (int i = 0; i < model.getRowCount(); i++)
			model.setValueAt(Boolean.TRUE, i, 1);
	}

	/**
	 * Clear All
	 */
	public void jButton4_actionPerformed(ActionEvent e)
	{
		// As with Select All, each change fires an update so the check boxes redraw.
		for (int i = 0; i < model.getRowCount(); i++)
			model.setValueAt(Boolean.FALSE, i, 1);
	}
}
