/*
 * Turns one fixed-layout record of raw bytes into a Vector of MappedArea entries, one per
 * CopyBookNode in the field list, each carrying the field's position, sizes, type and decoded
 * text. The constructors set the file type and either no record ID, one ID with its field node, or
 * parallel arrays of IDs and nodes. format checks the single ID with isRecordID and only then
 * calls parse, which decodes every field through toString; isRecordIDs is a separate check for the
 * array form. toString chooses a decoder from the field's COBOL type, and for plain text from the
 * file type.
 */
package jkje.io;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import jkje.utils.EBCDIC;
import jkje.utils.MyFormatter;

public class EBCDICFileRecordLayout {

    /**
     * This constructor leaves fieldList null and fileType 0, so parse and format cannot run on an
     * instance built this way.
     */
    public EBCDICFileRecordLayout() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Values for fileType: FILE_TYPE_BIN makes toString translate non-numeric fields from EBCDIC
     * to ASCII; any other value keeps their bytes as they are.
     */
    public static int FILE_TYPE_TXT = 0;
    public static int FILE_TYPE_BIN = 1;
    private int fileType = 0;

    private String recordID;
    /**
     * Parallel to recordIDFieldNames: entry j is compared with the text of the field described by
     * entry j of that array.
     */
    private String[] recordIDs;
    private CopyBookNode recordIDFieldName;
    private CopyBookNode[] recordIDFieldNames;
    /**
     * CopyBookNode entries, decoded by parse in their Vector order.
     */
    private Vector fieldList;
    private byte[] line;

    public EBCDICFileRecordLayout(int fileType, Vector fldList) {
        this.fileType = fileType;
        recordID = null;
        recordIDFieldName = null;
        fieldList = fldList;
    }


    /**
     * With this constructor recordID stays null, so format accepts every line; only isRecordIDs
     * reads the arrays.
     */
    public EBCDICFileRecordLayout(int fileType, String[] recIDs, CopyBookNode[] recIDNames, Vector fldList) {
        this.fileType = fileType;
        recordIDs = recIDs;
        recordIDFieldNames = recIDNames;
        fieldList = fldList;
    }

    public EBCDICFileRecordLayout(int fileType, String recID, CopyBookNode recIDName, Vector fldList) {
        this.fileType = fileType;
        recordID = recID;
        recordIDFieldName = recIDName;
        fieldList = fldList;
    }


    /**
     * Returns false on the first trimmed mismatch; a null or empty entry stops the scan, so later
     * IDs are ignored, e.g. IDs {"A", "", "C"} check only "A".
     */
    public boolean isRecordIDs(byte[] line) {
        // if no List of Record IDs then ALL lines disgested
        if(recordIDs == null) {
            return true;
        }
        if(recordIDs.length == 0) {
            return true;
        }

        for(int j=0; j<recordIDs.length; j++) {
            if(recordIDs[j] == null) {
               break;
            }
            if(recordIDs[j].length() == 0) {
                break;
            }

            // recordIDFieldNames must have an entry for every ID that is checked, or the lookup
            // fails.
            String fieldText = toString(line, recordIDFieldNames[j]).trim();
            String expected = recordIDs[j].trim();

            if(!fieldText.equals(expected)) {
                return false;
            }

        }
        return true;
    }

    /**
     * Both sides are trimmed, so an ID of "AB" matches field text "AB  ".
     */
    public boolean isRecordID(byte[] line) {
        // if no Record ID then ALL lines disgested
        if(recordID == null) {
            return true;
        }
        if(recordID.length() == 0) {
            return true;
        }

        String fieldText = toString(line, recordIDFieldName).trim();
        String expected = recordID.trim();

        if(fieldText.equals(expected)) {
            return true;
        }

        return false;
    }

    /**
     * Returns null for a line whose record ID does not match, which callers must tell apart from
     * an empty Vector.
     */
    public Vector format(byte[] line) {
       if(isRecordID(line)) {
           return parse(line);
       }
       else {
           return null;
       }

    }

    /**
     * Group nodes are included as well; for them toString reads FIELD_GROUP_LEN bytes.
     */
    private Vector parse(byte[] line) {

        Vector v = new Vector();

        Enumeration e = fieldList.elements();
        
        int m = -1;
        while(e.hasMoreElements()) {
            MappedArea mappedArea = new MappedArea();
            CopyBookNode cn = (CopyBookNode) e.nextElement();

            mappedArea.FIELD_COL = cn.FIELD_OFFSET;
            mappedArea.FIELD_DECIMAL = cn.FIELD_DECIMAL;
            mappedArea.FIELD_GROUP_LENGTH = cn.FIELD_GROUP_LEN;
            mappedArea.FIELD_LENGTH = cn.FIELD_LENGTH;
            mappedArea.FIELD_NAME = cn.FIELD_NAME;
            mappedArea.FIELD_TYPE = cn.FIELD_TYPE;
            mappedArea.FIELD_LEVEL = cn.FIELD_LEVEL;

            String text = toString(line, cn);
          
            mappedArea.FIELD_VALUE = text;
            v.add(mappedArea);

        }

        return v;
    }

    /**
     * Rewrites bytes in place: a negative byte plus 256 casts back to the same byte, so the only
     * change is that 0xFF (-1) becomes 0x00.
     */
    private void adjustLine(byte[] line) {

        int t = 0;
        for(int i=0; i<line.length; i++) {
            t = line[i];
            if(!(line[i] == 0 || line[i] == -1)) {

              if(line[i] < 0) {
                    t += 256;
              }
            }
            else {
              t = 0;
            }
            line[i] = (byte) t;
        }
    }

    /**
     * Copies the field bytes from FIELD_OFFSET, taking FIELD_GROUP_LEN bytes when FIELD_LENGTH is
     * 0; line must hold at least offset plus length bytes.
     */
    public String toString(byte[] line, CopyBookNode field) {

        int len = field.FIELD_LENGTH;
        int end = field.FIELD_OFFSET + field.FIELD_LENGTH;

        if(field.FIELD_LENGTH == 0) {
            end = field.FIELD_OFFSET + field.FIELD_GROUP_LEN;
            len = field.FIELD_GROUP_LEN;
        }

        byte[] bytes = new byte[len];
        int[] asciiValues = new int[len];
        int j = -1;
        int t=0;
        for(int i=field.FIELD_OFFSET; i<end; i++) {
            j++;
            bytes[j] = line[i];
        }

        String result = "";

        // Packed decimal is scaled by 10 to the power FIELD_DECIMAL: a decoded 12345 with 2
        // decimals becomes 123.45, then formatted with getNumberPattern.
        if(field.FIELD_TYPE == CobolCopyBook.TYPE_COMP3) {
            double d = EBCDIC.translateTYPE_COMP3(bytes);
            int exp = 1;
            for(int i=0; i<field.FIELD_DECIMAL; i++) {
                  exp *= 10;;
            }
            d = d / exp;
            String fmt = getNumberPattern(field);
            Double dd = new Double(d);

            result = MyFormatter.formatDecimal(dd, fmt);
        }
        else if(field.FIELD_TYPE == CobolCopyBook.TYPE_COMP) {
            // binary field: a negative first byte means two's complement
            boolean neg = false;
            // check if first bte is zero

            for(int i=0; i<bytes.length; i++) {
              // Every branch needs i == 0 and breaks, so only the first byte decides the sign: a
              // set high bit means negative; an empty field stays positive.
              if(bytes[i] == 0 && i == 0) {
                 neg = false;
                 break;
              }
              if(bytes[i] < 0 && i == 0) {
                neg = true;
                break;
               }
              if(bytes[i] > 0 && i == 0) {
                neg = false;
                break;
                }
            }

            // For negatives each byte is inverted (255 - r), giving the one's complement; adding
            // one and negating later yields the two's complement value, e.g. FF FE inverts to 00
            // 01, so 1 becomes -2.
            for(int i=0; i<bytes.length; i++) {
              int r = bytes[i];
              if(!neg) {
                if(r < 0) {
                   r += 256;
                }
              }
               if(neg) {
                  if(r < 0) {
                      r += 256;
                  }
                r = 255 - r;
              }
             // len is reused here to pad each byte to two hex digits, so 10 becomes "0a".
             len = Integer.toHexString(r).length();
              if(len == 1) {
               result += "0" + Integer.toHexString(r);
              }
              else {
                result += Integer.toHexString(r);
              }
            }

            Integer iii = new Integer(0);
            BigInteger bVal = BigInteger.ZERO;
            boolean error = false;
            // A zero-length field leaves result empty, which BigInteger rejects; the message is
            // printed and the value becomes "0".
            try {
                bVal = new BigInteger(result, 16);
            }
            catch(Exception ex) {
               System.out.println("Big Integer error " + ex.getMessage() );
               error = true;
            }
            if(error) {
                result = "0";
            }
            else {
                result = neg ? bVal.add(BigInteger.ONE).negate().toString() : bVal.toString();
            }

            // Implied decimals as for COMP-3: 12345 in S9(5)V99 gives 123.45.
            if(field.FIELD_DECIMAL > 0) {
                Double dd = new Double(new java.math.BigDecimal(result).movePointLeft(field.FIELD_DECIMAL).doubleValue());
                result = MyFormatter.formatDecimal(dd, getNumberPattern(field));
            }



        }
        else if(field.FIELD_TYPE == CobolCopyBook.TYPE_COMP1 ||
                field.FIELD_TYPE == CobolCopyBook.TYPE_COMP2) {

            // COMP-1 and COMP-2 are passed whole to the EBCDIC helpers, with no decimal scaling.
            if(field.FIELD_TYPE == CobolCopyBook.TYPE_COMP1) {
                result = EBCDIC.translateTYPE_COMP1(bytes);
            }
            if(field.FIELD_TYPE == CobolCopyBook.TYPE_COMP2) {
                result = EBCDIC.translateTYPE_COMP2(bytes);
            }

         }
         else if(field.FIELD_TYPE == CobolCopyBook.TYPE_9) {
                // Bytes become unsigned values 0 to 255 before zoned decoding; scaling and
                // formatting then follow the COMP-3 branch.
                int[] b = new int[bytes.length];
                for(int k=0; k<bytes.length; k++) {
                    int value = bytes[k];
                    if(value < 0) {
                        value += 256;
                    }

                    b[k] = value;
                }
             double d = EBCDIC.translateTYPE_9(b);

             int exp = 1;
             for(int i=0; i<field.FIELD_DECIMAL; i++) {
                   exp *= 10;;
             }
             d = d / exp;
             String fmt = getNumberPattern(field);
             Double dd = new Double(d);

             result = MyFormatter.formatDecimal(dd, fmt);
         }
         else if(fileType == FILE_TYPE_BIN) {
                // Where the EBCDIC table maps a code to itself, '?' is written instead of the
                // unchanged byte.
                byte[] asciiBytes = new byte[bytes.length];
                int value = 0;
                int asciiValue = 0;
                for(int k=0; k<bytes.length; k++) {
                    value = bytes[k];
                    if(value < 0) {
                       value += 256;
                    }
                    asciiValue = EBCDIC.translateByteToASCII(value);
                    if(value == asciiValue) {
                        asciiBytes[k] = '?';
                        asciiValues[k] = '?';

                    }
                    else {
                        asciiBytes[k] = (byte) asciiValue;
                        asciiValues[k] = asciiValue;
                    }
                }
                result = new String(asciiBytes);
         }
         else {
          // Text-file fields become a String through the platform default charset.
          result = new String(bytes);
        }

       return result;
    }

    /**
     * Builds one '#' per byte of FIELD_LENGTH, then '.' and one '0' per decimal: length 5 with 2
     * decimals gives "#####.00".
     */
    public String getNumberPattern(CopyBookNode field) {
        int lenA = field.FIELD_LENGTH;
        int lenB = field.FIELD_DECIMAL;
        String s = "";
        for(int i=0; i<lenA; i++) {
          s += "#";
        }
        if(lenB > 0) {
           s += ".";
           for(int i=0; i<lenB; i++) {
              s += "0";
           }
        }
        return s;
    }

    private void jbInit() throws Exception {

    }

}
