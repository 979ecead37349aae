/*
 * Feeds the output of each EBCDIC encoder (display text, zoned, binary, packed and copybook-driven
 * packed) back into the matching decoder, and checks the byte sizes and a hexadecimal float's
 * sign.
 */
package jkje.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import jkje.io.CopyBook;

/**
 * The encoders read back by the decoders.
 */
class EBCDICTest {

	/**
	 * Each int is narrowed to a byte, so values above 127 wrap around to negative bytes.
	 */
	static byte[] toBytes(int[] ints) {
		byte[] b = new byte[ints.length];
		for (int i = 0; i < ints.length; i++)
			b[i] = (byte) ints[i];
		return b;
	}

	@Test
	void encodersReadBack() {
		assertEquals("AB C", EBCDIC.translateTYPE_X(EBCDIC.toX("AB C", 4)));
		// The text is padded to length 3 with 64 (0x40), the EBCDIC space.
		assertEquals(64, EBCDIC.toX("A", 3)[2]);
		// The decoder returns the digits without the implied decimal point (-125), which is why
		// the result is divided by 10.
		assertEquals(-12.5, EBCDIC.translateTYPE_9(EBCDIC.to9("-12.5", true, 2, 1)) / 10, 1e-9);
		assertEquals(300, EBCDIC.translateTYPE_COMP(toBytes(EBCDIC.toComp("300", 4))).intValue());
		assertEquals(-512, EBCDIC.translateTYPE_COMP(toBytes(EBCDIC.toComp("-512", 2))).intValue());
		assertEquals(-65536, EBCDIC.translateTYPE_COMP(EBCDIC.toComp("-65536", 8)).intValue());
		// A size argument of 4 gives a 2-byte field and 9 gives a 4-byte field.
		assertEquals(2, EBCDIC.toComp("300", 4).length);
		assertEquals(4, EBCDIC.toComp("-65536", 9).length);
		assertEquals(-1234567, EBCDIC.translateTYPE_COMP3(EBCDIC.toComp3("-12345.67", 5, 2)), 1e-9);
	}

	@Test
	void toComp3TakesTheCopybooksDigits() {
		CopyBook cb = new CopyBook();
		cb.FIELD_LENGTH = 4;
		cb.FIELD_INTEGER_PART = 5;
		cb.FIELD_DECIMAL = 2;
		cb.FIELD_SIGNED = true;
		// 5 integer plus 2 decimal digits are 7 digits; with the sign nibble C for positive, they
		// fill 4 bytes.
		assertArrayEquals(new int[] { 0x12, 0x34, 0x56, 0x7C }, EBCDIC.toComp3("12345.67", cb));
	}

	@Test
	void hexFloatBelowOneKeepsItsSign() {
		// The two inputs differ only in the top bit of the first byte, and that bit alone flips
		// the sign.
		assertEquals("5.00000E-1", EBCDIC.translateTYPE_COMP1(new int[] { 0x40, 0x80, 0, 0 }));
		assertEquals("-5.00000E-1", EBCDIC.translateTYPE_COMP1(new int[] { 0xC0, 0x80, 0, 0 }));
	}
}
