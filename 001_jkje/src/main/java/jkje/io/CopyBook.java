package jkje.io;

/**
 * One parsed data item of a copybook; names are kept upper-case, with the original spelling in
 * FIELD_NAME_AS_IS.
 */
public class CopyBook {
	public int FIELD_LEVEL;     // Level Number of this field
	public String FIELD_NAME;   // Field name in UC
    public boolean REDEFINED;     // Field was mentioned REDEFINED
    public int FIELD_LENGTH;    // Byte length of the field (display)
    public int FIELD_DECIMAL;   // Number of digits after decimal point
    public int FIELD_TYPE;      // Field type code (alpha, numeric, comp, comp-3)
    public int FIELD_OCCUR;     // OCCUR clause given for this field
    public String REDEFINED_NAME; // Second half of REDEFINES clause (if any)
    public boolean FIELD_SIGNED;
    public String PIC_PATTERN;
    public String FIELD_NAME_AS_IS;
    public int FIELD_INTEGER_PART;
}
