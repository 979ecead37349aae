package jkje.io;

import javax.swing.tree.DefaultMutableTreeNode;

public class CopyBookTreeNode extends DefaultMutableTreeNode {

	public CopyBookTreeNode() {
		super();
	}
	protected CopyBookNode copyBookNode=null;
	public CopyBookTreeNode(CopyBookNode cp) {
		super();
		copyBookNode=cp;
		setUserObject(cp);
	}
	/**
	 * Type codes 1-4 map to names; any other code prints an empty type. Throws
	 * NullPointerException if built with the no-arg constructor, since copyBookNode stays null.
	 */
	public String toString() {
		String typ="";
		// type codes: 1 alpha, 2 numeric, 3 comp, 4 comp-3
		if (copyBookNode.FIELD_TYPE==1) {
			typ="ALPHA";
		} else if (copyBookNode.FIELD_TYPE==2){
			typ="NUMERIC";
		} else if (copyBookNode.FIELD_TYPE==3) {
			typ="COMP";
		} else if (copyBookNode.FIELD_TYPE==4) {
			typ="COMP-3";
		}
		return "Name="+copyBookNode.FIELD_NAME+"  Level="+copyBookNode.FIELD_LEVEL+"  Type="+typ+
		"  Len="+copyBookNode.FIELD_LENGTH+"  Group Len="+copyBookNode.FIELD_GROUP_LEN+
		"  Offset="+copyBookNode.FIELD_OFFSET+"  Decimal Places="+copyBookNode.FIELD_DECIMAL+
		"  Redefine="+copyBookNode.REDEFINED+"  Pic Pattern="+copyBookNode.PIC_PATTERN
		;
	}
}
