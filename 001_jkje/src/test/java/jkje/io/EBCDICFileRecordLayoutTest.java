/*
 * Builds one copybook map with a field of each supported type, places hand-written hex at a
 * field's offset and compares the decoded text. Record-id tests pair id strings with id fields and
 * show that a null pair does not stop a match and that an empty list matches any record.
 */
package jkje.io;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * Record decoding by field type, and record-id matching.
 */
class EBCDICFileRecordLayoutTest {

	/**
	 * One field per decoded type; their offsets work out to ID 0, ZONED 2, BIN 6, BINDEC 8, PACKED
	 * 12, FLT 16 and DBL 20.
	 */
	static CobolCopyBookMap map = new CobolCopyBookMap(new String[] {
		"       01  REC.",
		"           05  ID          PIC X(2).",
		"           05  ZONED       PIC S9(3)V9.",
		"           05  BIN         PIC S9(4) COMP.",
		"           05  BINDEC      PIC S9(5)V99 COMP.",
		"           05  PACKED      PIC S9(5)V99 COMP-3.",
		"           05  FLT         COMP-1.",
		"           05  DBL         COMP-2." });

	/**
	 * Two hex digits per byte; an odd trailing digit is dropped by the integer division.
	 */
	static byte[] bytes(String hex) {
		byte[] b = new byte[hex.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	static String decode(String name, String hex) {
		CopyBookNode n = CobolCopyBookTest.field(map, name);
		// The line ends exactly at the field, with zero bytes before its offset.
		byte[] line = new byte[n.FIELD_OFFSET + hex.length() / 2];
		System.arraycopy(bytes(hex), 0, line, n.FIELD_OFFSET, hex.length() / 2);
		return new EBCDICFileRecordLayout(EBCDICFileRecordLayout.FILE_TYPE_BIN, new Vector()).toString(line, n);
	}

	@Test
	void decodesEachFieldType() {
		assertEquals("AB", decode("ID", "C1C2"));
		// F0 F1 F2 D5 give digits 0125 with a negative D zone in the last byte, and one decimal
		// makes -12.5.
		assertEquals("-12.5", decode("ZONED", "F0F1F2D5"));
		// Two's complement: FE00 is -512 and 012C is 300; FFFF0000 is -65536 and FFFFCFC7 is
		// -12345, each scaled by two decimals.
		assertEquals("-512", decode("BIN", "FE00"));
		assertEquals("300", decode("BIN", "012C"));
		assertEquals("-655.36", decode("BINDEC", "FFFF0000"));
		assertEquals("123.45", decode("BINDEC", "00003039"));
		assertEquals("-123.45", decode("BINDEC", "FFFFCFC7"));
		assertEquals("-12345.67", decode("PACKED", "1234567D"));
		// IBM hexadecimal floats: 41 means 16 to the first, fraction 0x10/0x100 gives 1.0, and C1
		// 28 gives -(0x28/0x100 × 16) = -2.5; Double.valueOf normalises the text.
		assertEquals("1.0", Double.valueOf(decode("FLT", "41100000")).toString());
		assertEquals("-2.5", Double.valueOf(decode("DBL", "C128000000000000")).toString());
	}

	@Test
	void recordIdsMustAllMatch() {
		CopyBookNode id = CobolCopyBookTest.field(map, "ID");
		byte[] line = bytes("F0F1");
		EBCDICFileRecordLayout one = new EBCDICFileRecordLayout(EBCDICFileRecordLayout.FILE_TYPE_BIN,
				new String[] { "01", null }, new CopyBookNode[] { id, null }, new Vector());
		assertTrue(one.isRecordIDs(line));
		EBCDICFileRecordLayout other = new EBCDICFileRecordLayout(EBCDICFileRecordLayout.FILE_TYPE_BIN,
				new String[] { "02" }, new CopyBookNode[] { id }, new Vector());
		assertFalse(other.isRecordIDs(line));
		assertTrue(new EBCDICFileRecordLayout(EBCDICFileRecordLayout.FILE_TYPE_BIN,
				new String[0], new CopyBookNode[0], new Vector()).isRecordIDs(line));
	}

	@Test
	void fileRecordLayoutMatchesEbcdicAndBinaryIds() {
		CopyBookNode id = CobolCopyBookTest.field(map, "ID");
		// The id string is compared with the field's decoded value: F0F1 reads as 01, and bytes 01
		// 2C in the binary field read as 300.
		assertTrue(new FileRecordLayout(1, "01", id, new CopyBookNode[0]).isRecordID(bytes("F0F1")));
		assertFalse(new FileRecordLayout(1, "02", id, new CopyBookNode[0]).isRecordID(bytes("F0F1")));
		CopyBookNode bin = CobolCopyBookTest.field(map, "BIN");
		byte[] line = new byte[bin.FIELD_OFFSET + 2];
		line[bin.FIELD_OFFSET] = 0x01;
		line[bin.FIELD_OFFSET + 1] = 0x2C;
		assertTrue(new FileRecordLayout(1, "300", bin, new CopyBookNode[0]).isRecordID(line));
	}
}
