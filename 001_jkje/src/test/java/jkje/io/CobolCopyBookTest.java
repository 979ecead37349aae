/*
 * Feeds copybook text to CobolCopyBookMap, CobolCopyBook and Cobol, as line arrays, as a file or
 * as one tab-laden string, and checks the resulting CopyBookNode offsets, lengths and types
 * against byte counts worked out by hand. The static field helper is shared with
 * EBCDICFileRecordLayoutTest. Fields under OCCURS are looked up with a _n suffix per occurrence,
 * as TBL_2 and G2_2 show.
 */
package jkje.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Copybook parsing: fields, offsets, lengths and the record length.
 */
class CobolCopyBookTest {

	@TempDir
	File dir;

	/**
	 * Linear search by exact FIELD_NAME, so the first node with that name wins; fail throws, and
	 * the return after it only satisfies the compiler.
	 */
	static CopyBookNode field(CobolCopyBookMap map, String name) {
		for (Object o : map.getCopyBookFields()) {
			CopyBookNode n = (CopyBookNode) o;
			if (name.equals(n.FIELD_NAME))
				return n;
		}
		fail("no field " + name);
		return null;
	}

	@Test
	void fieldsOffsetsLengthsOccursAndRedefines() {
		CobolCopyBookMap map = new CobolCopyBookMap(new String[] {
			"      * a comment line",
			"       01  REC.",
			"           05  ID          PIC X(2).",
			"           05  AMT         PIC S9(5)V99 COMP-3.",
			"           05  CNT         PIC S9(4) COMP.",
			"           05  ZONED       PIC S9(3)V9.",
			"           05  TBL         PIC X(3) OCCURS 2 TIMES.",
			"           05  DATE-X      PIC X(8).",
			"           05  DATE-R REDEFINES DATE-X.",
			"               10  YYYY    PIC 9(4).",
			"               10  MMDD    PIC 9(4)." });
		// ID 2 + AMT 4 (seven digits plus a sign nibble make 8 nibbles) + CNT 2 + ZONED 4 + TBL 3
		// twice + DATE-X 8 = 26; DATE-R adds nothing because it redefines DATE-X.
		assertEquals(26, map.getRecordLength());
		CopyBookNode amt = field(map, "AMT");
		assertEquals(2, amt.FIELD_OFFSET);
		assertEquals(4, amt.FIELD_LENGTH);
		assertEquals(CobolCopyBook.TYPE_COMP3, amt.FIELD_TYPE);
		assertEquals(2, amt.FIELD_DECIMAL);
		assertEquals(2, field(map, "CNT").FIELD_LENGTH);
		// ZONED follows 2 + 4 + 2 = 8 bytes; TBL_1 then sits at 12 and TBL_2 at 15, DATE-X at 18,
		// with YYYY overlaying it and MMDD four bytes on at 22.
		assertEquals(8, field(map, "ZONED").FIELD_OFFSET);
		assertEquals(15, field(map, "TBL_2").FIELD_OFFSET);
		assertEquals(18, field(map, "DATE-X").FIELD_OFFSET);
		assertEquals(18, field(map, "YYYY").FIELD_OFFSET);
		assertEquals(22, field(map, "MMDD").FIELD_OFFSET);
	}

	@Test
	void lowerCaseCopybookFileKeepsItsDecimals() throws Exception {
		File f = new File(dir, "lower.cpy");
		Files.write(f.toPath(), List.of(
			"       01  rec.",
			"           05  amt         pic s9(5)v99 comp-3."));
		CobolCopyBookMap map = new CobolCopyBookMap(f);
		// The file is lower case, yet the field is found as AMT, so names are stored upper-cased
		// while the v99 decimals survive.
		CopyBookNode amt = field(map, "AMT");
		assertEquals(2, amt.FIELD_DECIMAL);
		assertEquals(4, amt.FIELD_LENGTH);
		// Packed bytes 12 34 56 7C hold digits 1234567 and a positive C sign nibble, which two
		// decimals turn into 12345.67.
		byte[] rec = { 0x12, 0x34, 0x56, 0x7C };
		EBCDICFileRecordLayout layout = new EBCDICFileRecordLayout(EBCDICFileRecordLayout.FILE_TYPE_BIN, new Vector());
		assertEquals("12345.67", layout.toString(rec, amt));
	}

	@Test
	void pointerAndIndexTakeFourBytes() {
		CobolCopyBookMap map = new CobolCopyBookMap(new String[] {
			"       01  REC.",
			"           05  ID          PIC X(10).",
			"           05  PTR         POINTER.",
			"           05  IDX         INDEX." });
		// ID 10 + PTR 4 + IDX 4 = 18, so IDX starts at 14.
		assertEquals(18, map.getRecordLength());
		assertEquals(CobolCopyBook.TYPE_POINTER, field(map, "PTR").FIELD_TYPE);
		assertEquals(14, field(map, "IDX").FIELD_OFFSET);
	}

	@Test
	void shorterRedefinesAndRedefinesInsideOccursKeepTheOffsets() {
		CobolCopyBookMap map = new CobolCopyBookMap(new String[] {
			"       01  REC.",
			"           05  A           PIC X(4).",
			"           05  B REDEFINES A PIC X(2).",
			"           05  GRP         OCCURS 2 TIMES.",
			"               10  G1      PIC X(3).",
			"               10  G2 REDEFINES G1 PIC X(3).",
			"           05  D           PIC X." });
		// B, shorter than A, overlays offset 0 without moving later fields; GRP still starts at 4.
		assertEquals(0, field(map, "B").FIELD_OFFSET);
		assertEquals(4, field(map, "G1").FIELD_OFFSET);
		// G2 overlays G1, so each GRP occurrence is 3 bytes: occurrence 2 starts at 4 + 3 = 7, and
		// D follows both at 4 + 6 = 10.
		assertEquals(7, field(map, "G2_2").FIELD_OFFSET);
		assertEquals(10, field(map, "D").FIELD_OFFSET);
	}

	@Test
	void tabsExpandFromTheOutputColumn() {
		CopyBookTable t = new CobolCopyBook().toCopyBookTable(
			"       01  REC.\n\t05  IDX\tPIC X(2).\n\t05  NAME\tPIC X(3).");
		assertEquals("IDX", t.data[1][t.FIELD_NAME]);
		assertEquals("NAME", t.data[2][t.FIELD_NAME]);
		// NAME starting at 2, straight after the two bytes of IDX, shows the tabs changed field
		// positions only through the column they expand to.
		assertEquals(2, Integer.parseInt(t.data[2][t.FIELD_START].toString()));
	}

	@Test
	void cobolSourceReaderTakesLongLinesAndPictures() {
		Vector src = new Vector();
		// The LONG line runs to about 119 columns, well past 80, to test that long lines are
		// taken.
		for (int i = 0; i < 90; i++)
			src.add("           05  F" + i + "  PIC X(2).");
		src.add("           05  LONG  PIC XXXXXXXXXXXXXXXXXXXXXXXXXXXXXX.   " + "x".repeat(60));
		src.add("\t\tMOVE A\tTO B.");
		Cobol cobol = new Cobol(src);
		assertNotNull(cobol.constructCobolStatementFromSrce(src));
		// Index 91 is the MOVE line after 90 generated lines and LONG; with stops every 8 columns
		// two tabs reach column 16, and "MOVE A" ending at 22 pads to 24, giving two blanks.
		assertEquals("                MOVE A  TO B.", ((String) cobol.replaceTabWithBlank(src).get(91)).replace("\0", ""));
		assertNull(cobol.parse("  05 A PIC X(2)".toCharArray(), new CobolProgram(), ""));
	}
}
