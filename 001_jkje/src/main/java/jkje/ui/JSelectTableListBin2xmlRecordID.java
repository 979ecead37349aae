/*
 * A table-list pane whose add and amend handlers open a JCopybook2SelectFldDlg on the shared table
 * model and data. Amending first rebuilds the selected row's comma-joined field and value columns
 * from that row's where model.
 */
package jkje.ui;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class JSelectTableListBin2xmlRecordID extends JSelectTableListPane{
	
	public JSelectTableListBin2xmlRecordID() {
		super();
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public JSelectTableListBin2xmlRecordID(File f) {
		super(f);
	}
	public JSelectTableListBin2xmlRecordID(Vector aRow,String [] tableColumnNames ){
		super(aRow,tableColumnNames);
	}
	public JSelectTableListBin2xmlRecordID(AbstractTableModel model, String [] tableColumnNames){
		super(model,tableColumnNames);
	}
		
	public void addToListBtn_actionPerformed(ActionEvent e) {
		// Row -1 names no existing table row, unlike rowSelected in the amend path.
		int row = -1;
		JCopybook2SelectFldDlg dlg = new JCopybook2SelectFldDlg(tableModel, tableData, row);
		dlg.setVisible(true);
		
	}
	public void amendListBtn_actionPerformed(ActionEvent e) {
		JCopybook2SelectFldDlg jb2xml = new JCopybook2SelectFldDlg(tableModel, tableData,rowSelected);
		jb2xml.jTextField3.setText((String)tableModel.getValueAt(rowSelected,1));//recordID
		jb2xml.whereModel = (AbstractTableModel)tableModel.getValueAt(rowSelected,2);
		String fld="",val="",del="";
		// Keeps only where rows with a non-empty value, and del stays empty until the first kept
		// row; rows (F1,"1"), (F2,""), (F3,"9") give "F1,F3" and "1,9".
		for(int i=0;i<jb2xml.whereModel.getRowCount();i++){
			String s2 = (String) jb2xml.whereModel.getValueAt(i,2);//D_values
			String s1 =(String) jb2xml.whereModel.getValueAt(i,1);//Fld_id
			if(s2.length()>0){
				fld+=del+s1;
				val+=del+s2;
				del=",";
			}		
		}
		// Columns 3 and 4 are overwritten before the dialog is shown, and become empty strings if
		// no value is set.
		tableModel.setValueAt(fld,rowSelected,3);
		tableModel.setValueAt(val,rowSelected,4);
		jb2xml.setVisible(true);
	}
	
	private void jbInit() throws Exception {

	}
}
