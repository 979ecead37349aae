/*
 * Lays out a white, titled grid of five labelled input rows, a Sign On button and a status line,
 * with user id, URL, driver and DBMS prefilled from Registry and the password left empty. A click
 * reaches jButton1_actionPerformed through its adapter. The handler trims the four text fields and
 * writes them into Registry, then calls SimplePersistence.getInstance with the user id and the
 * password characters. It sets the status line from whether SimplePersistence.getConnection
 * returns non-null. The Registry setters run before getInstance, which takes only the user id and
 * password.
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import jkje.app.Registry;
import jkje.jdbc.SimplePersistence;

/**
 * Sign-on page of the load wizards. Sign On puts the user id, JDBC URL, driver and DBMS name into
 * Registry, connects through SimplePersistence and says on the pane whether a connection was made.
 */
public class JSignOnDbPane extends JPanel
{
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
	Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white,
			new Color(95, 99, 105), new Color(137, 142, 151));
	JLabel jLabel1 = new JLabel("User id:");
	JLabel jLabel2 = new JLabel("Password:");
	JLabel jLabel3 = new JLabel("JDBC URL:");
	JLabel jLabel4 = new JLabel("JDBC driver:");
	JLabel jLabel5 = new JLabel("DBMS name:");
	JLabel jLabel6 = new JLabel("Not connected");
	JTextField jTextField1 = new JTextField();
	JPasswordField jPasswordField1 = new JPasswordField();
	JTextField jTextField3 = new JTextField();
	JTextField jTextField4 = new JTextField();
	JTextField jTextField5 = new JTextField();
	JButton jButton1 = new JButton();

	/**
	 * Any exception from jbInit is printed and swallowed, so construction returns even if the
	 * layout was left half built.
	 */
	public JSignOnDbPane()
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

	private void jbInit() throws Exception
	{
		this.setLayout(gridBagLayout1);
		this.setBackground(Color.white);
		this.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		this.setBorder(new TitledBorder(border1, "Sign on to the database"));
		jTextField1.setText(Registry.getUserid());
		jTextField3.setText(Registry.getJDBC_URL());
		jTextField4.setText(Registry.getJDBC_DRIVER());
		jTextField5.setText(Registry.getDbms());
		jButton1.setBackground(new Color(0, 105, 255));
		jButton1.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
		jButton1.setForeground(Color.white);
		jButton1.setBorder(border2);
		jButton1.setPreferredSize(new Dimension(71, 19));
		jButton1.setText("Sign On");
		jButton1.addActionListener(new JSignOnDbPane_jButton1_actionAdapter(this));
		// The two arrays must stay the same length and in matching order: index i pairs a label
		// with its field on grid row i (0 to 4), and the password field fits because
		// JPasswordField extends JTextField.
		JLabel[] labels = {jLabel1, jLabel2, jLabel3, jLabel4, jLabel5};
		JTextField[] fields = {jTextField1, jPasswordField1, jTextField3, jTextField4, jTextField5};
		for (int i = 0; i < labels.length; i++)
		{
			labels[i].setBackground(new Color(208, 219, 247));
			labels[i].setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
			labels[i].setOpaque(true);
			fields[i].setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
			// Labels sit in column 0 with no horizontal weight and a 10-pixel left inset, while
			// fields in column 1 get weightx 1.0, so all extra width goes to the fields.
			this.add(labels[i], new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
			this.add(fields[i], new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
		}
		jLabel6.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
		this.add(jButton1, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		// Row 6 spans both columns and takes all spare height (weighty 1.0), which with NORTHWEST
		// anchoring keeps the form packed at the top.
		this.add(jLabel6, new GridBagConstraints(0, 6, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 0), 0, 0));
	}

	/**
	 * Sign On: sets Registry, then connects with the typed password.
	 */
	void jButton1_actionPerformed(ActionEvent e)
	{
		// The trimmed id is kept so the same value reaches Registry, getInstance and the status
		// text.
		String uid = jTextField1.getText().trim();
		Registry.setUserid(uid);
		Registry.setJDBC_URL(jTextField3.getText().trim());
		Registry.setJDBC_DRIVER(jTextField4.getText().trim());
		Registry.setDbms(jTextField5.getText().trim());
		// The returned instance is ignored; success is judged only by the connection check that
		// follows.
		SimplePersistence.getInstance(uid, jPasswordField1.getPassword());
		if (SimplePersistence.getConnection() != null)
			jLabel6.setText("Connected to " + Registry.getJDBC_URL() + " as " + uid);
		else
			jLabel6.setText("Not connected");
	}
}
