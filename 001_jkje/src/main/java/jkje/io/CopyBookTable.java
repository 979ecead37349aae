/*
 * Holds copybook field rows as a grid of Objects, with the column indices kept as constants and
 * the header names in columnNames. Rows default to 1000, or the int constructor sets the count;
 * cells not filled stay null.
 */
package jkje.io;

public class CopyBookTable {
	public int rows=1000;
	public final int FIELD_NAME=0;
	public final int REDEFINE=1;
	public final int FIELD_TYPE=2;
	public final int FIELD_START=3;
	public final int FIELD_END=4;
	public final int FIELD_LENGTH=5;
	public final int FIELD_DECIMAL_PLACES=6;
	public final int PIC_PATTERN=7;
	
	/**
	 * Static and shared by every table; its length fixes the grid's column count.
	 */
	public static String[] columnNames={
			 "Filed Name",
			 "Redefine/Group",
			 "Field Type",
			 "Start",
			 "End",
			 "Field Length",
			 "Decimal Places",
			 "PIC Pattern"
	  };
	public Object[][] data = null;
	
	public CopyBookTable() {
		data=new Object[rows][columnNames.length];
	}
	public CopyBookTable(int r) {
		rows=r;
		data=new Object[rows][columnNames.length];
	}	
}
