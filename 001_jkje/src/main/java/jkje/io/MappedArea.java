/*
 * Holds one decoded field: its copybook name, byte column, sizes, type, level and text value.
 */
package jkje.io;

public class MappedArea {

    public String FIELD_NAME;
    public String FIELD_VALUE;
    public int FIELD_TYPE;
    public int FIELD_LENGTH;
    public int FIELD_COL;
    public int FIELD_GROUP_LENGTH;
    public int FIELD_DECIMAL;
    public int FIELD_LEVEL;
    public String FIELD_NAME_AS_IS;

}
