/*
 * Builds a tree of copybook fields through CobolCopyBook in three steps: parse the lines into
 * field records, expand OCCURS entries, then build the tree. The class then answers queries on
 * that tree. Each argument-taking constructor runs the whole chain. The no-argument constructor
 * leaves the tree null, and so does a file that yields no fields.
 */
package jkje.io;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class CobolCopyBookMap {
    public CobolCopyBookMap() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
  private CopyBookTreeNode copyBookTreeNode=null;
  
  public CobolCopyBookMap(String[] lines) {
	  CobolCopyBook cb=new CobolCopyBook();
	  java.util.Vector v1=cb.getCobolCopyBook(lines);
	  java.util.Vector v2=cb.expandOccur(v1);
	  copyBookTreeNode=cb.createCopyBookMap(v2);
  }

  public CobolCopyBookMap(File f) {
	  CobolCopyBook cb=new CobolCopyBook(f);
	  java.util.Vector v1=cb.getCobolCopyBook();
	  if (v1.size()==0) return;
	  java.util.Vector v2=cb.expandOccur(v1);
	  copyBookTreeNode=cb.createCopyBookMap(v2);
  }

  public Vector getCopyBookFields() {
	  CopyBookTreeNode dm=null;
	  CopyBookNode cp=null;
	  Vector v=new Vector();
	  // Without a tree the result is an empty Vector rather than null. Otherwise fields come back
	  // in preorder, parents before their children.
	  if (copyBookTreeNode==null) {
		  return v;
	  }
	  Enumeration e=copyBookTreeNode.preorderEnumeration();
	  while (e.hasMoreElements()) {
		  dm=(CopyBookTreeNode) e.nextElement();
		  cp=(CopyBookNode)dm.getUserObject();
		  v.addElement(cp);
	  }
	  return v;
  }
  
  public CopyBookTreeNode getCobolCopyBookNode() {
	  return copyBookTreeNode;
  }
  
  /**
   * Takes the group length of the first level-01 field. Until one is found, it keeps the group
   * length of the lowest-level field that has a positive group length. Example: levels 05 (group
   * 40) then 03 (group 60) and no 01 gives 60. Requires a built tree.
   */
  public int getRecordLength() {
	  Enumeration e=copyBookTreeNode.preorderEnumeration();
	  int len=0;
	  int minLevel=99;
	  while (e.hasMoreElements()) {
		  CopyBookTreeNode dm=(CopyBookTreeNode) e.nextElement();
		  CopyBookNode cp=(CopyBookNode)dm.getUserObject();
		  if (cp.FIELD_LEVEL==1) {
			  len=cp.FIELD_GROUP_LEN;
			  break;
		  } else if ((cp.FIELD_LEVEL<minLevel) && (cp.FIELD_GROUP_LEN>0)) {
			  minLevel=cp.FIELD_LEVEL;
			  len=cp.FIELD_GROUP_LEN;
		  }
	  }
	  return len;
  }
  
  /**
   * Uses a fresh CobolCopyBook and does not read or change this map's tree.
   */
  public CopyBookTable copyBook2CopyBookTable(String text) {
	  CobolCopyBook cb=new CobolCopyBook();
	  return cb.copyBook2CopyBookTable(text);
  }

  private void jbInit() throws Exception {
  }
}
