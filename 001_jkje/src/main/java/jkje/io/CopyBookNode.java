package jkje.io;

public class CopyBookNode extends CopyBook {

	/**
	 * Both values are byte counts; group length is what getRecordLength reads.
	 */
	public int FIELD_OFFSET; // Offset with respect to 01 Start in the record
	public int FIELD_GROUP_LEN; // Length of group field, if a group
}
