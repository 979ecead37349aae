package jkje.io;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class is a collection of methods to parse COBOL copybooks in Java. In
 * addition it builds a tree model structure consisting of COBOL copybooks and
 * COBOL data elements.
 *
 * Methods of the class do the following:
 * Read a COBOL copybook in a file and construct a tree model that can be
 * presented in a GUI.
 * Create mapped areas for a given COBOL data element layout.
 * Handle some of the COBOL datatypes like COMP, COMP-3.
 */
public class CobolCopyBook {
    /* file containing the copybook */
    File file = null;

    /* aka Copybook member name in host */
    String copyBookName = "";

    /* Data Field types */
    public static final int TYPE_X = 1;
    /**
     * These codes, with TYPE_X, are the values of FIELD_TYPE. parse and evaluate start every
     * record at 0, and parsePIC sets TYPE_X or TYPE_9 only while the type is still 0. A usage word
     * met before the PIC clause therefore keeps its code, unless the picture holds an editing
     * character.
     */
    public static final int TYPE_9 = 2;
    public static final int TYPE_COMP = 3;
    public static final int TYPE_COMP3 = 4;
    public static final int TYPE_COMP1 = 5;
    public static final int TYPE_POINTER = 6;
    public static final int TYPE_COMP2 = 7;

    /* reserved words for COBOL */
    public static final String[] keyWords = { "REDEFINES", "REDEFINE", "EXTERNAL",
        "GLOBAL", "PIC", "PICTURE", "BINARY", "COMP", "COMPUTATIONAL",
        "COMP-1", "COMPUTATIONAL-1", "BINARY", "INDEX", "COMP-2",
        "COMPUTATIONAL-2", "COMP-3", "COMPUTATIONAL-3", "PACKED-DECIMAL",
        "COMP-4", "COMPUTATIONAL-4", "COMP-5", "COMPUTATIONAL-5", "USAGE",
        "IS", "BY", "OCCURS", "OCCUR", "KEY", "ASCENDING", "DESCENDING",
        "SYNC", "SYNCHRONIZED", "JUSTIFIED", "JUST", "LEFT", "RIGHT", "SIGN",
        "LEADING", "SEPARATE", "TRAILING", "BLANK", "VALUE" };

    /**
     * Leaves file null, so this instance suits the String[] and text-based entry points;
     * createCopyBookMap(String) can still attach a file later because it fills file only when it
     * is null.
     */
    public CobolCopyBook() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /* constructor to create a copybook object with copybook name */
    public CobolCopyBook(String copyBookName) {
        // The path is relative to the working directory, so the copybook is looked for in a
        // copybook subdirectory of wherever the program runs; the name is also kept for
        // mapData(String).
        this.copyBookName = copyBookName;
        file = new File("copybook/" + copyBookName);
    }

    /* constructor to create a copybook object with copybook name and directory */
    public CobolCopyBook(String copyBookName, String path) {
        // copyBookName stays empty here; mapData(String) still reaches this file because
        // createCopyBookMap(String) ignores its argument once file is set.
        file = new File(path + "/" + copyBookName);
    }

    /* constructor to create a copybook object with file object */
    public CobolCopyBook(File f) {
        // As with the path constructor, copyBookName stays empty and the given File is used for
        // every read.
        file = f;
    }

    /* function to get a vector of copybook nodes from file */
    public Vector getCopyBookNode(String copybook) {
        CopyBookTreeNode dm = null;
        CopyBookNode cp = null;
        Vector v = new Vector();
        // Runs the full pipeline (read the file, expand OCCURS, nest by level) and then flattens
        // the tree in preorder, so each group is followed by its members and each 88-level entry
        // follows the data element it was attached to.
        CopyBookTreeNode copyBookMap = createCopyBookMap(copybook);

        if (copyBookMap == null) {
            // No statements, or a read error already reported by getCobolCopyBook, produce an
            // empty vector rather than null.
            return v;
        }

        Enumeration e = copyBookMap.preorderEnumeration();

        while (e.hasMoreElements()) {
            dm = (CopyBookTreeNode) e.nextElement();
            cp = (CopyBookNode) dm.getUserObject();
            v.addElement(cp);
        }

        return (v);
    }

    /*
     * function to read a copybook file and construct a tree model Data elements
     * are represented as nodes in the tree
     */
    public CopyBookTreeNode createCopyBookMap(String inCopyBook) {
        // The argument only names a file under copybook/ when no file was set by a constructor;
        // otherwise it is ignored and the existing file is read.
        if (file == null) {
            file = new File("copybook/" + inCopyBook);
        }

        // Statements must reach parse in source order because it carries inherited usage state
        // between calls, and OCCURS expansion must come before nesting so populateTree sees one
        // record per occurrence.
        Vector cobolBook = getCobolCopyBook();
        Vector expanded = expandOccur(cobolBook);
        return (createCopyBookMap(expanded));
    }

    /*
     * function to read the copybook file and construct a tree model Data elements
     * are represented as nodes in the tree
     */
    public CopyBookTreeNode createCopyBookMap() {
        // Uses the file chosen at construction, with the same read, expand and nest steps as the
        // named variant.
        Vector cobolBook = getCobolCopyBook();
        Vector expanded = expandOccur(cobolBook);
        return (createCopyBookMap(expanded));
    }

    /* function to break an OCCUR clause and create multiple data elements */
    public Vector expandOccur(Vector v) {
        // Each pass copies records into a new vector, expanding elementary OCCURS items and at
        // most one group OCCURS. Once a group has been expanded, the rest of the pass is copied
        // unchanged. If any copied record still carries an OCCURS count, the method calls itself
        // on the new vector, so nested tables are flattened one group level per pass.
        Vector newVector = new Vector();
        CopyBook copyBook = null;
        String fldName = "";

        Enumeration e = v.elements();
        // Turns false once a group OCCURS has been expanded in this pass; every later OCCURS
        // record in the pass is then copied as it is and left for the next pass.
        boolean expand = true;
        // Set whenever a copied record still has FIELD_OCCUR above zero, which is what triggers
        // another pass at the end.
        boolean moreOccur = false;

        boolean skip_read = false;

        while (e.hasMoreElements()) {
            copyBook = (CopyBook) e.nextElement();
            if (copyBook.FIELD_OCCUR > 0) {
                if (expand == false) {
                    moreOccur = true;
                }
                if (expand == true) {
                    // An elementary item is repeated in place. For example, CODE PIC X(2) OCCURS 3
                    // becomes CODE, CODE_2 and CODE_3, each 2 bytes with no OCCURS count.
                    // populateTree then advances the offset by 2 three times, the same 6 bytes the
                    // table takes.
                    if (copyBook.FIELD_LENGTH > 0) {
                        fldName = copyBook.FIELD_NAME;
                        int j = copyBook.FIELD_OCCUR;
                        for (int i = 0; i < j; i++) {
                            Integer num = new Integer(i + 1);
                            CopyBook nuCpy = new CopyBook();
                            nuCpy.FIELD_DECIMAL = copyBook.FIELD_DECIMAL;
                            nuCpy.FIELD_LENGTH = copyBook.FIELD_LENGTH;
                            nuCpy.FIELD_LEVEL = copyBook.FIELD_LEVEL;
                            // FILLER copies keep the bare name, so several entries can share it;
                            // getFieldValue then returns the last of them.
                            if (i == 0 || fldName.equals("FILLER")) {
                                nuCpy.FIELD_NAME = fldName;
                            } else {
                                nuCpy.FIELD_NAME = fldName + "_"
                                    + num.toString();
                            }
                            nuCpy.FIELD_NAME_AS_IS = copyBook.FIELD_NAME_AS_IS;
                            nuCpy.FIELD_INTEGER_PART = copyBook.FIELD_INTEGER_PART;
                            nuCpy.FIELD_SIGNED = copyBook.FIELD_SIGNED;
                            // Clearing the count on every copy keeps populateTree from multiplying
                            // the length a second time.
                            nuCpy.FIELD_OCCUR = 0;
                            nuCpy.FIELD_TYPE = copyBook.FIELD_TYPE;
                            nuCpy.PIC_PATTERN = copyBook.PIC_PATTERN.trim();
                            // Only the first copy keeps REDEFINED and REDEFINED_NAME; populateTree
                            // lays out the other copies as ordinary fields.
                            if (i == 0) {
                                nuCpy.REDEFINED = copyBook.REDEFINED;
                                nuCpy.REDEFINED_NAME = copyBook.REDEFINED_NAME;
                            }
                            newVector.addElement(nuCpy);
                        }
                    } else {
                        // A group item is kept once, with its OCCURS count cleared. The records
                        // that follow it are gathered as its members until a record whose level
                        // number is not greater than the group's ends the group.
                        int j = copyBook.FIELD_OCCUR;
                        int lvl = copyBook.FIELD_LEVEL;
                        // This clears the count on the caller's record itself, not on a copy, so
                        // the input vector changes too.
                        copyBook.FIELD_OCCUR = 0;
                        newVector.addElement(copyBook);
                        boolean done = false;
                        // Only one group table is expanded per pass; see expand above.
                        expand = false;
                        CopyBook[] copyTable = new CopyBook[500]; // arbitrary
                                                                  // max of 500
                                                                  // fields
                        int k = -1;
                        // Holds a copy of the record that ended the group so it can be written
                        // after all occurrences; it stays null when the input runs out inside the
                        // group.
                        CopyBook svCpy = null;
                        while (e.hasMoreElements() && !done) {
                            copyBook = (CopyBook) e.nextElement();
                            fldName = copyBook.FIELD_NAME;

                            // For example, after 05 TBL OCCURS 2 with members 10 A and 10 B, the
                            // next 05 record ends the group.
                            if (copyBook.FIELD_LEVEL <= lvl) {
                                svCpy = new CopyBook();
                                svCpy.FIELD_DECIMAL = copyBook.FIELD_DECIMAL;
                                svCpy.FIELD_LENGTH = copyBook.FIELD_LENGTH;
                                svCpy.FIELD_LEVEL = copyBook.FIELD_LEVEL;
                                svCpy.FIELD_NAME = copyBook.FIELD_NAME;
                                svCpy.FIELD_SIGNED = copyBook.FIELD_SIGNED;
                                svCpy.FIELD_NAME_AS_IS = copyBook.FIELD_NAME_AS_IS;
                                svCpy.FIELD_INTEGER_PART = copyBook.FIELD_INTEGER_PART;
                                svCpy.FIELD_OCCUR = copyBook.FIELD_OCCUR;
                                svCpy.REDEFINED = copyBook.REDEFINED;
                                svCpy.REDEFINED_NAME = copyBook.REDEFINED_NAME;
                                svCpy.PIC_PATTERN = copyBook.PIC_PATTERN
                                .trim();

                                // The ending record is not expanded in this pass, so an OCCURS on
                                // it is left for the next pass.
                                if (copyBook.FIELD_OCCUR > 0) {
                                    moreOccur = true;
                                }
                                svCpy.FIELD_TYPE = copyBook.FIELD_TYPE;
                                done = true;
                                break;
                            }
                            k++;
                            Integer num = new Integer(1);
                            CopyBook nuCpy = new CopyBook();
                            nuCpy.FIELD_DECIMAL = copyBook.FIELD_DECIMAL;
                            nuCpy.FIELD_LENGTH = copyBook.FIELD_LENGTH;
                            nuCpy.FIELD_LEVEL = copyBook.FIELD_LEVEL;
                            // The first occurrence keeps the member names and their own OCCURS
                            // counts; the original records are kept in copyTable for the repeats
                            // below.
                            nuCpy.FIELD_NAME = fldName;
                            nuCpy.FIELD_NAME_AS_IS = copyBook.FIELD_NAME_AS_IS;
                            nuCpy.FIELD_INTEGER_PART = copyBook.FIELD_INTEGER_PART;
                            nuCpy.FIELD_SIGNED = copyBook.FIELD_SIGNED;
                            nuCpy.REDEFINED = copyBook.REDEFINED;
                            nuCpy.REDEFINED_NAME = copyBook.REDEFINED_NAME;
                            nuCpy.FIELD_OCCUR = copyBook.FIELD_OCCUR;
                            // A member that is itself a table is left for a later pass.
                            if (copyBook.FIELD_OCCUR > 0) {
                                moreOccur = true;
                            }
                            nuCpy.FIELD_TYPE = copyBook.FIELD_TYPE;
                            nuCpy.PIC_PATTERN = copyBook.PIC_PATTERN.trim();

                            if (k < 500) {
                                copyTable[k] = copyBook; // table has only 500
                                                         // elements, ignore
                                                         // the rest
                            }
                            newVector.addElement(nuCpy);
                        }
                        // Occurrences 2 to j repeat every collected member with the occurrence
                        // number appended. With TBL OCCURS 2 holding A and B, the output is TBL,
                        // A, B, A_2, B_2, then the record that ended the group.
                        for (int i = 1; i < j; i++) {
                            Integer num = new Integer(i + 1);
                            for (int m = 0; m <= k; m++) {
                                CopyBook nuCpy = new CopyBook();
                                nuCpy.FIELD_DECIMAL = copyTable[m].FIELD_DECIMAL;
                                nuCpy.FIELD_LENGTH = copyTable[m].FIELD_LENGTH;
                                nuCpy.FIELD_LEVEL = copyTable[m].FIELD_LEVEL;
                                // FILLER is not numbered, matching the elementary case.
                                if (copyTable[m].FIELD_NAME.equals("FILLER")) {
                                    nuCpy.FIELD_NAME = copyTable[m].FIELD_NAME;
                                } else {
                                    nuCpy.FIELD_NAME = copyTable[m].FIELD_NAME
                                    + "_" + num.toString();
                                }
                                nuCpy.FIELD_OCCUR = copyTable[m].FIELD_OCCUR;
                                nuCpy.FIELD_TYPE = copyTable[m].FIELD_TYPE;
                                nuCpy.PIC_PATTERN = copyTable[m].PIC_PATTERN
                                .trim();
                                nuCpy.FIELD_NAME_AS_IS = copyTable[m].FIELD_NAME_AS_IS;
                                nuCpy.FIELD_SIGNED = copyTable[m].FIELD_SIGNED;
                                nuCpy.FIELD_INTEGER_PART = copyTable[m].FIELD_INTEGER_PART;
                                nuCpy.REDEFINED = copyTable[m].REDEFINED;
                                // The target name gets the same suffix, so locateName in
                                // populateTree matches a REDEFINES inside occurrence 2 to the _2
                                // copy of its target rather than to the first occurrence.
                                nuCpy.REDEFINED_NAME = copyTable[m].REDEFINED_NAME + "_" + num.toString();
                                newVector.addElement(nuCpy);
                                done = true;
                            }
                        }
                        // The ending record goes after all repeats, so it keeps its place after
                        // the whole table.
                        if (svCpy != null) {
                            newVector.addElement(svCpy);
                        }
                    }
                } else {
                    // Reached only after a group table was expanded earlier in this pass.
                    newVector.addElement(copyBook);
                }
            } else {
                newVector.addElement(copyBook);
            }
        }

        // Recursion ends once a pass leaves no record with an OCCURS count. For example, a group
        // OCCURS 2 containing a field with OCCURS 3 takes two passes, and the second turns each of
        // the two member copies into three.
        if (moreOccur == true) {
            return (expandOccur(newVector));
        } else {
            return (newVector);
        }
    }

    /*
     * function to parse copybook text and return its data elements as tree
     * nodes in preorder
     */
    public Vector toCopyBookNode(String text) {
        Vector vv = new Vector();
        // StringTokenizer skips empty tokens, so blank lines disappear before any column handling.
        StringTokenizer st = new StringTokenizer(text, "\n");
        int n = st.countTokens();
        String[] ln = new String[n];
        int nr = 0;
        while (st.hasMoreTokens()) {
            ln[nr] = st.nextToken();
            nr++;
        }
        // A separate parser instance does the statement parsing, so its save_lvl, save_typ and
        // prevCopyBook start clean; the tree itself is built with this instance's layout fields.
        CobolCopyBook cobolCopyBook = new CobolCopyBook();
        Vector rawCopyBook = cobolCopyBook.getCobolCopyBook(ln);
        Vector copybook = cobolCopyBook.expandOccur(rawCopyBook);

        CopyBookTreeNode copyBookTreeNode = createCopyBookMap(copybook);

        if (copyBookTreeNode == null) {
            // Text without any complete statement gives an empty vector.
            return vv;
        }
        Enumeration e = copyBookTreeNode.preorderEnumeration();
        while (e.hasMoreElements()) {
            CopyBookTreeNode dm = (CopyBookTreeNode) e.nextElement();
            CopyBookNode cp = (CopyBookNode) dm.getUserObject();

            vv.addElement(cp);
        }
        return (vv);
    }

    /**
     * Gives the same result as copyBook2CopyBookTable.
     */
    public CopyBookTable toCopyBookTable(String text) {
        return (copyBook2CopyBookTable(text));
    }

    /**
     * Parses the text like toCopyBookNode and turns each node into a row of eight strings: name,
     * redefined target or Group, type, start offset, end offset, length, decimals and picture.
     * Returns null when no statement is found.
     */
    public CopyBookTable copyBook2CopyBookTable(String text) {
        StringTokenizer st = new StringTokenizer(text, "\n");
        int n = st.countTokens();
        String[] ln = new String[n];
        int nr = 0;
        while (st.hasMoreTokens()) {
            ln[nr] = st.nextToken();
            nr++;
        }
        CobolCopyBook cobolCopyBook = new CobolCopyBook();
        Vector rawCopyBook = cobolCopyBook.getCobolCopyBook(ln);
        Vector copybook = cobolCopyBook.expandOccur(rawCopyBook);
        CopyBookTreeNode copyBookTreeNode = createCopyBookMap(copybook);

        if (copyBookTreeNode == null) {
            return null;
        }
        Enumeration e = copyBookTreeNode.preorderEnumeration();
        Vector vv = new Vector();
        while (e.hasMoreElements()) {
            CopyBookTreeNode dm = (CopyBookTreeNode) e.nextElement();
            CopyBookNode cp = (CopyBookNode) dm.getUserObject();
            vv.addElement(cp);
        }
        // The row count is taken after createCopyBookMap has run. Any dummy root it created was
        // inserted into this same vector, so that root is counted too.
        CopyBookTable copyBookTable = new CopyBookTable(copybook.size());
        Enumeration en = vv.elements();
        int j = -1;
        while (en.hasMoreElements()) {
            j++;
            CopyBookNode cp = (CopyBookNode) ((CopyBookNode) en
                .nextElement());
            String fn = cp.FIELD_NAME;
            int ft = cp.FIELD_TYPE;
            // Type 0, which a group without PIC or usage keeps, is shown as ALPHA.
            String fts = "ALPHA";
            if (ft == TYPE_9) {
                fts = "NUMERIC";
            }
            if (ft == TYPE_X) {
                fts = "ALPHA";
            }
            if (ft == TYPE_COMP) {
                fts = "COMP";
            }
            if (ft == TYPE_COMP3) {
                fts = "COMP-3";
            }
            if (ft == TYPE_POINTER) {
                fts = "POINTER";
            }
            if (ft == TYPE_COMP1) {
                fts = "COMP-1";
            }
            if (ft == TYPE_COMP2) {
                fts = "COMP-2";
            }

            // A redefining field shows its target name; otherwise only a node with a computed
            // group length shows Group.
            String red = "";
            if (cp.REDEFINED == true) {
                red = cp.REDEFINED_NAME;
            } else {
                if (cp.FIELD_GROUP_LEN > 0) {
                    red = "Group";
                }
            }
            Integer decimal = new Integer(cp.FIELD_DECIMAL);
            Integer len = new Integer(cp.FIELD_LENGTH);
            // Groups report the total from populateTotalLen instead of their own length of 0.
            if (cp.FIELD_GROUP_LEN > 0) {
                len = new Integer(cp.FIELD_GROUP_LEN);
            }
            Integer offset = new Integer(cp.FIELD_OFFSET);
            copyBookTable.data[j][0] = fn;
            copyBookTable.data[j][1] = red;
            copyBookTable.data[j][2] = fts;
            copyBookTable.data[j][3] = (offset).toString();
            // The end offset is inclusive: a field at offset 4 with length 12 ends at 15. A node
            // whose lengths are both 0 gets an end one less than its start.
            int off = offset.intValue() + len.intValue() - 1;
            Integer end = new Integer(off);
            copyBookTable.data[j][4] = (end).toString();
            copyBookTable.data[j][5] = len.toString();
            copyBookTable.data[j][6] = decimal.toString();
            copyBookTable.data[j][7] = cp.PIC_PATTERN.trim();
        }
        return (copyBookTable);
    }

    /*
     * function to parse copybook lines and construct a vector which includes
     * all the data elements of the copybook
     */
    public Vector toCobolCopyBook(String[] ln) {
        return (getCobolCopyBook(ln));
    }

    /*
     * function to parse copybook lines and construct a vector which includes
     * all the data elements of the copybook
     */
    public Vector getCobolCopyBook(String[] inline) {
        // Works on lines already in memory. A period ends a statement when it is the last
        // character of the line or is followed by a space. Statements may span lines, because the
        // buffer index i carries over from one line to the next.
        Vector copybook = new Vector();
        String[] ln = new String[inline.length];
        char[] stmt = new char[5000]; // hopefully not more than 5000 characters
                                      // in a copybook statement
        boolean eof = false;
        boolean eos = false;
        int i = 0;

        // Tabs are expanded into a separate array first, so the caller's lines stay unchanged and
        // the column positions used below match fixed-format columns.
        for (int j = 0; j < inline.length; j++) {
            ln[j] = "";
            for (int k = 0; k < inline[j].length(); k++) {
                if (inline[j].charAt(k) == '\t') {
                    int cnt = ln[j].length();
                    // A tab is replaced by at least one space, up to the next multiple of 8 of
                    // the expanded line.
                    do {
                        cnt++;
                        ln[j] = ln[j] + " ";
                    } while (cnt % 8 != 0);
                } else {
                    ln[j] = ln[j] + inline[j].charAt(k);
                }
            }
        }
        for (int j = 0; j < ln.length; j++) {
            eos = false;
            int nrtab = 0;
            int pos = 7; /*
             * COBOL statement starts from column 8, note
             * that the count is array count starts from 0
             */
            if (ln[j] != null) {
                // Upper-casing makes keyword tests, names and REDEFINES targets compare without
                // regard to case.
                ln[j] = ln[j].toUpperCase();
                // isBlankLine is tested first and returns true for any line under 8 characters, so
                // charAt(6) is only reached on lines long enough to have it. An asterisk or slash
                // in column 7 marks a comment line.
                if (!((isBlankLine(ln[j])) || (ln[j].charAt(6) == '*')
                    || (ln[j].charAt(6) == '/') || (ln[j].length() <= 6))) {
                    // Only columns 8 to 72 are read; text beyond column 72 is dropped.
                    while (eos == false && pos < 72 && pos < ln[j].length()) {
                        if (ln[j].charAt(pos) == '\t') {
                            stmt[i] = ' ';
                        } else {
                            stmt[i] = ln[j].charAt(pos);
                        }
                        // A period followed by a non-space is kept as data, so a picture such as
                        // 9(3).99 stays in one statement. The following character is copied at
                        // once and both indexes advance past it.
                        if (ln[j].charAt(pos) == '.') {
                            eos = true;
                            int ii = pos + 1;
                            if (ii < ln[j].length()) {
                                if (ln[j].charAt(ii) != ' ') {
                                    eos = false;
                                    pos++;
                                    i++;
                                    stmt[i] = ln[j].charAt(pos);
                                }
                            }
                        } else {
                            eos = false;
                        }
                        if (eos) {
                            // Each statement is parsed as soon as it ends, in source order, which
                            // parse needs for inherited usage.
                            copybook.add(parse(stmt));
                            // re initialize stmt to blanks
                            for (int n = 0; n < stmt.length; n++) {
                                stmt[n] = ' ';
                            }
                            // The index returns to 0 here, and the increment below then moves it
                            // to 1, so the next statement is written after one leading space in
                            // the cleared buffer.
                            i = 0;
                        }
                        pos++;
                        i++;
                    }
                }
            }
        }
        return (copybook);
    }

    /*
     * function to read a COBOL copybook and construct a vector which includes
     * all the data elements of the copybook
     */
    public Vector toCobolCopyBook() {
        return (getCobolCopyBook());
    }

    /*
     * function to read a COBOL copybook and construct a vector which includes
     * all the data elements of the copybook
     */
    public Vector getCobolCopyBook() {
        // Applies the same column and comment-line rules as the String[] variant, but reads the
        // file line by line. Here a statement ends at a period that is followed by a space or is
        // the last character of the line.
        Vector copybook = new Vector();
        String line = "";
        String ln = "";

        final int MAX_CHAR = 5000; // hope no COBOL statements are longer than
                                    // 5000 characters
        final char[] stmt = new char[MAX_CHAR];

        boolean eof = false;
        boolean eos = false;
        int i = 0;

        try {
            // The reader is opened inside the try, so a missing file lands in the
            // FileNotFoundException handler below.
            BufferedReader br = new BufferedReader(new FileReader(file));
            line = br.readLine();
            if ((line == null)) {
                eof = true;
            } else {
                line = line.toUpperCase();
            }
            ln = "";
            // The tab stop here is counted from the tab's index in the raw line: a tab at index 0
            // becomes 8 spaces, one at index 3 becomes 5, and one at index 8 adds none.
            for (int k = 0; line != null && k < line.length(); k++) {
                if (line.charAt(k) == '\t') {
                    int cnt = k;
                    while ((cnt % 8 != 0) || cnt == 0) {
                        cnt++;
                        ln = ln + " ";
                    }
                } else {
                    ln = ln + line.charAt(k);
                }
            }
            // Each iteration handles the current expanded line and then reads and expands the next
            // one, which is why the first line is prepared before the loop.
            while (eof == false) {
                eos = false;
                int pos = 7; /*
                 * COBOL statement starts from column 8, note
                 * that the count is array count starts from 0
                 */
                if (!(isBlankLine(ln) || (ln.charAt(6) == '*')
                    || (ln.charAt(6) == '/') || (ln.length() <= 6))) {
                    // The extra bound keeps the statement buffer within MAX_CHAR characters.
                    while (eos == false && pos < 72 && pos < ln.length()
                        && i <= (MAX_CHAR - 1)) {
                        if (ln.charAt(pos) == '\t') {
                            stmt[i] = ' ';
                        } else {
                            stmt[i] = ln.charAt(pos);
                        }
                        // Because a period must be followed by a space or end the line, 9(3).99
                        // stays inside one statement.
                        if (pos < ln.length() - 1) {
                            final char nxt = ln.charAt(pos + 1);

                            if (nxt == ' ' && stmt[i] == '.') {
                                eos = true;
                            }
                        }
                        if (pos == ln.length() - 1 && stmt[i] == '.') {
                            eos = true;
                        }
                        if (eos) {
                            copybook.add(parse(stmt));
                            // re initialize stmt to blanks
                            for (int n = 0; n < stmt.length; n++) {
                                stmt[n] = ' ';
                            }
                            i = 0;
                        }
                        pos++;
                        i++;
                    }
                }
                ln = "";
                // ln is rebuilt from an empty string for every line.
                line = br.readLine();
                if ((line == null)) {
                    eof = true;
                    ln = null;
                } else {
                    for (int k = 0; k < line.length(); k++) {
                        if (line.charAt(k) == '\t') {
                            int cnt = k;
                            while ((cnt % 8 != 0) || cnt == 0) {
                                cnt++;
                                ln = ln + " ";
                            }
                        } else {
                            ln = ln + line.charAt(k);
                        }
                    }
                }
                // ln is set to null at end of file just above, so this check ends the loop before
                // toUpperCase would be called on it.
                if (ln == null) {
                    eof = true;
                    continue;
                }
                ln = ln.toUpperCase();
            }
        } catch (final FileNotFoundException ex) {
            // Each failure is reported in a modal dialog and ends reading; the records parsed
            // before the failure are still returned.
            JOptionPane.showMessageDialog(null, "File " + file.getName()
                + " not found, please FTP the copybook to "
                + file.getAbsolutePath(), "Error", JOptionPane.ERROR_MESSAGE);
            eof = true;
        } catch (final IOException io) {
            JOptionPane.showMessageDialog(null, "File " + file.getName()
                + " encountered file exception " + io.getMessage(), "Error",
                JOptionPane.ERROR_MESSAGE);

            eof = true;
        } catch (final Exception ex) {
            JOptionPane.showMessageDialog(null, "File " + file.getName()
                + " encountered file exception " + ex.getMessage(), "Error",
                JOptionPane.ERROR_MESSAGE);
            eof = true;
        }
        return (copybook);
    }

    /**
     * Level of the item whose usage its subordinate items inherit, or 0 when there is none; this
     * field and the two below keep their values between parse calls.
     */
    int save_lvl = 0;
    /**
     * The inherited usage code: TYPE_COMP, TYPE_COMP3, TYPE_COMP1, TYPE_COMP2, or 0.
     */
    int save_typ = 0;
    /**
     * The COMP-1 or COMP-2 record last remembered; parse rewrites it into a group when a deeper
     * item follows it.
     */
    CopyBook prevCopyBook = null;

    /**
     * Builds one CopyBook from a statement buffer. The first digit run gives the level and the
     * next word the name, and the remaining words are scanned in any order for REDEFINES, PIC,
     * usage, OCCURS and SIGN. Lengths are then converted from digit counts to storage bytes
     * according to the usage.
     */
    public CopyBook parse(char[] stmt) {
        boolean found = false;
        int levelNo = 0;
        int j = 0;

        boolean isTypePresent = false; // COMP or COMP-3
        boolean isPICPresent = false; // PIC

        CopyBook copybook = new CopyBook();
        copybook.FIELD_TYPE = 0; // invalid field type
        copybook.FIELD_LENGTH = 0;
        copybook.PIC_PATTERN = "";

        boolean signAlign = false;
        boolean toParsePIC = false;
        boolean after_lvl = false;

        // The scan looks for the first digit anywhere in the buffer, so spaces before the level
        // number are skipped; if there is no digit, no name is read and FIELD_LEVEL is not
        // assigned.
        for (int i = 0; i < stmt.length && found == false; i++) {
            if (stmt[i] >= '0' && stmt[i] <= '9') {
                found = true;
                after_lvl = true;
                String s = new String(stmt, i, 1);
                i++;
                while (i < stmt.length && stmt[i] != ' ') {
                    s = s + new String(stmt, i, 1);
                    i++;
                }
                // A level token such as 05A is read whole but rejected here, leaving FIELD_LEVEL
                // unassigned.
                if (isNumeric(s)) {
                    levelNo = (new Integer(s)).intValue();
                    copybook.FIELD_LEVEL = levelNo;
                }

                for (j = i; j < stmt.length && stmt[j] == ' '; j++) {
                }
            }
        }
        // Scanning stops at the first period that is not part of a PIC fraction, so VALUE literals
        // after it and anything past the statement end are never inspected.
        while ((j < stmt.length && stmt[j] != '.')) {
            String str = "";
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }

            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
            final String fld_as_is = str;
            str = str.toUpperCase();
            // A statement whose first word is a reserved word, such as 05 PIC X(3), gets an empty
            // name.
            if (after_lvl) {
                after_lvl = false;
                if (isKeyWord(str)) {
                    copybook.FIELD_NAME = "";
                    copybook.FIELD_NAME_AS_IS = "";
                } else {
                    copybook.FIELD_NAME = str;
                    copybook.FIELD_NAME_AS_IS = fld_as_is;
                }
            }
            // The word after REDEFINES is taken as the target name, which populateTree later looks
            // up by name.
            if (str.equals("REDEFINE") || str.equals("REDEFINES")) {
                copybook.REDEFINED = false;
                copybook.REDEFINED_NAME = "";
                String rStr = "";
                copybook.REDEFINED = true;
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }
                for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                    rStr = rStr + stmt[j];
                }
                copybook.REDEFINED_NAME = rStr;
            }
            // The pattern is copied into a space-filled buffer as long as the statement, so
            // parsePIC finds its end at the first space.
            if (str.equals("PIC") || str.equals("PICTURE")) {
                int k = 0;
                char[] pic = new char[stmt.length];
                for (int q = 0; q < pic.length; q++) {
                    pic[q] = ' ';
                }

                isPICPresent = true;
                str = ""; // intialize
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }

                // get pic pattern
                for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                    str = str + stmt[j];
                    pic[k] = stmt[j];
                    k++;
                }
                str = str.toUpperCase();

                // After PIC IS, the pattern is read again into pic, while str grows to IS followed
                // by the pattern, so none of the keyword tests below match on this word.
                if (str.equals("IS")) {
                    k = 0;
                    // get pic pattern
                    for (; j < stmt.length && stmt[j] == ' '; j++) {
                    }
                    for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                        str = str + stmt[j];
                        pic[k] = stmt[j];
                        k++;
                    }
                }
                int jj = j;
                // A period directly followed by 9, Z, B or $ is part of the picture, not the
                // statement end. For PIC 9(5).99 the pattern becomes 9(5).99 and scanning
                // continues after it.
                if (stmt[jj] == '.') { // fraction value
                    jj++;
                    if (stmt[jj] == '9' || stmt[jj] == 'Z' || stmt[jj] == 'B' // space
                    // before
                    // decimal
                    // position
                        || stmt[jj] == '$') {
                        pic[k] = stmt[j]; // include .
                        k++;
                        j++;
                        for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                            pic[k] = stmt[j];
                            k++;
                        }
                    }
                }
                // parsePIC keeps a usage type already set by an earlier word, except that editing
                // characters force TYPE_X.
                parsePIC(pic, copybook);
            }
            // POINTER and INDEX both get TYPE_POINTER and a length of 4 further down.
            if (str.equals("POINTER") || str.equals("POINTERS")) {
                isTypePresent = true;
                copybook.FIELD_TYPE = TYPE_POINTER;
            }
            if (str.equals("INDEX")) {
                isTypePresent = true;
                copybook.FIELD_TYPE = TYPE_POINTER;
            }

            if (str.equals("COMP-1") || str.equals("COMPUTATIONAL-1")) {
                isTypePresent = true;
                copybook.FIELD_TYPE = TYPE_COMP1;
            }
            if (str.equals("COMP-2") || str.equals("COMPUTATIONAL-2")) {
                isTypePresent = true;
                copybook.FIELD_TYPE = TYPE_COMP2;
            }
            // All binary spellings map to TYPE_COMP; its byte length is derived from the digit
            // count below.
            if (str.equals("COMP") || str.equals("COMPUTATIONAL")
                || str.equals("BINARY") || str.equals("COMP-4")
                || str.equals("COMPUTATIONAL-4") || str.equals("COMP-5")
                || str.equals("COMPUTATIONAL-5")) {
                isTypePresent = true;
                copybook.FIELD_TYPE = TYPE_COMP;
            }
            if (str.equals("COMP-3") || str.equals("COMPUTATIONAL-3")
                || str.equals("PACKED-DECIMAL")) {
                isTypePresent = true;
                copybook.FIELD_TYPE = TYPE_COMP3;
            }

            // Only the digits right after OCCURS are read; a non-digit there leaves the string
            // empty, and the Integer constructor throws NumberFormatException.
            if (str.equals("OCCUR") || str.equals("OCCURS")) {
                String occur = "";
                int k = 0;

                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }

                for (; j < stmt.length && isNumeric(stmt[j]); j++) {
                    occur = occur + stmt[j];
                    k++;
                }
                copybook.FIELD_OCCUR = (new Integer(occur)).intValue();
            }

            // Any SIGN word sets the flag; LEADING, TRAILING and SEPARATE are not told apart here.
            if (str.equals("SIGN")) {
                signAlign = true;
            }
        }

        // A statement at the saved level or a lower level number closes the inheriting group.
        if (save_lvl > 0 && copybook.FIELD_LEVEL <= save_lvl) {
            save_lvl = 0;
            save_typ = 0;
        }

        // A COMP-1 or COMP-2 item followed by a deeper item is treated as a group. For 05 G COMP-1
        // followed by 10 A, A takes COMP-1 and a 4-byte length, and G, already in the caller's
        // vector, is rewritten to length 0 and TYPE_X.
        if (save_lvl > 0 && copybook.FIELD_LEVEL > save_lvl
            && (save_typ == TYPE_COMP1 || save_typ == TYPE_COMP2)) {
            copybook.FIELD_TYPE = save_typ;
            prevCopyBook.FIELD_LENGTH = 0;
            prevCopyBook.FIELD_TYPE = TYPE_X;
        }

        // A group declared with COMP or COMP-3 and no PIC becomes a length-0 TYPE_X group, and its
        // usage is saved for its members.
        if (isPICPresent == false && isTypePresent == true
            && (copybook.FIELD_TYPE == TYPE_COMP || copybook.FIELD_TYPE == TYPE_COMP3)) {
            save_lvl = copybook.FIELD_LEVEL;
            save_typ = copybook.FIELD_TYPE;

            copybook.FIELD_LENGTH = 0;
            copybook.FIELD_TYPE = TYPE_X;
        }

        // A numeric member without its own usage inherits the group's COMP or COMP-3; alphanumeric
        // members keep TYPE_X.
        if (isPICPresent == true && isTypePresent == false && save_lvl < copybook.FIELD_LEVEL
            && save_lvl > 0 && save_typ > 0
            && (save_typ == TYPE_COMP || save_typ == TYPE_COMP3)
            && copybook.FIELD_TYPE == TYPE_9) {
            copybook.FIELD_TYPE = save_typ;
        }

        // Pointer, index and COMP-1 items take 4 bytes and COMP-2 items 8, whatever their picture
        // said.
        if (copybook.FIELD_TYPE == TYPE_POINTER) {
            copybook.FIELD_LENGTH = 4;
        }

        if (copybook.FIELD_TYPE == TYPE_COMP1) {
            copybook.FIELD_LENGTH = 4;
        }
        if (copybook.FIELD_TYPE == TYPE_COMP2) {
            copybook.FIELD_LENGTH = 8;
        }
        // FIELD_LENGTH still holds the digit count from parsePIC here: 1 to 4 digits give 2 bytes,
        // 5 to 9 give 4, and more give 8. A COMP item without a PIC keeps length 0.
        if (copybook.FIELD_TYPE == TYPE_COMP) // compute length
        {
            if (copybook.FIELD_LENGTH == 0) {
                copybook.FIELD_LENGTH = 0;
            } else if (copybook.FIELD_LENGTH <= 4 + 0) {
                copybook.FIELD_LENGTH = 2;
            } else if (copybook.FIELD_LENGTH <= 9 + 0) {
                copybook.FIELD_LENGTH = 4;
            } else if (copybook.FIELD_LENGTH <= 18) {
                copybook.FIELD_LENGTH = 8;
            } else {
                copybook.FIELD_LENGTH = 8;
            }
        }

        // Packed decimal holds two digits per byte plus a sign half byte. S9(5)V99 has 7 digits, 7
        // + 1 = 8, and 8 / 2 gives 4 bytes; with 6 digits, 7 / 2 is 3 with remainder 1, rounded up
        // to 4.
        if (copybook.FIELD_TYPE == TYPE_COMP3) // compute length
        {
            int r = 0; // remainder

            copybook.FIELD_LENGTH++; // sign position
            r = copybook.FIELD_LENGTH % 2; // divide 2
            copybook.FIELD_LENGTH = copybook.FIELD_LENGTH / 2;

            if (r > 0) {
                copybook.FIELD_LENGTH++;
            }
        }

        // The sign gets a byte of its own and the field is handled as text, so S9(4) SIGN LEADING
        // SEPARATE becomes a 5-byte TYPE_X field.
        if (signAlign && (copybook.FIELD_TYPE == TYPE_9 || copybook.FIELD_TYPE == TYPE_X)) {
            copybook.FIELD_LENGTH++;
            copybook.FIELD_TYPE = TYPE_X;
        }

        // remember a COMP-1 or COMP-2 element so that subordinate items take
        // over its type
        if ((copybook.FIELD_TYPE == TYPE_COMP1 || copybook.FIELD_TYPE == TYPE_COMP2)
            && save_lvl == 0) {
            // Only remembered when no state is saved, so an item like this inside a COMP group is
            // not recorded.
            prevCopyBook = copybook;
            save_lvl = copybook.FIELD_LEVEL;
            save_typ = copybook.FIELD_TYPE;

        }
        return (copybook);
    }

    /**
     * An alternative to parse that expects clauses in a fixed order: level, name, REDEFINES,
     * USAGE, usage word, OCCURS, PIC, USAGE, usage word, OCCURS, then SIGN with its options. A
     * clause out of this order is not recognized. It shares save_lvl and save_typ with parse but
     * does not apply the COMP-1 and COMP-2 inheritance.
     */
    public CopyBook evaluate(char[] stmt) {

        boolean found = false;
        int levelNo = 0;
        int j = 0;

        boolean isTypePresent = false; // COMP or COMP-3
        boolean isPICPresent = false; // PIC

        CopyBook copybook = new CopyBook();

        copybook.FIELD_TYPE = 0; // invalid field type
        copybook.FIELD_LENGTH = 0;
        for (int i = 0; i < stmt.length && found == false; i++) {
            if (stmt[i] >= '0'
                && stmt[i] <= '9') {
                found = true;
                // The level is read as exactly two characters, so a one-digit level followed by a
                // space gives a string that the Integer constructor rejects with
                // NumberFormatException.
                String s = new String(stmt, i, 2);
                levelNo = (new Integer(s)).intValue();
                copybook.FIELD_LEVEL = levelNo;

                for (j = i + 2; j < stmt.length && stmt[j] == ' '; j++) {
                }
            }
        }

        String fldName = "";
        for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
            fldName = fldName + stmt[j];
        }
        String str = "";

        // When the word after the level is PIC, PICTURE or USAGE, the item is unnamed and that
        // word is taken as the first clause instead.
        if (fldName.toUpperCase().equals("PIC")
            || fldName.toUpperCase().equals("PICTURE")
            || fldName.toUpperCase().equals("USAGE")) {
            str = fldName;
        } else {
            if (copybook.FIELD_NAME == null || copybook.FIELD_NAME.equals("")) {
                copybook.FIELD_NAME = fldName.toUpperCase();
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }
            }
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }

        // These are cleared on every record, so a record without the clause carries false and an
        // empty target name.
        copybook.REDEFINED = false;
        copybook.REDEFINED_NAME = "";

        String rStr = "";
        str = str.toUpperCase();

        if (str.equals("REDEFINE") || str.equals("REDEFINES")) {
            copybook.REDEFINED = true;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                rStr = rStr + stmt[j];
            }
            copybook.REDEFINED_NAME = rStr;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        str = str.toUpperCase();

        // USAGE and an optional IS are consumed so the usage word itself lands in str for the
        // tests below.
        if (str.equals("USAGE")) {
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }

            str = "";

            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
            str = str.toUpperCase();
            if (str.equals("IS")) {
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }
                str = "";
                for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                    str = str + stmt[j];
                }
            }
        }

        str = str.toUpperCase();

        if (str.equals("POINTER") || str.equals("POINTERS")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_POINTER;
            copybook.FIELD_LENGTH = 4;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        if (str.equals("COMP-1") || str.equals("COMPUTATIONAL-1")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_COMP1;
            copybook.FIELD_LENGTH = 4;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        if (str.equals("COMP-2") || str.equals("COMPUTATIONAL-2")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_COMP2;
            copybook.FIELD_LENGTH = 8;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        if (str.equals("COMP") || str.equals("COMPUTATIONAL")
            || str.equals("BINARY") || str.equals("COMP-4")
            || str.equals("COMPUTATIONAL-4") || str.equals("COMP-5")
            || str.equals("COMPUTATIONAL-5")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_COMP;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        if (str.equals("COMP-3") || str.equals("COMPUTATIONAL-3")
            || str.equals("PACKED-DECIMAL")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_COMP3;
            int r = 0;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        // This buffer is not filled with spaces, so its unused tail holds the zero character;
        // parsePIC counts none of it, and String.trim drops it from PIC_PATTERN.
        char[] pic = new char[stmt.length];
        String occur = "";
        int k = 0;
        str = str.toUpperCase();
        if (str.equals("OCCUR") || str.equals("OCCURS")) {
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            for (; j < stmt.length && isNumeric(stmt[j]); j++) {
                occur = occur + stmt[j];
                k++;
            }
            copybook.FIELD_OCCUR = (new Integer(occur)).intValue();

            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }

            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        k = 0;
        str = str.toUpperCase();

        // Here a fraction is recognized only after 9, Z or B.
        if (str.equals("PIC") || str.equals("PICTURE")) {
            isPICPresent = true;
            // get pic pattern
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                pic[k] = stmt[j];
                k++;
            }
            int jj = j;
            if (stmt[jj] == '.') { // fraction value
                jj++;
                if (stmt[jj] == '9' || stmt[jj] == 'Z' || stmt[jj] == 'B' // space
                // before
                // decimal
                // position
                ) {
                    pic[k] = stmt[j]; // include .
                    k++;
                    j++;
                    for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                        pic[k] = stmt[j];
                        k++;
                    }
                }
            }
            parsePIC(pic, copybook);

            // The word after the picture is read so that USAGE, a usage word, OCCURS or SIGN can
            // follow PIC.
            if (j < stmt.length) {
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }
                str = "";
                for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                    str = str + stmt[j];
                }
            }
        }
        str = str.toUpperCase();
        // This second USAGE check lets the usage clause follow PIC as well as precede it.
        if (str.equals("USAGE")) {
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
            str = str.toUpperCase();
            if (str.equals("IS")) {
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }
                str = "";
                for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                    str = str + stmt[j];
                }
            }
        }

        str = str.toUpperCase();
        if (str.equals("POINTER") || str.equals("POINTERS")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_POINTER;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        if (str.equals("COMP") || str.equals("COMPUTATIONAL")
            || str.equals("COMP-4") || str.equals("BINARY")
            || str.equals("COMPUTATIONAL-4") || str.equals("COMP-5")
            || str.equals("COMPUTATIONAL-5")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_COMP;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        if (str.equals("COMP-1") || str.equals("COMPUTATIONAL-1")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_COMP1;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        if (str.equals("COMP-2") || str.equals("COMPUTATIONAL-2")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_COMP2;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        if (str.equals("COMP-3") || str.equals("COMPUTATIONAL-3")
            || str.equals("PACKED-DECIMAL")) {
            isTypePresent = true;
            copybook.FIELD_TYPE = TYPE_COMP3;
            int r = 0;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }
        str = str.toUpperCase();

        // A second OCCURS check covers OCCURS written after PIC or the usage word.
        if (str.equals("OCCUR") || str.equals("OCCURS")) {
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }

            for (; j < stmt.length && isNumeric(stmt[j]); j++) {
                occur = occur + stmt[j];
                k++;
            }
            copybook.FIELD_OCCUR = (new Integer(occur)).intValue();

            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
        }

        str = str.toUpperCase();
        boolean signAlign = false;

        // SIGN may be followed by IS, then TRAILING or LEADING, then SEPARATE; each recognized
        // word is consumed, but the length change below is the same for all of them.
        if (str.equals("SIGN")) {
            signAlign = true;
            for (; j < stmt.length && stmt[j] == ' '; j++) {
            }
            str = "";
            for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                str = str + stmt[j];
            }
            str = str.toUpperCase();

            if (str.equals("IS")) {
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }
                str = "";
                for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                    str = str + stmt[j];
                }
            }
            str = str.toUpperCase();
            if (str.equals("TRAILING")) {
                signAlign = true;
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }
                str = "";
                for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                    str = str + stmt[j];
                }
            }
            str = str.toUpperCase();
            if (str.equals("LEADING")) {
                signAlign = true;
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }
                str = "";
                for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                    str = str + stmt[j];
                }
            }

            str = str.toUpperCase();

            if (str.equals("SEPARATE")) {
                for (; j < stmt.length && stmt[j] == ' '; j++) {
                }
                str = "";
                for (; j < stmt.length && (stmt[j] != ' ' && stmt[j] != '.'); j++) {
                    str = str + stmt[j];
                }
            }
        }

        // These inheritance rules match parse for COMP and COMP-3 groups; COMP-1 and COMP-2 groups
        // are not handled here.
        if (save_lvl > 0 && copybook.FIELD_LEVEL <= save_lvl) {
            save_lvl = 0;
            save_typ = 0;
        }

        if (isPICPresent == false && isTypePresent == true
            && (copybook.FIELD_TYPE == TYPE_COMP || copybook.FIELD_TYPE == TYPE_COMP3)) {
            save_lvl = copybook.FIELD_LEVEL;
            save_typ = copybook.FIELD_TYPE;

            copybook.FIELD_LENGTH = 0;
            copybook.FIELD_TYPE = TYPE_X;
        }

        if (isPICPresent == true && isTypePresent == false && save_lvl < copybook.FIELD_LEVEL
            && save_lvl > 0 && save_typ > 0
            && (save_typ == TYPE_COMP || save_typ == TYPE_COMP3)
            && copybook.FIELD_TYPE == TYPE_9) {
            copybook.FIELD_TYPE = save_typ;
        }

        if (copybook.FIELD_TYPE == TYPE_POINTER) // compute length
        {
            copybook.FIELD_LENGTH = 4;
        }

        if (copybook.FIELD_TYPE == TYPE_COMP1) // compute length
        {
            copybook.FIELD_LENGTH = 4;
        }
        if (copybook.FIELD_TYPE == TYPE_COMP2) // compute length
        {
            copybook.FIELD_LENGTH = 8;
        }
        if (copybook.FIELD_TYPE == TYPE_COMP) // compute length
        {
            if (copybook.FIELD_LENGTH == 0) {
                copybook.FIELD_LENGTH = 0;
            } else if (copybook.FIELD_LENGTH <= 4 + 0) {
                copybook.FIELD_LENGTH = 2;
            } else if (copybook.FIELD_LENGTH <= 9 + 0) {
                copybook.FIELD_LENGTH = 4;
            } else if (copybook.FIELD_LENGTH <= 18) {
                copybook.FIELD_LENGTH = 8;
            } else {
                copybook.FIELD_LENGTH = 8;
            }
        }

        if (copybook.FIELD_TYPE == TYPE_COMP3) // compute length
        {
            int r = 0; // remainder

            copybook.FIELD_LENGTH++; // sign position
            r = copybook.FIELD_LENGTH % 2; // divide 2
            copybook.FIELD_LENGTH = copybook.FIELD_LENGTH / 2;
            if (r > 0) {
                copybook.FIELD_LENGTH++;
            }
        }

        // As in parse, a sign clause adds one byte and makes the field TYPE_X.
        if (signAlign && ((copybook.FIELD_TYPE == TYPE_9)
            || (copybook.FIELD_TYPE == TYPE_X))) {
            copybook.FIELD_LENGTH++;
            copybook.FIELD_TYPE = TYPE_X;
        }
        k = 0;
        return (copybook);
    }

    /*
     * function to parse a PIC clause and calculate the length
     */
    public void parsePIC(char[] pic, CopyBook copybook) {
        // Sets PIC_PATTERN, FIELD_LENGTH, FIELD_DECIMAL, FIELD_SIGNED and FIELD_INTEGER_PART from
        // a picture. Each counted symbol is one position, a (n) repeat adds n - 1 more, and
        // positions after V count as decimals. S, V and other uncounted symbols take no position.
        int i = 0;
        int L1 = 0, L2 = 0; // total length, length after decimal point
        int repeat = 0; // how many times repeat a value pic 9(n)
        int repeat2 = 0;
        boolean isDecimal = false;
        boolean isSigned = false;

        // The buffer arrives padded with spaces from parse or zero characters from evaluate, and
        // trim drops the padding either way.
        copybook.PIC_PATTERN = new String(pic);
        copybook.PIC_PATTERN = copybook.PIC_PATTERN.trim();

        // The first symbol decides the type only for a record still at type 0: 9, V or S give
        // TYPE_9, and anything else gives TYPE_X.
        if (pic[i] != '9' && pic[i] != 'V' && pic[i] != 'S') {
            if (copybook.FIELD_TYPE == 0) { // not already marked as
                // COMP or COMP-3, mark as TYPE X
                copybook.FIELD_TYPE = TYPE_X;
            }
        } else {
            if (copybook.FIELD_TYPE == 0) {
                copybook.FIELD_TYPE = TYPE_9;
            }
            if (pic[i] == 'S') {
                isSigned = true;
            }

            if (pic[i] == 'V') {
                isDecimal = true;
            }
        }

        // The loop ends at the first space or at the end of the buffer.
        while ((i < pic.length && pic[i] != ' ')) {
            if (isDataType(pic[i])) {
                L1++;
            }

            // Once past V, every counted symbol except + and - is a decimal position.
            if (isDecimal) {
                if (isDataType(pic[i])) {
                    if (pic[i] != '+' && pic[i] != '-') { // sometimes PIC
                        // '+999999719.85'
                        L2++;
                    }
                }
            }
            // Editing symbols make the field display text, even over a COMP or COMP-3 type set
            // earlier.
            if (pic[i] == '.' || pic[i] == '+' || pic[i] == '-' || pic[i] == '/'
                || pic[i] == ',' || pic[i] == 'B' || pic[i] == '$') {
                copybook.FIELD_TYPE = TYPE_X;
            }

            String width = "";
            // For X(12), the X counts 1 and the repeat adds 11, giving 12; a width that is not a
            // number throws NumberFormatException.
            if (pic[i] == '(') {
                i++;
                while (pic[i] != ')') {
                    width = width + pic[i];
                    i++;
                }
                repeat = (new Integer(width)).intValue();
                if (isDecimal) {
                    repeat2 = (new Integer(width)).intValue();
                }
                L1 = L1 + repeat - 1;
                if (isDecimal) {
                    L2 = L2 + repeat2 - 1;
                }
            }

            // Meeting V restarts the decimal count, so only positions after the last V are
            // decimals.
            if (pic[i] == 'V') {
                repeat2 = 0;
                isDecimal = true;
                L2 = 0;
            }
            i++;
        }
        copybook.FIELD_DECIMAL = L2;
        copybook.FIELD_LENGTH = L1;
        copybook.FIELD_SIGNED = isSigned;
        // For S9(5)V99 the loop gives length 7 and 2 decimals, so the integer part is 5 and
        // FIELD_SIGNED is true.
        copybook.FIELD_INTEGER_PART = L1 - L2;
    }

    int prevLevel = 0;
    int col = 0;
    int minLevel = 1;
    CopyBookTreeNode prevNode;

    /* function to construct the tree model */
    public CopyBookTreeNode createCopyBookMap(Vector copybook) {
        // Builds the tree from records already expanded by expandOccur. The first record becomes
        // the root and populateTree attaches the rest; setGroupLen then fills in the group
        // lengths.
        CopyBook cp = null;

        CopyBookTreeNode rootNode = null;
        CopyBookTreeNode prevGroupNode = null;

        // An empty vector gives null instead of a tree.
        if (copybook.isEmpty()) {
            return null;
        }

        cp = (CopyBook) copybook.elementAt(0);

        // When the first record is elementary, a nameless level-1 group is inserted at the front
        // of the caller's vector so the tree has a group root; a first record with length 0
        // becomes the root itself.
        if (cp.FIELD_LENGTH > 0) {
            CopyBook cp01 = new CopyBook();
            cp01.FIELD_DECIMAL = 0;
            cp01.FIELD_INTEGER_PART = 0;
            cp01.FIELD_LENGTH = 0;
            cp01.FIELD_LEVEL = 1;
            cp01.FIELD_NAME = ""; // dummy top level node
            cp01.FIELD_NAME_AS_IS = "";
            cp01.FIELD_OCCUR = 0;
            cp01.FIELD_SIGNED = false;
            cp01.FIELD_TYPE = 0;
            cp01.REDEFINED = false;
            cp01.REDEFINED_NAME = "";
            cp01.PIC_PATTERN = "";
            copybook.insertElementAt(cp01, 0);
        }

        Enumeration e = copybook.elements();
        if (e.hasMoreElements()) {
            cp = (CopyBook) e.nextElement();

            CopyBookNode copyBookNode = new CopyBookNode();
            copyBookNode.FIELD_LEVEL = cp.FIELD_LEVEL;

            // populateTree restarts offsets at 0 for every later record at this level.
            minLevel = cp.FIELD_LEVEL; // first element may begin with 01

            copyBookNode.FIELD_NAME = cp.FIELD_NAME;
            copyBookNode.FIELD_NAME_AS_IS = cp.FIELD_NAME_AS_IS;
            copyBookNode.FIELD_INTEGER_PART = cp.FIELD_INTEGER_PART;
            copyBookNode.FIELD_SIGNED = cp.FIELD_SIGNED;
            copyBookNode.FIELD_DECIMAL = cp.FIELD_DECIMAL;
            copyBookNode.FIELD_LENGTH = cp.FIELD_LENGTH;
            copyBookNode.FIELD_OCCUR = cp.FIELD_OCCUR;
            copyBookNode.FIELD_TYPE = cp.FIELD_TYPE;
            copyBookNode.REDEFINED = cp.REDEFINED;
            copyBookNode.PIC_PATTERN = cp.PIC_PATTERN;

            rootNode = new CopyBookTreeNode(copyBookNode);

            // The level and offset counters restart here for each build.
            prevLevel = 0;
            col = 0;
            populateTree(e, rootNode);

            Enumeration en = rootNode.preorderEnumeration();
            // Group totals need the finished tree, so they are computed only after populateTree
            // returns.
            setGroupLen(en, null);
            return (rootNode);
        } else {
            return null;
        }

    } // end of function createCopyBookMap

    int prevCol = 0;

    /**
     * Takes the next record from the shared enumeration, attaches it under the right group,
     * records its offset, then recurses for the following record. Nesting is found by comparing
     * level numbers with prevLevel and climbing with locateParent, not by unwinding the recursion.
     * The call chain therefore usually runs until the enumeration is empty, and its depth grows
     * with the number of records.
     */
    public void populateTree(Enumeration e, CopyBookTreeNode groupNode) {
        CopyBook cp = null;

        int grpLen = 0;

        CopyBookNode copyBookNode = new CopyBookNode();
        if (!e.hasMoreElements()) {
            return;
        }
        cp = (CopyBook) e.nextElement();

        copyBookNode.FIELD_LEVEL = cp.FIELD_LEVEL;
        copyBookNode.FIELD_NAME = cp.FIELD_NAME;
        copyBookNode.FIELD_SIGNED = cp.FIELD_SIGNED;
        copyBookNode.FIELD_DECIMAL = cp.FIELD_DECIMAL;
        copyBookNode.FIELD_LENGTH = cp.FIELD_LENGTH;
        copyBookNode.FIELD_OCCUR = cp.FIELD_OCCUR;
        copyBookNode.FIELD_TYPE = cp.FIELD_TYPE;
        copyBookNode.REDEFINED = cp.REDEFINED;
        copyBookNode.REDEFINED_NAME = cp.REDEFINED_NAME;
        copyBookNode.PIC_PATTERN = cp.PIC_PATTERN;
        copyBookNode.FIELD_NAME_AS_IS = cp.FIELD_NAME_AS_IS;
        copyBookNode.FIELD_INTEGER_PART = cp.FIELD_INTEGER_PART;

        CopyBookTreeNode node = new CopyBookTreeNode(copyBookNode);

        // A level that is not deeper than the last one closes the current group, and locateParent
        // climbs to the nearest earlier node with a lower level number. A null result stops the
        // build and leaves later records unread.
        if (cp.FIELD_LEVEL <= prevLevel) {
            // search for level
            groupNode = locateParent(groupNode, cp.FIELD_LEVEL);
            if (groupNode != null) {
                CopyBookNode prevcb = (CopyBookNode) groupNode.getUserObject();
                // The value stored here is replaced later: setGroupLen recomputes FIELD_GROUP_LEN
                // for every node whose FIELD_LENGTH is 0.
                prevcb.FIELD_GROUP_LEN = grpLen;
                groupNode.setUserObject(prevcb);
                grpLen = cp.FIELD_LENGTH;
            }
        } else {
            grpLen += cp.FIELD_LENGTH;
        }

        if (groupNode == null) {
            return;
        } else {
            // An 88-level condition name takes no storage and hangs under the last data element
            // rather than the group. It still sets prevLevel to 88, so the following data item
            // goes through locateParent.
            if (cp.FIELD_LEVEL == 88) { // this is not a data element
                prevNode.add(node); // added to last node
            } else { // this is a data element

                groupNode.add(node);
                prevNode = node; // creating a 88 level with this node as
                // point of reference
            }
        }
        prevLevel = cp.FIELD_LEVEL;

        // Each record at the root's level starts again at offset 0, so several 01 records in one
        // copybook overlay the same area.
        if (cp.FIELD_LEVEL == minLevel) {
            col = 0;
        }

        int occ = 1;
        if (cp.FIELD_OCCUR > 0) {
            occ = cp.FIELD_OCCUR;
        }
        // A redefining item starts at the offset of its target, found by name through locateName;
        // if no node has that name, it starts where the previous non-redefining item started.
        if (cp.REDEFINED) {
            int end = col;
            col = prevCol;
            CopyBookTreeNode pNode = locateName(groupNode, cp.REDEFINED_NAME);
            if (pNode != null) {
                CopyBookNode pcb = (CopyBookNode) pNode.getUserObject();
                col = pcb.FIELD_OFFSET;
            }
            copyBookNode.FIELD_OFFSET = col;
            // Offsets advance by length times occurrence count; for example a 4 byte field with
            // OCCURS 3 at offset 10 moves the next offset to 22. After a field that redefines a
            // longer one, the next offset follows the longer one.
            col += cp.FIELD_LENGTH * occ;
            // For an elementary redefining field, the next offset is the later of the old end and
            // its own end. A redefining group leaves col at its start, so its members are laid out
            // from there.
            if (!isGroupNode(cp)) {
                col = Math.max(end, col);
            }
        } else {
            copyBookNode.FIELD_OFFSET = col;
            // Saved as the fallback start for a REDEFINES whose target is not found.
            prevCol = col; // remember this column
            col += cp.FIELD_LENGTH * occ;
        }

        // A group becomes the parent for the records that follow; the second call below continues
        // with the same group after the inner chain returns.
        if (isGroupNode(cp)) {
            // Group Item
            groupNode = node;
            populateTree(e, groupNode);
        }

        populateTree(e, groupNode);

    } // end of function populateTree

    /**
     * Walks backwards in preorder from node until it reaches a node whose level number is lower
     * than the given one or is at the root's level, and returns that node. For 01 A, 05 B, 10 C
     * and then 05 D, the walk starts at B and steps to A, which becomes D's parent.
     */
    public CopyBookTreeNode locateParent(CopyBookTreeNode node, int level) {
        CopyBookNode cp = (CopyBookNode) node.getUserObject();

        for (int k = cp.FIELD_LEVEL; k >= level; k = cp.FIELD_LEVEL) {
            if (k <= minLevel) {
                cp = (CopyBookNode) node.getUserObject();
                break;
            } else {
                node = (CopyBookTreeNode) node.getPreviousNode();
                if (node == null) {
                    break;
                }
                cp = (CopyBookNode) node.getUserObject();
            }
        }
        return (node);
    }

    /**
     * Searches backwards in preorder from the last leaf under node for a FIELD_NAME equal to name.
     * The walk may pass node itself and continue into earlier parts of the tree, and it returns
     * null when nothing matches.
     */
    public CopyBookTreeNode locateName(CopyBookTreeNode node, String name) {
        CopyBookTreeNode n;
        n = (CopyBookTreeNode) node.getLastLeaf();

        CopyBookNode cp = (CopyBookNode) n.getUserObject();

        while (!cp.FIELD_NAME.equals(name)) {
            n = (CopyBookTreeNode) n.getPreviousNode();
            if (n != null) {
                cp = (CopyBookNode) n.getUserObject();
            } else {
                break;
            }
        }
        return n;
    }

    /**
     * Sums the storage of the subtree under rootNode and stores it as the top node's
     * FIELD_GROUP_LEN. Elementary non-redefining fields are added, and then each redefining
     * group's total is taken off again, because its members were counted too. For A X(4) and B
     * REDEFINES A holding B1 X(2) and B2 X(2), the total is 4 + 2 + 2 - 4 = 4.
     */
    public void populateTotalLen(CopyBookTreeNode rootNode) {
        CopyBookNode cp = null;
        CopyBookNode cp2 = null;
        int ggl = 0; // Group Length
        int min_lvl = 0;
        int prev_lvl = 0;
        int i = -1;

        Enumeration e = rootNode.preorderEnumeration();

        while (e.hasMoreElements()) {
            i++;
            CopyBookTreeNode dm = (CopyBookTreeNode) e.nextElement();
            cp = (CopyBookNode) dm.getUserObject();
            if (cp.FIELD_LEVEL == min_lvl) {
            }

            if ((cp.FIELD_LEVEL == min_lvl) && prev_lvl > min_lvl) {
                break;
            }
            if (cp.REDEFINED == false && cp.FIELD_LEVEL != 88
                && cp.FIELD_LENGTH > 0) {
                ggl += cp.FIELD_LENGTH;
            }
            // This relies on the redefining group's own total already being set, which the order
            // of calls in setGroupLen provides.
            if (cp.REDEFINED == true && cp.FIELD_GROUP_LEN > 0) {
                ggl -= cp.FIELD_GROUP_LEN;
            }
            if (i == 0) {
                min_lvl = cp.FIELD_LEVEL;
            }
            prev_lvl = cp.FIELD_LEVEL;
        }

        e = rootNode.preorderEnumeration();
        CopyBookTreeNode dm = (CopyBookTreeNode) e.nextElement();
        cp = (CopyBookNode) dm.getUserObject();

        // top element get the group length
        e = rootNode.preorderEnumeration();
        dm = (CopyBookTreeNode) e.nextElement();
        cp = (CopyBookNode) dm.getUserObject();
        cp.FIELD_GROUP_LEN = ggl;
    }

    /**
     * For each length-0 node, the recursive call first drains the rest of the shared enumeration,
     * and only then does populateTotalLen run on that node. Groups are therefore totalled from the
     * last in preorder back to the first, so nested and redefining groups are done before the
     * groups that contain them.
     */
    public void setGroupLen(Enumeration e, CopyBookNode parentNode) {
        while (e.hasMoreElements()) {
            CopyBookTreeNode dm = (CopyBookTreeNode) e.nextElement();
            CopyBookNode cp = (CopyBookNode) dm.getUserObject();
            if (cp.FIELD_LENGTH == 0) {
                setGroupLen(e, cp);
                populateTotalLen(dm);
            }
        }
    }

    /**
     * Returns the value of the last entry with the given name, or an empty string when none
     * matches. Names are compared exactly, so a suffixed name such as ITEM_2 must be given in
     * full.
     */
    public String getFieldValue(Vector v, String fieldName) {
        MappedArea ma = new MappedArea();
        String s = "";
        Enumeration e = v.elements();

        while (e.hasMoreElements()) {
            ma = (MappedArea) e.nextElement();
            if (ma.FIELD_NAME.equals(fieldName)) {
                s = ma.FIELD_VALUE;
            }
        }
        return (s);
    }

    /**
     * Cuts one value per tree node, in preorder, from data: each slice starts at FIELD_OFFSET,
     * spans the field length (or the group length for groups), and is trimmed. No COMP or COMP-3
     * bytes are decoded here; FIELD_TYPE and FIELD_DECIMAL are only passed along.
     */
    public Vector mapData(String data, CopyBookTreeNode copyBookMap) {
        Vector v = new Vector();
        Enumeration e = copyBookMap.preorderEnumeration();

        int beginCol = 0, endCol = 0;
        int t = 0;
        CopyBookTreeNode dm = null;
        CopyBookNode cp = null;

        boolean redefined = false;
        boolean skip = false;
        int prevLen = 0;
        int n = 0;

        while (e.hasMoreElements()) {
            MappedArea ma = new MappedArea();

            dm = (CopyBookTreeNode) e.nextElement();
            cp = (CopyBookNode) dm.getUserObject();

            ma.FIELD_LEVEL = cp.FIELD_LEVEL;
            ma.FIELD_LENGTH = cp.FIELD_LENGTH;
            ma.FIELD_NAME = cp.FIELD_NAME;
            ma.FIELD_TYPE = cp.FIELD_TYPE;
            ma.FIELD_COL = cp.FIELD_OFFSET;
            ma.FIELD_GROUP_LENGTH = cp.FIELD_GROUP_LEN;
            ma.FIELD_NAME_AS_IS = cp.FIELD_NAME_AS_IS;

            int col1 = 0, col2 = 0;
            if (cp.FIELD_LENGTH > 0) {
                col2 = ma.FIELD_COL + ma.FIELD_LENGTH;
                // A slice running past the end of data is cut short: with data of length 10, a
                // field at offset 4 and length 12 yields the 6 characters from index 4 to 9.
                if (col2 > data.length()) {
                    col2 = data.length();
                }
            } else {
                col2 = ma.FIELD_COL + ma.FIELD_GROUP_LENGTH;
                if (col2 > data.length()) {
                    col2 = data.length();
                }
            }
            col1 = ma.FIELD_COL;

            // A field that starts at or after the end of data, or has no length, gets an empty
            // value.
            if (col2 > col1) {
                ma.FIELD_VALUE = data.substring(col1, col2).trim();
            } else {
                ma.FIELD_VALUE = "";
            }
            ma.FIELD_DECIMAL = cp.FIELD_DECIMAL;
            prevLen = cp.FIELD_LENGTH;
            v.addElement(ma);
        }
        return (v);
    }

    /**
     * Reads and parses the copybook again on every call; a copybook that yields no statements
     * gives an empty vector.
     */
    public Vector mapData(String data) {
        CopyBookTreeNode copyBookMap = createCopyBookMap(copyBookName);
        if (copyBookMap == null) {
            return new Vector();
        }
        return (mapData(data, copyBookMap));
    }

    public void browse(CopyBookTreeNode cb) {
        int i = 0;
        int k = 0;

        TreeNode[] t = cb.getPath();

        for (int j = 0; j < t.length; j++) {
            for (Enumeration e = t[j].children(); e.hasMoreElements();) {
                e.nextElement();
            }
        }

        TreePath path = new TreePath(t);
        int offset = 0;
        path.getPath();

        Enumeration postorder = cb.postorderEnumeration();
        while (postorder.hasMoreElements()) {
            postorder.nextElement();
        }
    }

    /**
     * True for lines shorter than 8 characters and for lines whose columns 8 to 72 hold only
     * whitespace, so sequence numbers in the first columns or text beyond column 72 do not count
     * as content.
     */
    public boolean isBlankLine(String ln) {
        String x;
        if (ln.length() < 8) {
            return true;
        }
        if (ln.length() > 72) {
            x = ln.substring(7, 72);
        } else {
            x = ln.substring(7, ln.length());
        }

        if (x.trim().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * parse leaves length 0 on an item without a PIC or with a group usage, so such items open a
     * group; 88-level entries are excluded because they have no PIC either.
     */
    public boolean isGroupNode(CopyBook cp) {

        if (cp.FIELD_LENGTH == 0 && cp.FIELD_LEVEL != 88) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Symbols that each take one position in a picture; S, V and P are absent, so they add no
     * length.
     */
    public boolean isDataType(char c) {

        if (c == 'X'
            || c == '9' || c == '+' || c == '-' || c == '.' || c == '/'
            || c == 'x' || c == 'b' || c == 'B' || c == ',' || c == 'Z'
            || c == '$' || c == 'C' || c == 'R' || c == 'D' || c == 'A') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts only the ASCII digits 0 to 9.
     */
    public boolean isNumeric(char c) {
        if (c == '0' || c == '1' || c == '2' || c == '3' || c == '4' || c == '5'
            || c == '6' || c == '7' || c == '8' || c == '9') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An empty string counts as numeric; in parse the token always begins with a digit, so that
     * case does not arise there.
     */
    public boolean isNumeric(String s) {
        boolean isNum = true;
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (isNumeric(c[i])) {
                continue;
            } else {
                isNum = false;
                break;
            }
        }
        return isNum;
    }

    /**
     * Case and surrounding spaces are ignored; parse uses this to tell an unnamed item such as 05
     * PIC X from a named one.
     */
    public boolean isKeyWord(String w) {

        String ww = (w.toUpperCase()).trim();
        boolean yn = false;
        for (int i = 0; i < keyWords.length; i++) {
            if (ww.equals(keyWords[i])) {
                yn = true;
                break;
            }
        }
        return yn;

    }

    static boolean test = false;

    /**
     * Builds a sample tree from four fixed lines and opens a window with a text area and an OK
     * button.
     */
    public static void main(final String[] args) {
        if (args.length == 0 || args[0] == null) {
            test = true;
        } else if (args[0].equals("test")) {
            test = true;
        }

        // Each line carries a sequence number at the start and a blank column 7, so statements
        // begin at column 8. They give a level-01 group with three 03 fields at offsets 0, 4 and
        // 16, with lengths 4, 12 and 12 and a group length of 28; the VALUE clauses after PIC are
        // ignored.
        final String[] ln = {
            "00012  01  ACCD-PARAMS.                                       ",
            "00013      03  ACCD-DATA-SET           PIC X(04) VALUE 'ACCD'.",
            "00014      03  ACCD-DATA-KEY           PIC X(12) VALUE SPACES.",
            "00015      03  FILLER                  PIC X(12) VALUE SPACES." };

        final CobolCopyBook cobolCopyBook = new CobolCopyBook();

        final Vector copybook2 = cobolCopyBook.getCobolCopyBook(ln);
        final Vector copybook = cobolCopyBook.expandOccur(copybook2);
        copybook.elements();

        final JFrame f = new JFrame("copybook map");

        // The first record, ACCD-PARAMS, has length 0, so it becomes the root and no dummy record
        // is inserted; each createCopyBookMap call builds a new tree from the same vector.
        final JTree t = new JTree(cobolCopyBook.createCopyBookMap(copybook));
        cobolCopyBook.browse(cobolCopyBook.createCopyBookMap(copybook));
        t.putClientProperty("JTree.lineStyle", "Angled");
        t.expandRow(0);

        final JTextArea jt = new JTextArea();
        final JButton okBtn = new JButton();
        okBtn.setText("OK");

        // get a grid bag layout
        final GridBagLayout gridBagLayout = new GridBagLayout();
        f.getContentPane().setLayout(gridBagLayout);

        f.getContentPane().add(
            new JScrollPane(jt),
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                0, 0, 0, 0), 0, 0));

        f.getContentPane().add(
            okBtn,
            new GridBagConstraints(0, 1, 1, 1, 0.1, 0.1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                0, 0, 0, 0), 0, 0));

        // Pressing OK parses whatever copybook text has been typed into the text area through
        // copyBook2CopyBookTable.
        okBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                cobolCopyBook.copyBook2CopyBookTable(jt.getText());
            }
        });
        f.setSize(500, 400);

        f.setVisible(true);

    }

    private void jbInit() throws Exception {
    }

}
