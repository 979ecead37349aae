/*
 * Wraps a caller's JTable in a modal dialog owned by Registry's parent frame, with the table in a
 * scroll pane's viewport above a row of four alike buttons. Each button has its own adapter that
 * calls one jButtonN_actionPerformed handler. Those handlers hand the same table object to
 * VerticalView2, JExportDlg or HTMLDisplay, or hide and dispose the dialog. The constructor builds
 * the dialog but does not show it.
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import jkje.app.Registry;
import jkje.swing.VerticalView2;
import jkje.utils.HTMLDisplay;

/**
 * Modal dialog that shows a table in a scroll pane and hands it to the toolkit's tools: Vertical
 * View of the selected row, Export to a file, an HTML report under report/, and Exit.
 */
public class JTableViewDlg extends JDialog
{
	JTable table;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel1 = new JPanel();
	JButton jButton2 = new JButton("Vertical View");
	JButton jButton3 = new JButton("Export");
	JButton jButton4 = new JButton("HTML");
	JButton jButton5 = new JButton("Exit");

	public JTableViewDlg(JTable table)
	{
		super(Registry.getParentFrame());
		// The table must be stored before jbInit, which adds it to the viewport; if jbInit throws,
		// the trace is printed and the dialog stays partly built.
		this.table = table;
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		// Being modal, the dialog makes a caller's setVisible(true) block until Exit or the window
		// is closed.
		setModal(true);
		setTitle("Table View");
		getContentPane().setBackground(Color.white);
		getContentPane().setLayout(gridBagLayout1);
		jScrollPane1.getViewport().setBackground(Color.white);
		jScrollPane1.getViewport().add(table);
		jPanel1.setBackground(Color.white);
		jPanel1.setLayout(new GridBagLayout());
		JButton[] buttons = { jButton2, jButton3, jButton4, jButton5 };
		for (int i = 0; i < buttons.length; i++)
		{
			buttons[i].setBackground(new Color(0, 105, 255));
			buttons[i].setFont(new java.awt.Font("Arial", Font.BOLD, 11));
			buttons[i].setForeground(Color.white);
			buttons[i].setBorder(BorderFactory.createRaisedBevelBorder());
			// gridx = i puts the buttons left to right in array order; ipadx 10 and ipady 4
			// enlarge each beyond its preferred size.
			jPanel1.add(buttons[i], new GridBagConstraints(i, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 10, 4));
		}
		jButton2.addActionListener(new JTableViewDlg_jButton2_actionAdapter(this));
		jButton3.addActionListener(new JTableViewDlg_jButton3_actionAdapter(this));
		jButton4.addActionListener(new JTableViewDlg_jButton4_actionAdapter(this));
		jButton5.addActionListener(new JTableViewDlg_jButton5_actionAdapter(this));
		// Only the scroll pane has vertical weight and fills both ways, so resizing grows the
		// table area while the button row stretches only sideways.
		getContentPane().add(jScrollPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		getContentPane().add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * Vertical View, starting on the selected row (the first when none is).
	 */
	public void jButton2_actionPerformed(ActionEvent e)
	{
		// getSelectedRow returns -1 with nothing selected, which Math.max lifts to 0; a selected
		// row 3 stays 3.
		new VerticalView2(table, Math.max(table.getSelectedRow(), 0));
	}

	/**
	 * Export
	 */
	public void jButton3_actionPerformed(ActionEvent e)
	{
		new JExportDlg(table, false);
	}

	/**
	 * HTML report of the table, written to report/table.html.
	 */
	public void jButton4_actionPerformed(ActionEvent e)
	{
		// Here the raw selection is passed, so -1 reaches HTMLDisplay when no row is selected; the
		// report directory is resolved against the working directory.
		new HTMLDisplay(getTitle(), new File("report"), "table.html", getTitle(), table, table.getSelectedRow());
	}

	/**
	 * Exit
	 */
	public void jButton5_actionPerformed(ActionEvent e)
	{
		setVisible(false);
		dispose();
	}
}
