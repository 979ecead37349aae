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
		assertEquals(26, map.getRecordLength());
		CopyBookNode amt = field(map, "AMT");
		assertEquals(2, amt.FIELD_OFFSET);
		assertEquals(4, amt.FIELD_LENGTH);
		assertEquals(CobolCopyBook.TYPE_COMP3, amt.FIELD_TYPE);
		assertEquals(2, amt.FIELD_DECIMAL);
		assertEquals(2, field(map, "CNT").FIELD_LENGTH);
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
		CopyBookNode amt = field(map, "AMT");
		assertEquals(2, amt.FIELD_DECIMAL);
		assertEquals(4, amt.FIELD_LENGTH);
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
		assertEquals(18, map.getRecordLength());
		assertEquals(CobolCopyBook.TYPE_POINTER, field(map, "PTR").FIELD_TYPE);
		assertEquals(14, field(map, "IDX").FIELD_OFFSET);
	}
}
