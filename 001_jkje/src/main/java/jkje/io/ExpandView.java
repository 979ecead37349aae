/*
 * Builds parallel arrays of field names and display values for one record from a copybook text and
 * two forms of the record: genArea, mapped by CobolCopyBook.mapData, and hexStr, with two hex
 * characters per byte. COMP and COMP-3 values are recomputed from the hex digits at each field's
 * column, and zoned (type 9) values from the mapped text; other fields keep the mapped value. The
 * getters return the arrays filled in the constructor.
 */
package jkje.io;

import java.util.Enumeration;
import java.util.Vector;

import jkje.utils.EBCDIC;
import jkje.utils.MyFormatter;
import jkje.utils.Utils;

public class ExpandView {

    String[] columnNames;
    String[] data;

    public ExpandView(String genArea, String hexStr, String copyBook) {

        Vector v = new Vector();
        // The copybook text is upper-cased before parsing.
        CobolCopyBook cobolCopyBook = new CobolCopyBook(copyBook.toUpperCase());

        v = cobolCopyBook.mapData(genArea);

        columnNames = new String[v.size()];
        data = new String[v.size()];

        Enumeration e1 = v.elements();
        MappedArea ma = null;
        int i = -1;

        while (e1.hasMoreElements()) {

            i++;
            ma = (MappedArea) e1.nextElement();
            columnNames[i] = ma.FIELD_NAME;
            data[i] = ma.FIELD_VALUE;

            if (ma.FIELD_TYPE == CobolCopyBook.TYPE_COMP) {
                // Byte column times two gives the hex position; hexStr must cover the whole field
                // or substring throws.
                String hexField = hexStr.substring(ma.FIELD_COL * 2, ma.FIELD_COL * 2 + ma.FIELD_LENGTH * 2);
                int val = Utils.X2D(hexField);
                Integer intValue = new Integer(val);
                ma.FIELD_VALUE = intValue.toString();
                data[i] = ma.FIELD_VALUE;
            }


            if (ma.FIELD_TYPE == CobolCopyBook.TYPE_COMP3) {

                // fmt goes only into ma.FIELD_VALUE; data gets formatNumber. Length 3 with 2
                // decimals gives 5 digits, left 3, fmt "###.##".
                String fmt = "";
                int flen = ma.FIELD_LENGTH * 2 - 1;
                int left = flen - ma.FIELD_DECIMAL;

                if (left == 0) {
                    fmt = "#";
                }

                for (int m = 0; m < left; m++) {
                    fmt += '#';
                }

                if (ma.FIELD_DECIMAL > 0) {
                    fmt += ".";
                    for (int n = 0; n < ma.FIELD_DECIMAL; n++) {
                        fmt += '#';
                    }
                }

                String hexField = hexStr.substring(ma.FIELD_COL * 2, ma.FIELD_COL * 2 + ma.FIELD_LENGTH * 2);
                // All hex digits but the last are read as a decimal number and the last nibble is
                // the sign: "12345D" with 2 decimals gives -123.45; a non-digit nibble makes the
                // value 0.
                String num = hexField.substring(0, hexField.length()-1);
                String sign = hexField.substring(hexField.length()-1, hexField.length());
                double dbl = 0.0;
                try {
                    dbl = new Double(num).doubleValue();
                } catch (NumberFormatException nx) {
                    dbl = 0.0;
                }

                if (sign.toUpperCase().equals("D") || sign.toUpperCase().equals("B")) {
                    dbl = dbl * -1.0;
                }

                for (int m = 0; m < ma.FIELD_DECIMAL; m++) {
                    dbl = dbl / 10;
                }

                data[i] = MyFormatter.formatNumber(dbl);
                ma.FIELD_VALUE = MyFormatter.formatDecimal(dbl, fmt);
            }


            if (ma.FIELD_TYPE == CobolCopyBook.TYPE_9) {
                // The mapped text is turned back into EBCDIC codes before zoned decoding.
                int[] in = EBCDIC.translateBytesToEBCDIC(ma.FIELD_VALUE);
                double dbl = EBCDIC.translateTYPE_9(in);
                for (int m = 0; m < ma.FIELD_DECIMAL; m++) {
                    dbl = dbl / 10;
                }
                data[i] = MyFormatter.formatNumber(dbl);
            }
        }
    }

    /**
     * Returns the internal array itself, so changes by the caller show in this object.
     */
    public String[] getColumnNames() {

        if (columnNames != null) {
            return columnNames;
        } else {
            return null;
        }

    }

    public String[] getData() {

        if (data != null) {
            return data;
        } else {
            return null;
        }

    }

}
