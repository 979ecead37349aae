/*
 * Passes each action event unchanged to jButton4_actionPerformed on the JCopybook2SelectFldDlg
 * given at construction, and keeps no other state.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JCopybook2SelectFldDlg_jButton4_actionAdapter implements ActionListener
{
	private JCopybook2SelectFldDlg adaptee;
	JCopybook2SelectFldDlg_jButton4_actionAdapter(JCopybook2SelectFldDlg adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButton4_actionPerformed(e);
	}
}
