/*
 * Collects the user's choice of report columns, view and rows, then hands them back through
 * getters. The constructor copies the table's column names into columnData, each unchecked, and
 * builds the form. The caller shows it, and because it is modal, setVisible(true) returns only
 * once OK or Cancel hides it. The radio handlers and the range field set viewType, rangeType,
 * fromValue and toValue as the user acts. OK reads the range field once more before setting
 * okPressed, so a caller should check getOkPressed before using the other values.
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

import jkje.app.Registry;

/**
 * Modal dialog that asks which columns of a table a report shows, vertically (one name/value line
 * a column) or horizontally (one line a row), and for which rows: the current one, all, or a
 * range "from-to" (1-based). Its constructor does not show it.
 */
public class JSelectColumnDlg extends JDialog
{
	/**
	 * When true, closing the window ends the whole program through System.exit; otherwise the
	 * dialog's default close applies and okPressed keeps its value.
	 */
	public boolean SYSTEM_EXIT = false;
	boolean okPressed = false;
	/**
	 * 1 is vertical and 2 horizontal, set by the view radio buttons; the default 2 matches
	 * displayHorizontal being selected at start.
	 */
	int viewType = 2;
	/**
	 * 1 is the current row, 2 all rows and 3 the range in jTextField1; the default 2 matches
	 * displayAll being selected at start.
	 */
	int rangeType = 2;
	/**
	 * The range ends as typed, 1-based; both are 0 until a range is read and after text that does
	 * not parse.
	 */
	int fromValue = 0;
	int toValue = 0;
	/** One row a table column: {column name, Boolean chosen}. */
	Object[][] columnData;

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTable jTable1;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JRadioButton displayVert = new JRadioButton("Vertical");
	JRadioButton displayHorizontal = new JRadioButton("Horizontal", true);
	JRadioButton displayCurr = new JRadioButton("Current row");
	JRadioButton displayAll = new JRadioButton("All rows", true);
	JRadioButton displayRange = new JRadioButton("Rows from-to");
	JTextField jTextField1 = new JTextField(8);
	JButton jButton1 = new JButton("OK");
	JButton jButton2 = new JButton("Cancel");
	JButton jButton3 = new JButton("Select All");
	JButton jButton4 = new JButton("Unselect All");

	public JSelectColumnDlg(JTable table)
	{
		super(Registry.getParentFrame());
		// One row for each column, in the table's column order, each starting unchecked, so
		// nothing is chosen until the user ticks a box or presses Select All.
		columnData = new Object[table.getColumnCount()][];
		for (int i = 0; i < columnData.length; i++)
			columnData[i] = new Object[] { table.getColumnName(i), Boolean.FALSE };
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			// A failure while building the form is only printed; the dialog is still constructed,
			// possibly incomplete.
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if (SYSTEM_EXIT)
					System.exit(0);
			}
		});
		setModal(true);
		setTitle("Select columns");
		getContentPane().setBackground(Color.white);
		getContentPane().setLayout(gridBagLayout1);
		// The model reads and writes columnData directly, so the check boxes, the Select All
		// buttons and getColumnData all work on the same array.
		jTable1 = new JTable(new AbstractTableModel()
		{
			public int getRowCount()
			{
				return columnData.length;
			}

			public int getColumnCount()
			{
				return 2;
			}

			public String getColumnName(int column)
			{
				return (column == 0) ? "Column" : "Show";
			}

			public Class getColumnClass(int column)
			{
				// Boolean for the second column makes JTable render and edit it as a check box.
				return (column == 0) ? String.class : Boolean.class;
			}

			public Object getValueAt(int row, int column)
			{
				return columnData[row][column];
			}

			public void setValueAt(Object value, int row, int column)
			{
				columnData[row][column] = value;
				fireTableCellUpdated(row, column);
			}

			public boolean isCellEditable(int row, int column)
			{
				// Only the Show column can be edited; the names stay fixed.
				return column == 1;
			}
		});
		jTable1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.getViewport().add(jTable1);
		ButtonGroup views = new ButtonGroup();
		ButtonGroup ranges = new ButtonGroup();
		JRadioButton[] radios = { displayVert, displayHorizontal, displayCurr, displayAll, displayRange };
		jPanel1.setLayout(new GridBagLayout());
		for (int i = 0; i < radios.length; i++)
		{
			radios[i].setBackground(Color.white);
			radios[i].setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
			(i < 2 ? views : ranges).add(radios[i]);
			// The views on the first line, the rows and the range field on the second.
			jPanel1.add(radios[i], new GridBagConstraints(i < 2 ? i : i - 2, i < 2 ? 0 : 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
		}
		// The range field sits at grid x 3 of the second line, after Current row at 0, All rows at
		// 1 and Rows from-to at 2, where the loop placed them.
		jPanel1.add(jTextField1, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 2, 0, 2), 0, 0));
		jPanel1.setBackground(Color.white);
		jPanel1.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(), "View and rows"));
		displayVert.addActionListener(new JSelectColumnDlg_displayVert_actionAdapter(this));
		displayHorizontal.addActionListener(new JSelectColumnDlg_displayHorizontal_actionAdapter(this));
		displayCurr.addActionListener(new JSelectColumnDlg_displayCurr_actionAdapter(this));
		displayAll.addActionListener(new JSelectColumnDlg_displayAll_actionAdapter(this));
		displayRange.addActionListener(new JSelectColumnDlg_displayRange_actionAdapter(this));
		// Leaving the range field parses it again, so fromValue and toValue follow the text even
		// before OK.
		jTextField1.addFocusListener(new JSelectColumnDlg_displayRange_focusAdapter(this));
		JButton[] buttons = { jButton1, jButton2, jButton3, jButton4 };
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i].setBackground(new Color(0, 105, 255));
			buttons[i].setFont(new java.awt.Font("Arial", Font.BOLD, 11));
			buttons[i].setForeground(Color.white);
			buttons[i].setBorder(BorderFactory.createRaisedBevelBorder());
			jPanel2.add(buttons[i], new GridBagConstraints(i, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 10, 4));
		}
		jButton1.addActionListener(new JSelectColumnDlg_jButton1_actionAdapter(this));
		jButton2.addActionListener(new JSelectColumnDlg_jButton2_actionAdapter(this));
		jButton3.addActionListener(new JSelectColumnDlg_jButton3_actionAdapter(this));
		jButton4.addActionListener(new JSelectColumnDlg_jButton4_actionAdapter(this));
		jPanel2.setBackground(Color.white);
		jPanel2.setLayout(new GridBagLayout());
		getContentPane().add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		getContentPane().add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		getContentPane().add(jPanel2, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}

	public void displayVert_actionPerformed(ActionEvent e)
	{
		viewType = 1;
	}

	public void displayHorizontal_actionPerformed(ActionEvent e)
	{
		viewType = 2;
	}

	public void displayCurr_actionPerformed(ActionEvent e)
	{
		rangeType = 1;
	}

	public void displayAll_actionPerformed(ActionEvent e)
	{
		rangeType = 2;
	}

	public void displayRange_actionPerformed(ActionEvent e)
	{
		rangeType = 3;
		// Choosing the range reads any text already in the field, so a range typed earlier takes
		// effect at once.
		displayRange_focusLost(null);
	}

	/**
	 * Reads the range "from-to" typed beside the choice; a single number is both ends.
	 */
	public void displayRange_focusLost(FocusEvent e)
	{
		// split drops trailing empty strings and gives one element for text without a dash: "3-7"
		// gives 3 and 7, "5" gives 5 and 5, "3-" gives 3 and 3, and "2-4-9" takes the first and
		// last, 2 and 9.
		String[] ends = jTextField1.getText().trim().split("-");
		try
		{
			fromValue = Integer.parseInt(ends[0].trim());
			toValue = Integer.parseInt(ends[ends.length - 1].trim());
		}
		catch (NumberFormatException ex)
		{
			// Empty text, "-7" (whose first part is empty) or letters end up here, and both ends
			// are reset to 0.
			fromValue = 0;
			toValue = 0;
		}
	}

	/**
	 * OK
	 */
	public void jButton1_actionPerformed(ActionEvent e)
	{
		// Reads the range again so the stored values match the field's text at the moment OK is
		// pressed.
		displayRange_focusLost(null);
		okPressed = true;
		// Hiding rather than disposing ends the modal wait and keeps the values readable through
		// the getters.
		setVisible(false);
	}

	/**
	 * Cancel
	 */
	public void jButton2_actionPerformed(ActionEvent e)
	{
		// Cancel only hides the dialog; the choices stay in the fields, and okPressed false tells
		// the caller to ignore them.
		okPressed = false;
		setVisible(false);
	}

	/**
	 * Select All
	 */
	public void jButton3_actionPerformed(ActionEvent e)
	{
		// Going through the model rather than columnData fires a cell update for each row, so each
		// check box repaints.
		for (int i = 0; i < columnData.length; i++)
			jTable1.getModel().setValueAt(Boolean.TRUE, i, 1);
	}

	/**
	 * Unselect All
	 */
	public void jButton4_actionPerformed(ActionEvent e)
	{
		// As with Select All, each change goes through the model so the table repaints.
		for (int i = 0; i < columnData.length; i++)
			jTable1.getModel().setValueAt(Boolean.FALSE, i, 1);
	}

	public boolean getOkPressed()
	{
		return okPressed;
	}

	/**
	 * Returns the array itself, not a copy: each row is {name, Boolean}, and a caller that changes
	 * it changes what the dialog shows.
	 */
	public Object[][] getColumnData()
	{
		return columnData;
	}

	public int getViewType()
	{
		return viewType;
	}

	public int getRangeType()
	{
		return rangeType;
	}

	public int getFromValue()
	{
		return fromValue;
	}

	public int getToValue()
	{
		return toValue;
	}
}
