/*
 * Wraps a CopyBookNode as a Swing tree node, storing it both in a field and as the user object so
 * tree code can read it back. Its text shows name, level, type, lengths, offset, decimals,
 * redefine flag and picture.
 */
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
	 * The type is left blank for codes other than the four compared here. This relies on the
	 * CopyBookNode constructor, since the no-argument one leaves copyBookNode null.
	 */
	public String toString() {
		String typ="";
		if (copyBookNode.FIELD_TYPE==CobolCopyBook.TYPE_X) {
			typ="ALPHA";
		} else if (copyBookNode.FIELD_TYPE==CobolCopyBook.TYPE_9){
			typ="NUMERIC";
		} else if (copyBookNode.FIELD_TYPE==CobolCopyBook.TYPE_COMP) {
			typ="COMP";
		} else if (copyBookNode.FIELD_TYPE==CobolCopyBook.TYPE_COMP3) {
			typ="COMP-3";
		}
		return "Name="+copyBookNode.FIELD_NAME+"  Level="+copyBookNode.FIELD_LEVEL+"  Type="+typ+
		"  Len="+copyBookNode.FIELD_LENGTH+"  Group Len="+copyBookNode.FIELD_GROUP_LEN+
		"  Offset="+copyBookNode.FIELD_OFFSET+"  Decimal Places="+copyBookNode.FIELD_DECIMAL+
		"  Redefine="+copyBookNode.REDEFINED+"  Pic Pattern="+copyBookNode.PIC_PATTERN
		;
	}
}
