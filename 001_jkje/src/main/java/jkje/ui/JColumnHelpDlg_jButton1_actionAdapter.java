/*
 * Routes Close button clicks to JColumnHelpDlg.jButton1_actionPerformed; it holds nothing but the
 * dialog it forwards to.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JColumnHelpDlg_jButton1_actionAdapter implements ActionListener
{
	private JColumnHelpDlg adaptee;
	JColumnHelpDlg_jButton1_actionAdapter(JColumnHelpDlg adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.jButton1_actionPerformed(e);
	}
}
