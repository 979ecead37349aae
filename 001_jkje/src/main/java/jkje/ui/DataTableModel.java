/*
 * Shows the dialog's flat data vector as a table of strings. columnNames gives the column count
 * and headers, and each row is that many values in a row. FileLoader fills both before a model is
 * set.
 */
package jkje.ui;

import javax.swing.table.AbstractTableModel;

class DataTableModel extends AbstractTableModel {
	 private final JFile2Table dialog;
	    DataTableModel( JFile2Table dialog) {
	    	this.dialog = dialog;
	    }
	    public int getRowCount() {
	      return dialog.data.size() / getColumnCount();
	    }

	    public Class getColumnClass(int column) {
	      return String.class;
	    }

	    public int getColumnCount() {
	      return dialog.columnNames.length;
	    }

	    public String getColumnName(int column) {
	      return dialog.columnNames[column];
	    }

	    public Object getValueAt(int rowIndex, int columnIndex) {
	      // With 3 columns, row 1, column 2 reads element 1 * 3 + 2 = 5.
	      return dialog.data.elementAt(rowIndex * getColumnCount() + columnIndex);
	    }

	    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	    }

	    public boolean isCellEditable(int row, int column) {
	      return true;
	    }

	  }
