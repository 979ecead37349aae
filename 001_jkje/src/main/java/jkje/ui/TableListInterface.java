/*
 * Action handlers a pane must provide for its add-to-list and amend-list buttons.
 */
package jkje.ui;

import java.awt.event.ActionEvent;

public interface TableListInterface
{
	public void addToListBtn_actionPerformed(ActionEvent e);
	public void amendListBtn_actionPerformed(ActionEvent e);
}
