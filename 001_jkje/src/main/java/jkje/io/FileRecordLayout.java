/*
 * Checks whether a byte record carries an expected record ID and, if so, decodes its COMP-3 fields
 * into a MappedArea array. isRecordID extracts the ID field, decodes it by type (COMP-3, COMP,
 * EBCDIC text or plain text) and compares it exactly with recordID; format chains that check to
 * parse. In EBCDIC mode the check also rewrites the caller's line before parse sees it.
 */
package jkje.io;

import jkje.utils.EBCDIC;

public class FileRecordLayout {

    /**
     * FILE_TYPE_EBCDIC turns on adjustLine and EBCDIC-to-ASCII translation of a text ID field.
     */
    int FILE_TYPE_ASCII = 0;
    int FILE_TYPE_EBCDIC = 1;
    private int fileType = 0;

    private String recordID;
    private CopyBookNode recordIDFieldName;
    private CopyBookNode[] fieldList;
    private byte[] line;

    public FileRecordLayout(int fileType, String recID, CopyBookNode recIDName, CopyBookNode[] fldList) {
        this.fileType = fileType;
        recordID = recID;
        recordIDFieldName = recIDName;
        fieldList = fldList;
    }


    public boolean isRecordID(byte[] line) {

        int j=-1;
        byte[] bytes = null;
        String text="";
        int len = recordIDFieldName.FIELD_OFFSET + recordIDFieldName.FIELD_LENGTH;

        if(recordIDFieldName.FIELD_LENGTH == 0) {
            len = recordIDFieldName.FIELD_OFFSET + recordIDFieldName.FIELD_GROUP_LEN;
        }

        // Math.max keeps a negative span from throwing when the array is sized.
        bytes = new byte[Math.max(0, len - recordIDFieldName.FIELD_OFFSET)];

        for(int i=recordIDFieldName.FIELD_OFFSET; i<len; i++) {
            j++;
            bytes[j] = line[i];
        }

        // Runs after the ID bytes are copied, so the ID check sees the original bytes while format
        // passes the rewritten line on to parse.
        if(fileType == FILE_TYPE_EBCDIC) {
           adjustLine(line);
        }

        if(recordIDFieldName.FIELD_TYPE == CobolCopyBook.TYPE_COMP3) {
            double d = EBCDIC.translateTYPE_COMP3(bytes);
            Double dd = new Double(d);
            // The ID compares as Double text, so a packed 12 matches only a recordID of "12.0".
            text =  dd.toString();
        }
        else if(recordIDFieldName.FIELD_TYPE == CobolCopyBook.TYPE_COMP) {
            Integer val = new Integer(0);
            // Any conversion failure leaves the ID as "0".
            try {
                val = new Integer(EBCDIC.translateTYPE_COMP(bytes).intValue());
            }
            catch(Exception e1) {

            }
            text =  val.toString();
        }
        else if(fileType == FILE_TYPE_EBCDIC) {
            byte[] asciiBytes = new byte[bytes.length];
            int code=0;
            int asciiCode=0;
            for(int k=0; k<bytes.length; k++) {
                code = bytes[k] & 0xFF;
                asciiCode = EBCDIC.translateByteToASCII(code);
                asciiBytes[k] = (byte) asciiCode;
             }
            text = new String(asciiBytes);
        }
        else {
          text = new String(bytes);
        }

        // No trimming here, and a null recordID never matches.
        if(text.equals(recordID)) {
            return true;
        }

        return false;
    }

    public MappedArea[] format(byte[] line) {
       if(isRecordID(line)) {
          return parse(line);
       }
       else {
           return null;
       }

    }

    /**
     * The array is sized for every field but filled only with COMP-3 fields, packed at the front:
     * fields [X, COMP-3, X] give [area, null, null].
     */
    public MappedArea[] parse(byte[] line) {

        MappedArea[] mappedAreas = new MappedArea[fieldList.length];
        int m = -1;
        for(int i=0; i< fieldList.length; i++) {
            if(fieldList[i].FIELD_TYPE == CobolCopyBook.TYPE_COMP3) {
                int len = fieldList[i].FIELD_OFFSET + fieldList[i].FIELD_LENGTH;
                if(fieldList[i].FIELD_LENGTH == 0) {
                    len = fieldList[i].FIELD_OFFSET + fieldList[i].FIELD_GROUP_LEN;
                }
                byte[] bytes = new byte[Math.max(0, len - fieldList[i].FIELD_OFFSET)];
                int k=-1;
                for(int j=fieldList[i].FIELD_OFFSET; j<len; j++) {
                    k++;
                    bytes[k] = line[j];
                }

                double d = EBCDIC.translateTYPE_COMP3(bytes);
                Double dd = new Double(d);
                String text =  dd.toString();
                m++;
                mappedAreas[m] = new MappedArea();
                mappedAreas[m].FIELD_COL = fieldList[i].FIELD_OFFSET;
                mappedAreas[m].FIELD_DECIMAL = fieldList[i].FIELD_DECIMAL;
                mappedAreas[m].FIELD_GROUP_LENGTH = fieldList[i].FIELD_GROUP_LEN;
                mappedAreas[m].FIELD_LENGTH = fieldList[i].FIELD_LENGTH;
                mappedAreas[m].FIELD_NAME = fieldList[i].FIELD_NAME;
                mappedAreas[m].FIELD_TYPE = fieldList[i].FIELD_TYPE;
                mappedAreas[m].FIELD_VALUE = text;

          }
        }
       return mappedAreas;
    }

    /**
     * Adding 256 to a negative byte casts back to the same byte, so only 0xFF (-1) changes, to
     * 0x00.
     */
    private void adjustLine(byte[] line) {

        int t = 0;
        for(int i=0; i<line.length; i++) {
            t = line[i];
            if(!(line[i] == 0 || line[i] == -1)) {
              t += 256;
            }
            else {
              t = 0;
            }
            line[i] = (byte) t;
        }
    }

}
