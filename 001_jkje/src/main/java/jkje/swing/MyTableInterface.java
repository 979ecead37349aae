/*
 * Callbacks for MyJTable's clicks, Delete key and selection changes; each one takes a tableNo, so
 * one implementation can serve several tables.
 */
package jkje.swing;

import java.awt.event.KeyEvent;

import javax.swing.ListSelectionModel;

public interface MyTableInterface {
	public void deleteRow(KeyEvent k, int row,int tableNo);
	public void launchNextUI(int row,int tableNo);
	public void doSingleClick(int row,int tableNo);
	public void doListSelectionModel(ListSelectionModel lsm,int tableNo);
	public void doColumnSelectionModel(ListSelectionModel lsm,int tableNo);
	public void clearSelection(int tableNo);
}
