/*
 * Converts between Java values and encoded record fields: single characters through two parallel
 * translation tables, big-endian two's-complement binary, packed decimal with a trailing sign
 * nibble, zoned digits, and base-16 floating point. Packed fields are decoded by splitting bytes
 * into nibbles (bitSetsFromBase10, toZoned, toSigned) into a zoned array that translateTYPE_9
 * turns into digit text and parses as a double. Floating fields go through translateTYPE_COMP1,
 * which the COMP2 overloads reuse with a larger precision. Encoders (toComp, toComp3, toX, to9)
 * build hex or digit text and either pack it two characters per value or translate it character by
 * character into int arrays of byte values. No method writes any static field, so calls share only
 * the constant tables and can run in any order.
 */
package jkje.utils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.util.BitSet;

import jkje.io.CopyBook;

public final class EBCDIC {
	private static byte hexbyte;
	/**
	 * Number of entries in each translation table; both lookups scan exactly this many indices, so
	 * the two arrays must stay the same length and paired by index.
	 */
	private static final int SIZE = 95;
	public EBCDIC() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads a big-endian two's-complement binary field. If the first byte is negative, each byte
	 * is inverted and 1 is added to the whole, so the magnitude is built and then negated. For
	 * example {0xFF, 0xFE} gives "0002", which returns -2.
	 */
	public static java.math.BigInteger translateTYPE_COMP(byte[] bytes) {

		// The sign comes from the top bit of the first byte alone: a negative Java byte means it
		// is set, while zero and positive bytes both mean a non-negative field.
		boolean neg = false;
		if (bytes[0] == 0) neg = false;
		if (bytes[0] < 0) neg = true;
		if (bytes[0] > 0) neg = false;

		String s2 = "";
		// Each byte becomes exactly two hex characters (5 gives "05") so that every byte keeps its
		// place value when the whole string is read as one base-16 number.
		for (int i = 0; i < bytes.length; i++) {
			int r = (int) bytes[i];
			if (!neg) {
				if (r < 0)
					r = r + 256;
			} else {
				if (r < 0)
					r = r + 256;
				r = 255 - r;
			}
			int len = Integer.toHexString(r).length();
			if (len == 1) {
				s2 += "0" + Integer.toHexString(r);
			} else {
				s2 += Integer.toHexString(r);
			}
		}

		Integer ii = new Integer(0);
		BigInteger bVal = BigInteger.ZERO;
		boolean error = false;
		try {
			// A parse failure is printed and leaves bVal at zero, so the return is 0, or -1 when
			// the sign bit was set, through the step below.
			bVal = new BigInteger(s2, 16);
		} catch (Exception e1) {
			System.out.println("Big Integer error " + e1.getMessage());
			error = true;
		}
		if (neg) bVal = bVal.add(BigInteger.ONE).negate();
		return bVal;
	}

	/**
	 * Same two's-complement decoding for values already held as 0..255: a first value of 128 or
	 * more marks a negative field, each value is inverted as 255 minus it, and the magnitude is
	 * built, incremented and negated. For example {255, 255} becomes "0000", giving -1, and {1,
	 * 44} gives 300.
	 */
	public static java.math.BigInteger translateTYPE_COMP(int[] bytes) {

		boolean neg = false;
		int r1 = bytes[0] / 128;
		int r2 = bytes[0] % 128;
		if (r1 > 0) {
			neg = true;
		}

		String s2 = "";
		for (int i = 0; i < bytes.length; i++) {
			int r = 0;
			if (neg) {
				r = 255 - bytes[i];
			} else {
				r = bytes[i];
			}
			int len = Integer.toHexString(r).length();
			if (len == 1) {
				s2 += "0" + Integer.toHexString(r);
			} else {
				s2 += Integer.toHexString(r);
			}
		}

		Integer ii = new Integer(0);
		BigInteger bVal = BigInteger.ZERO;
		boolean error = false;
		try {
			bVal = new BigInteger(s2, 16);
		} catch (Exception e1) {
			System.out.println("Big Integer error " + e1.getMessage());
			error = true;
		}
		if (neg) bVal = bVal.add(BigInteger.ONE).negate();
		return bVal;
	}

	/**
	 * Maps each int through the character lookup (values absent from the table pass through
	 * unchanged), narrows it to a byte, and decodes the bytes with the platform default charset.
	 */
	public static String translateTYPE_X(int[] hexbytes) {
		String str = "";
		boolean neg = false;
		byte[] bytes = new byte[hexbytes.length];
		for (int i = 0; i < hexbytes.length; i++) {
			int ascii = translateByteToASCII(hexbytes[i]);
			bytes[i] = new Integer(ascii).byteValue();
		}
		return new String(bytes);
	}

	/**
	 * Decodes zoned-digit ints to a double by reading each value's hex text: the first hex
	 * character is the zone and the rest the digit. A zone of b or d makes the result negative,
	 * zones outside a..f are treated as f, and each value then contributes '0' plus its digit.
	 * {0xF1, 0xF2, 0xD3} builds "123" with a negative zone, returning -123.0; no decimal point is
	 * inserted, so the value is unscaled.
	 */
	public static double translateTYPE_9(int[] hexbytes) {
		String str = "";
		boolean neg = false;
		byte[] bytes = new byte[hexbytes.length];
		for (int i = 0; i < hexbytes.length; i++) {
			Integer aa = new Integer(hexbytes[i]);
			String hexStr = Integer.toHexString(hexbytes[i]).trim();
			hexStr = hexStr.toLowerCase();
			String num = hexStr.substring(1, hexStr.length());
			int digit = 0;
			// Only a single decimal digit after the zone counts: a value under 16 has one hex
			// character, so num is empty and the digit is 0, and a letter digit also gives 0.
			if (num.compareTo("0") >= 0 && num.compareTo("9") <= 0) {
				if (num.length() > 0) {
					digit = new Integer(num).intValue();
				} else {
					digit = 0;
				}
			} else {
				digit = 0;
				num = "0";
			}
			String sign = hexStr.substring(0, 1).trim().toLowerCase();
			if (sign.compareTo("a") < 0 || sign.compareTo("f") > 0) sign = "f";
			if (sign.equals("b") || sign.equals("d")) neg = true;
			int ascii;
			if (sign.equals("a") || sign.equals("b") || sign.equals("c") || sign.equals("d") || sign.equals("e")
			|| sign.equals("f")) {
				ascii = 48 + digit;  // 48 is ascii for 0
			} else {
				ascii = translateByteToASCII(hexbytes[i]);
			}
			// Values 0x4E and 0x60 act as standalone sign characters: they set the sign and leave
			// their slot as 0 instead of adding a digit.
			if (hexStr.equals("4e"))
				neg = false;
			else if (hexStr.equals("60"))
				neg = true;
			else
				bytes[i] = new Integer(ascii).byteValue();
		}
		double dbl;
		// An empty array or a first byte of 32 returns 0 without parsing; any other text goes to
		// Double, which throws NumberFormatException if it is not a number.
		if (bytes.length > 0 && bytes[0] != ' ') {
			dbl = new Double(new String(bytes)).doubleValue();
		} else {
			dbl = 0;
		}
		if (neg) dbl *= -1.0;
		return dbl;
	}

	/**
	 * Takes packed data held in a String, sends each default-charset byte back through the reverse
	 * character lookup, and decodes the result with the int[] overload.
	 */
	public static double translateTYPE_COMP3(String rawData) {
		double dbl = 0D;
		byte[] bytes = rawData.getBytes();
		int[] ints = new int[bytes.length];
		for (int j = 0; j < bytes.length; j++) {
			ints[j] = new Integer(bytes[j]).intValue();
			ints[j] = translateByteToEBCDIC(ints[j]);
		}
		dbl = translateTYPE_COMP3(ints);
		return dbl;
	}

	/**
	 * Decodes a packed field of n bytes into 2n-1 zoned values: every byte but the last gives two
	 * digits via toZoned, and the last gives its high digit with a zone chosen from its low sign
	 * nibble via toSigned. For {0x12, 0x3D} the zoned array is {0xF1, 0xF2, 0xD3}, which
	 * translateTYPE_9 reads as -123.0, the unscaled digit value.
	 */
	public static double translateTYPE_COMP3(int[] hexbytes) {
		String str = "";
		int[] zoned = {0, 0};
		int[] bite = new int[2];
		// Sized 2n-1 because the last byte holds one digit plus the sign; an empty input gives a
		// negative size and throws.
		int[] zoneds = new int[hexbytes.length * 2 - 1];
		int signed = 0;
		int j = 0;
		boolean neg = false;
		// makes zoned integer array, last byte carries the sign
		for (int i = 0; i < hexbytes.length; i++) {
			if (i == hexbytes.length - 1) {
				zoneds[j] = toSigned(hexbytes[i]);
			} else {
				zoned = toZoned(hexbytes[i]);
				zoneds[j] = zoned[0];
				j++;
				zoneds[j] = zoned[1];
			}
			// j advances once per byte here and once more inside the two-digit branch, so each
			// digit lands in the next free slot.
			j++; // increment j
		}
		double unsigned =  translateTYPE_9(zoneds);
		double result;
		if(neg) {
			result = unsigned * -1.0D;
		} else {
			result = unsigned;
		}
		return result;
	}

	/**
	 * Same as the int[] overload, except each signed byte is first lifted into 0..255 by adding
	 * 256, since the nibble split reads only non-negative values.
	 */
	public static double translateTYPE_COMP3(byte[] hexbytes) {
		String str = "";
		int[] zoned = {0, 0};
		int[] bite = new int[2];
		int[] zoneds = new int[hexbytes.length * 2 - 1];
		int signed = 0;
		int j = 0;
		int ii = 0;
		boolean neg = false;
		// makes zoned integer array, last byte carries the sign
		for (int i = 0; i < hexbytes.length; i++) {
			if(hexbytes[i] < 0) {
				ii = hexbytes[i]+256;
			} else {
				ii = hexbytes[i];
			}
			if (i == hexbytes.length - 1) {
				zoneds[j] = toSigned(ii);
			} else {
				zoned = toZoned(ii);
				zoneds[j] = zoned[0];
				j++;
				zoneds[j] = zoned[1];
			}
			j++; // increment j
		}
		double unsigned =  translateTYPE_9(zoneds);
		double result;
		if(neg) {
			result = unsigned * -1.0D;
		} else {
			result = unsigned;
		}
		return result;
	}

	/**
	 * Turns hex text into byte values for the floating-point decoder, prefixing a 0 when the
	 * length is odd so the text splits into whole pairs; "4264" is split into "42" and "64", each
	 * passed to Utils.X2D.
	 */
	public static String translateTYPE_COMP1(String hexStr) {
		int ii = 0;
		int hpos = 0;
		String hex = "";
		char[] chs = null;
		int[] xx = null;
		if (hexStr.length() % 2 != 0) {
			hexStr = "0" + hexStr;
		}
		chs = hexStr.toCharArray();
		ii = chs.length - 1;
		hpos = chs.length / 2;
		xx = new int[chs.length / 2];
		for (int i = 0,j = -1; i < chs.length - 1; i += 2) {
			int d = 0;
			hex = "";
			hex = hex + chs[i] + chs[i + 1];
			d = Utils.X2D(hex);
			j++;
			xx[j] = d;
		}
		return translateTYPE_COMP1(xx);
	}

	/**
	 * Widens bytes to ints without masking; negative values are lifted by 256 in the four-argument
	 * overload.
	 */
	public static String translateTYPE_COMP1(byte[] hexbytes) {
		int[] hexints = new int[hexbytes.length];
		for (int i = 0; i < hexbytes.length; i++) {
			hexints[i] = hexbytes[i];
		}
		return translateTYPE_COMP1(hexints);
	}

	/**
	 * A precision of 5 becomes a total mantissa text length of 7, such as 1.00000, before the
	 * exponent is appended.
	 */
	public static String translateTYPE_COMP1(int[] hexbytes) {
		int precision = 5;
		return translateTYPE_COMP1(hexbytes,precision);
	}

	/**
	 * Decodes a base-16 floating value: bit 7 of the first byte is the sign, its low 7 bits minus
	 * 64 are the exponent in hex digits, and the remaining bytes are hex mantissa digits. The
	 * output is decimal scientific text d.ddddE+n, cut or zero-padded to the precision. Example
	 * {0x42, 0x64, 0, 0}: exponent 2, integer hex digits "64" = 100, fraction digits "0000", so
	 * the mantissa starts "1.00" with exponent text "+2".
	 */
	public static String translateTYPE_COMP1(int[] hexbytes, int precision) {
		// Two is added so the length also counts the leading digit and the decimal point.
		precision += 2;
		int len = 0;
		String s2 = "";
		// Starts at 1 because byte 0 holds the sign and exponent; the rest become two hex
		// characters each.
		for (int i = 1; i < hexbytes.length; i++) {
			int r = hexbytes[i];
			if (r < 0)
				r = r + 256;
			len = Integer.toHexString(r).length();
			if (len == 1) {
				s2 += "0" + Integer.toHexString(r);
			} else {
				s2 += Integer.toHexString(r);
			}
		}
		int exp = hexbytes[0];
		if (exp < 0) exp = exp + 256;

		boolean neg = false;
		int signBit = exp / 128;
		if (signBit == 1) neg = true;

		exp = exp % 128;
		exp = exp - 64;

		String s3 = "";
		String man = "";
		int mValLen = 0;
		String sDec = "";
		Integer manLens = new Integer(mValLen);
		String s1 = "";

		// A non-negative exponent means the first exp hex digits are the integer part and the rest
		// are the fraction.
		if (exp >= 0) {
			// When the mantissa has fewer digits than the exponent, trailing zeros are added,
			// scaling the integer part by 16 per digit.
			if (exp > s2.length()) {
				for(int i = s2.length(); i < exp; i++) s2+= '0';
			}

			if(exp != 0)
				s3 = s2.substring(0, exp);
			else
				s3 = "0";

			String s4 = s2.substring(exp, s2.length());

			double dec = 0D;
			int d = 0;
			double n = 16.0;
			double df = 0.0D;
			// The fraction is summed digit by digit as d/16, d/256, and so on.
			for (int k = 0; k < s4.length(); k++) {
				s1 = s4.substring(k, k + 1);
				d = Utils.X2D(s1);
				df = (double) d;
				dec += df / n;
				n *= 16.0;
			}

			BigInteger mVal = BigInteger.ZERO;
			mVal = new BigInteger(s3, 16);
			// Decimal exponent is the count of decimal digits in the integer part minus one; 100
			// gives 2.
			mValLen = mVal.toString().length() - 1;
			String x = "";
			if (exp != 0) {
				// A negative value's text carries a leading '-', so the point goes after two
				// characters and the allowed length grows by one.
				if (neg) {
					mVal = mVal.negate();
					x = mVal.toString();
					man = x.substring(0, 2) + "." + x.substring(2, x.length());
					precision++;
				} else {
					x = mVal.toString();
					man = x.substring(0, 1) + "." + x.substring(1, x.length());
				}
			}

			int rounding = 0;
			// Fraction places kept are whatever the precision leaves after the integer digits and
			// the point.
			if(precision > x.length()) rounding = precision - x.length() - 1;

			// With exponent zero the integer part is zero: the fraction is multiplied by 10 until
			// it reaches 1, each step lowering the decimal exponent, so 0.05 becomes 5.0 with
			// exponent -2.
			if(exp == 0) {
				mValLen = 0;
				if (neg) {
					man = "-";
					precision++;
				}
				while (dec < 1D && dec > 0.0D) {
					dec *= 10.0D;
					mValLen --;
				}
			}

			dec = Utils.round(dec, rounding);
			Double fdec = new Double(dec);

			sDec = fdec.toString();
			if (dec < 1.0D) sDec = sDec.substring(2, sDec.length()); // trim leading zero and decimal

			manLens = new Integer(mValLen);
			String expStr = manLens.toString();
			// Positive exponents get an explicit '+'; zero and negative ones keep their plain
			// text.
			if(mValLen > 0) expStr = "+"+expStr;

			man += sDec;
			while (man.length() < precision) man += '0';

			if (precision < man.length()) {
				s2 = man.substring(0, precision)+"E"+expStr;
			} else {
				s2 = man.substring(0, man.length())+"E"+expStr;
			}
			return s2;
		}

		// A negative exponent means every mantissa digit is fractional: the first is divided by 16
		// to the power (1 - exp), so with exp -1 it is scaled by 1/256.
		s3 = "";
		double dec = 0.0D;
		int d = 0;
		int expp = exp * -1;
		expp++;
		double n = Math.pow(16, expp);
		double df = 0D;
		for (int k = 0; k < s2.length(); k++) {
			s1 = s2.substring(k, k + 1);
			d = Utils.X2D(s1);
			df = (double) d;
			dec += df / n;
			n *= 16.0;
		}
		exp = 0;
		// Scales the fraction by 10 until it is at least 1, counting a negative decimal exponent.
		while (dec < 1D && dec > 0.0D) {
			dec *= 10.0D;
			exp --;
		}

		if (neg) {
			dec *= -1.0D;
			precision++;
		}
		// Two fewer places than the text length, leaving room for the leading digit and the point.
		int rounding = precision - 2;
		dec = Utils.round(dec, rounding);
		Double fdec = new Double(dec);
		sDec = fdec.toString();
		while (sDec.length() < precision) sDec += '0';

		Integer expInteger = new Integer(exp);
		String exps = expInteger.toString();
		// This branch only lowers exp from 0, so only a zero exponent needs the '+'.
		if(exp == 0) exps = "+"+exps;
		if(precision < sDec.length()) {
			s2 = sDec.substring(0,precision)+"E"+exps;
		} else {
			s2 = sDec.substring(0,sDec.length())+"E"+exps;
		}
		return s2;
	}

	/**
	 * Same decoding as translateTYPE_COMP1 but with a precision of 15 instead of 5.
	 */
	public static String translateTYPE_COMP2(byte[] hexbytes) {
		int[] hexints = new int[hexbytes.length];
		for (int i = 0; i < hexbytes.length; i++) {
			hexints[i] = hexbytes[i];
		}
		return translateTYPE_COMP1(hexints, 15);
	}

	public static String translateTYPE_COMP2(int[] hexbytes) {
		return translateTYPE_COMP1(hexbytes, 15);

	}

	public static String translateTYPE_COMP2(String hexbytes) {
		return translateTYPE_COMP1(hexbytes);
	}

	/**
	 * Splits a value in 0..255 into two 4-bit sets by repeated division: bits[0] is the high
	 * nibble, bits[1] the low one, with bit 0 least significant. 0x3D gives high bits {0, 1} (3)
	 * and low bits {0, 2, 3} (13).
	 */
	private	static final BitSet[] bitSetsFromBase10(int bb) {
		BitSet[] bits = new BitSet[2];
		bits[0] = new BitSet(4);
		bits[1] = new BitSet(4);

		int m7 = bb / 128;
		bb = bb - 128 * m7;
		if (m7 > 0) bits[0].set(3);

		int m6 = bb / 64;
		bb = bb - 64 * m6;
		if (m6 > 0) bits[0].set(2);

		int m5 = bb / 32;
		bb = bb - 32 * m5;
		if (m5 > 0) bits[0].set(1);

		int m4 = bb / 16;
		bb = bb - 16 * m4;
		if (m4 > 0) bits[0].set(0);

		int m3 = bb / 8;
		bb = bb - 8 * m3;
		if (m3 > 0) bits[1].set(3);

		int m2 = bb / 4;
		bb = bb - 4 * m2;
		if (m2 > 0) bits[1].set(2);

		int m1 = bb / 2;
		bb = bb - 2 * m1;
		if (m1 > 0) bits[1].set(1);

		int m0 = bb;
		if (m0 > 0) bits[1].set(0);

		return bits;
	}

	/**
	 * Byte overload of the same split; a negative byte leaves both sets empty, since every
	 * quotient and the remainder come out zero or negative.
	 */
	private	static final BitSet[] bitSetsFromBase10(byte hi) {
		BitSet[] bits = new BitSet[2];
		bits[0] = new BitSet(4);
		bits[1] = new BitSet(4);

		int bb = new Integer(hi).intValue();

		int m7 = bb / 128;
		bb = bb - 128 * m7;
		if (m7 > 0) bits[0].set(3);

		int m6 = bb / 64;
		bb = bb - 64 * m6;
		if (m6 > 0) bits[0].set(2);

		int m5 = bb / 32;
		bb = bb - 32 * m5;
		if (m5 > 0) bits[0].set(1);

		int m4 = bb / 16;
		bb = bb - 16 * m4;
		if (m4 > 0) bits[0].set(0);

		int m3 = bb / 8;
		bb = bb - 8 * m3;
		if (m3 > 0) bits[1].set(3);

		int m2 = bb / 4;
		bb = bb - 4 * m2;
		if (m2 > 0) bits[1].set(2);

		int m1 = bb / 2;
		bb = bb - 2 * m1;
		if (m1 > 0) bits[1].set(1);

		int m0 = bb;
		if (m0 > 0) bits[1].set(0);

		return bits;
	}

	/**
	 * Reassembles a 4-bit set into its value 0..15.
	 */
	private static final int intBase10FromBitSet(BitSet bs) {
		boolean m0 = bs.get(0);
		boolean m1 = bs.get(1);
		boolean m2 = bs.get(2);
		boolean m3 = bs.get(3);

		int bb = 0;
		if (m0) bb++;    			  //0001
		if (m1) bb += 2; 			  //0010
		if (m2) bb += 4;
		if (m3) bb += 8;

		return bb;
	}

	/**
	 * Turns one nibble into a zoned value: digits 0..9 become 240..249, and nibbles 10..15 are
	 * offset by 240, or by 208 for 11 and 13.
	 */
	private static final int intBase10ZonedFromBitSet(BitSet bs) {
		boolean m0 = bs.get(0);
		boolean m1 = bs.get(1);
		boolean m2 = bs.get(2);
		boolean m3 = bs.get(3);

		int bb = 0;
		if (m0) bb++;
		if (m1) bb += 2;
		if (m2) bb += 4;
		if (m3) bb += 8;

		if (bb < 10)
			bb = bb + 240;
		else if (bb == 10)
			bb = bb + 240;
		else if (bb == 11)
			bb = bb + 208;
		else if (bb == 12)
			bb = bb + 240;
		else if (bb == 13)
			bb = bb + 208;
		else if (bb == 14)
			bb = bb + 240;
		else if (bb == 15)
			bb = bb + 240;

		return bb;
	}

	/*
	  Breaks down hexidecimal byte into zoned array
	*/
	private static int[] toZoned(byte hexbyte) {
		BitSet[] these_bits = bitSetsFromBase10(hexbyte);
		int b1 = intBase10ZonedFromBitSet(these_bits[0]);
		int b2 = intBase10ZonedFromBitSet(these_bits[1]);
		// This overload alone maps a low nibble of 15, zoned as 255, to 240.
		if (b2 == 255) b2 = 240;
		int[] b = {b1, b2};
		return b;
	}

	/*
	  Breaks down hexidecimal byte into zoned array
	*/
	private static int[] toZoned(int hexbyte) {
		// Splits a packed byte into two zoned digits, high nibble first; 0x12 gives {241, 242}.
		BitSet[] these_bits = bitSetsFromBase10(hexbyte);
		int b1 = intBase10ZonedFromBitSet(these_bits[0]);
		int b2 = intBase10ZonedFromBitSet(these_bits[1]);
		int[] b = {b1, b2};
		return b;
	}

	/*
	  Returns signed sign byte
    */
	private static int toSigned(int hexbyte) {
		// Builds the last packed digit: the high nibble is the digit and the low nibble picks the
		// zone, adding 208 for 11 or 13 and 240 for 10, 12, 14 or 15. 0x3D gives 3 + 208 = 211
		// (0xD3); a low nibble of 0..9 adds nothing and returns the bare digit.
		BitSet[] those_bits = bitSetsFromBase10(hexbyte);
		int b1 = intBase10FromBitSet(those_bits[0]);
		int b2 = intBase10FromBitSet(those_bits[1]);
		if(b2 == 10)
			b1 = b1 + 240;
		else if(b2 == 11)
			b1 = b1 + 208;
		else if(b2 == 12)
			b1 = b1 + 240;
		else if(b2 == 13)
			b1 = b1 + 208;
		else if(b2 == 14)
			b1 = b1 + 240;
		else if(b2 == 15)
			b1 = b1 + 240;

		return b1;
	}

	/*
	  Returns signed sign byte
    */
	private static int toSigned(byte hexbyte) {
		// Byte counterpart of the above; through its split a negative byte reads as two zero
		// nibbles and returns 0.
		BitSet[] those_bits = bitSetsFromBase10(hexbyte);
		int b1 = intBase10FromBitSet(those_bits[0]);
		int b2 = intBase10FromBitSet(those_bits[1]);
		if(b2 == 10)
			b1 = b1 + 240;
		else if(b2 == 11)
			b1 = b1 + 208;
		else if(b2 == 12)
			b1 = b1 + 240;
		else if(b2 == 13)
			b1 = b1 + 208;
		else if(b2 == 14)
			b1 = b1 + 240;
		else if(b2 == 15)
			b1 = b1 + 240;

		return b1;
	}

	private void jbInit() throws Exception {
	}

	/**
	 * ASCII_TABLE and EBCDIC_TABLE are parallel: entry j of one translates to entry j of the
	 * other, and both lookups scan them in index order.
	 */
	private static final int[] ASCII_TABLE = {
		32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47,
		48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63,
		64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
		80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95,
		96, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111,
		112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126};

	private static final int[] EBCDIC_TABLE = {
		64, 90, 127, 123, 91, 108, 80, 125, 77, 93, 92, 78, 107, 96, 75, 97,
		240, 241, 242, 243, 244, 245, 246, 247, 248, 249, 122, 94, 76, 126, 110, 111,
		124, 193, 194, 195, 196, 197, 198, 199, 200, 201, 209, 210, 211, 212, 213, 214,
		215, 216, 217, 226, 227, 228, 229, 230, 231, 232, 233, 173, 224, 189, 95, 109,
		121, 129, 130, 131, 132, 133, 134, 135, 136, 137, 145, 146, 147, 148, 149, 150,
		151, 152, 153, 162, 163, 164, 165, 166, 167, 168, 169, 192, 106, 208, 161};

	/*-----------------------------------------------------------
	  Convert EBCDIC to ASCII
	-----------------------------------------------------------*/
	public static final int[] Ebcdic2Ascii(int[] b) {
		// Maps each value independently, exactly as translateBytesToASCII below does.
		int[] results = new int[b.length];
		for (int i = 0; i < b.length; i++) {
			results[i] = translateByteToASCII(b[i]);
		}
		return results;
	}

	/*-----------------------------------------------------------
	  Convert EBCDIC to ASCII
	-----------------------------------------------------------*/
	public static final int[] translateBytesToASCII(int[] b) {
		int[] results = new int[b.length];
		for (int i = 0; i < b.length; i++) {
			results[i] = translateByteToASCII(b[i]);
		}
		return results;
	}

	/*-----------------------------------------------------------
	  Convert ASCII to EBCDIC
	-----------------------------------------------------------*/
	public static final int[] Ascii2Ebcdic(String ascii) {
		// getBytes uses the platform default charset; any byte with no table entry, including
		// negative ones from non-ASCII characters, comes back unchanged.
		byte[] bytes = ascii.getBytes();
		int[] results = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			int in = new Byte(bytes[i]).intValue();
			results[i] = translateByteToEBCDIC(in);
		}
		return results;
	}

	/*-----------------------------------------------------------
	  Convert ASCII to EBCDIC
	-----------------------------------------------------------*/
	public static final int[] translateBytesToEBCDIC(String ascii) {
		byte[] bytes = ascii.getBytes();
		int[] results = new int[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			int in = new Byte(bytes[i]).intValue();
			results[i] = translateByteToEBCDIC(in);
		}
		return results;
	}

	/*-----------------------------------------------------------
	  Convert ASCII to EBCDIC
	-----------------------------------------------------------*/
	public static final int[] translateBytesToEBCDIC(int[] b) {
		int[] results = new int[b.length];
		for (int i = 0; i < b.length; i++) {
			results[i] = translateByteToEBCDIC(b[i]);
		}
		return results;
	}

	/*-----------------------------------------------------------
	  EBCDIC Lookup Table
	-----------------------------------------------------------*/
	public static final int translateByteToASCII(int i) {
		// Linear scan of the paired table; a value with no entry is returned as it was, not
		// rejected.
		for (int j = 0; j < SIZE; j++) {
			if (i == EBCDIC_TABLE[j]) {
				return ASCII_TABLE[j];
			}
		}
		return i;
	}
	/*-----------------------------------------------------------
	  EBCDIC Lookup Table
	-----------------------------------------------------------*/
	public static final int translateByteToEBCDIC(int i) {
		// Reverse lookup with the same pass-through for unmatched values.
		for (int j = 0; j < SIZE; j++) {
			if (i == ASCII_TABLE[j]) {
				return EBCDIC_TABLE[j];
			}
		}
		return i;
	}

	/**
	 * Formats the int in decimal and encodes it through toComp(String).
	 */
	public static final int[] toComp(int comp) {
		Integer ii = new Integer(comp);
		String s = ii.toString();
		return toComp(s);
	}

	public static final int[] javaToComp(Integer comp) {
		String s = comp.toString();
		return toComp(s);
	}

	public static final int[] javaToComp(BigInteger comp) {
		String s = comp.toString();
		return toComp(s);
	}

	/**
	 * Encodes an integer as big-endian binary: any fraction is dropped (".5" becomes "0", "12.7"
	 * becomes "12") since BigInteger accepts no point, the value is cut to a long, written in hex,
	 * padded to even length and packed two hex characters per int, the first shifted left 4 bits.
	 * 300 gives "012C", so {1, 44}; a negative value gives 16 hex characters of two's complement,
	 * so 8 values.
	 */
	public static final int[] toComp(String comp) {
		int pos = comp.indexOf(".");
		if (pos == 0) {
			comp = "0";
		} else if (pos > 0) {
			comp = comp.substring(0, pos);
		}
		BigInteger bi = new BigInteger(comp);
		// longValue keeps only the low 64 bits, so larger values wrap.
		long n = bi.longValue();
		String hex = Long.toHexString(n);
		if (hex.length() % 2 != 0) {
			hex = "0" + hex;
		}
		hex = hex.toUpperCase();
		byte[] bs = hex.getBytes();
		String s1 = new String(bs);
		int[] ib = translateBytesToEBCDIC(s1);
		int outb = 0;
		int[] outbs = new int[bs.length / 2];
		for (int i = 0,j = -1; i < bs.length; i++) {
			int d = Utils.X2D(bs[i]);
			if ((i + 1) % 2 == 0) {
				outb += d;
				j++;
				outbs[j] = outb;
				outb = 0;
			} else {
				outb = (int) (d << 4);
			}
		}
		return outbs;
	}

	/**
	 * Sizes the binary field from the picture length as the copybook does: up to 4 digits gives 2
	 * bytes, 5..9 gives 4, and more gives 8. The value is right-aligned, zero-filled on the left,
	 * and its high bytes are dropped if it is longer.
	 */
	public static final int[] toComp(String comp, int picLen) {
		int len = picLen;
		if (picLen <= 4) {
			len = 2;
		}
		if (picLen > 4 && picLen <= 9) {
			len = 4;
		}
		if (picLen > 9) {
			len = 8;
		}
		int[] iii = new int[len];
		int[] ii = toComp(comp);
		// Copies from the rightmost value leftwards, l counting copies so at most len are taken:
		// -1 with picLen 4 keeps the last two of eight 0xFF values, and 300 with picLen 6 gives
		// {0, 0, 1, 44}.
		for (int j = ii.length - 1,k = iii.length,l = 0; j > -1 && ++l <= len; j--) {
			k--;
			iii[k] = ii[j];
		}
		return iii;
	}

	/**
	 *  Convert external decimals to ebcdic a comp3
	 *  The default is signed.
	 *
	 * @param	comp3	The comp3
	 * @param	intLen	The intLen
	 * @param	fracLen	The fracLen
	 * @return  final     int[]
	 */
	public static final int[] toComp3(String comp3, int intLen, int fracLen) {
		boolean signed = true;
		return toComp3(comp3, signed, intLen, fracLen);
	}

	/*
	 * Static method to convert external decimals to ebcdic a comp3;
	 */
	public static final int[] toComp3(String comp3, boolean signed, int intLen, int fracLen) {
		// Encodes a number as packed decimal: the formatted text keeps at most intLen digits
		// before the point and fracLen after, the digits are joined, a 0 is prefixed when their
		// count is even, and sign nibble C, D (negative) or F (unsigned) is appended before pairs
		// are packed. If the formatted text is "123.45" with intLen 3 and fracLen 2, this gives
		// "12345C", so {0x12, 0x34, 0x5C}.
		boolean neg = false;
		Double bi = new Double(comp3);
		double db = bi.doubleValue();
		String pattern = MyFormatter.getNumberPattern(intLen, fracLen, '0');
		if (db < 0D) neg = true;
		String ns = MyFormatter.formatDecimal(db, pattern);
		int pos = ns.indexOf(".");
		int fromPos = 0;
		int toPos = 0;

		// Without a point the last intLen characters are taken; with more than intLen characters
		// before the point only the rightmost intLen are kept, dropping high-order digits.
		if (pos == -1) {
			fromPos = ns.length() - intLen;
			toPos = ns.length();
		} else if (pos > intLen) {
			fromPos = pos - intLen;
			toPos = pos;
		} else {
			fromPos = 0;
			toPos = pos;
		}
		String left = ns.substring(fromPos, toPos);
		String right = "";
		if (pos > -1) {
			fromPos = pos + 1;
			toPos = fromPos + fracLen;
			if (toPos > ns.length()) toPos = ns.length();
			right = ns.substring(fromPos, toPos);
		}
		ns = left + right;
		// An even digit count plus the sign nibble would be odd, so a 0 is prefixed to fill whole
		// bytes.
		if (ns.length() % 2 == 0) ns = "0" + ns;
		if (signed) {
			if (neg) {
				ns += "D";
			} else {
				ns += "C";
			}
		} else {
			ns += "F";
		}
		byte[] bs = ns.getBytes();
		String s1 = new String(bs);
		int[] ib = translateBytesToEBCDIC(s1);
		int outb = 0;
		int[] outbs = new int[bs.length / 2];
		for (int i = 0,j = -1; i < bs.length; i++) {
			int d = Utils.X2D(bs[i]);
			if ((i + 1) % 2 == 0) {
				outb += d;
				j++;
				outbs[j] = outb;
				outb = 0;
			} else {
				outb = (int) (d << 4);
			}
		}
		return outbs;
	}

	/**
	 * Takes the integer length, fraction length and signedness from the copybook's
	 * FIELD_INTEGER_PART, FIELD_DECIMAL and FIELD_SIGNED fields.
	 */
	public static final int[] toComp3(String comp3, CopyBook copybook) {
		int intLen = copybook.FIELD_INTEGER_PART;
		int fracLen = copybook.FIELD_DECIMAL;
		boolean signed = copybook.FIELD_SIGNED;
		return toComp3(comp3, signed, intLen, fracLen);
	}

	/**
	 * Produces a fixed-width field of xLen values pre-filled with 64; converted characters
	 * overwrite from the left, so short text leaves trailing fill and long text is cut at xLen.
	 */
	public static final int[] toX(String alpha, int xLen) {
		int[] outbs = new int[xLen];
		for(int i=0; i<outbs.length; i++) {
			outbs[i] = 64;
		}
		int[] as = new int[alpha.length()];
		as = Ascii2Ebcdic(alpha);
		int len = xLen;
		if(alpha.length()<xLen) {
			len = alpha.length();
		}
		for(int i=0; i<len; i++) {
			outbs[i] = (int)as[i];
		}
		return outbs;
	}

	/**
	 * Encodes a number as one translated character per digit, choosing digits as toComp3 does but
	 * without packing. When signed, the last value is shifted by -240+208 if negative or -240+192
	 * otherwise, so a last value of 245 becomes 213 or 197.
	 */
	public static final int[] to9(String number, boolean signed, int intLen, int fracLen) {
		boolean neg = false;
		Double bi = new Double(number);
		double db = bi.doubleValue();
		String pattern = MyFormatter.getNumberPattern(intLen, fracLen, '0');
		if (db < 0D) neg = true;
		String ns = MyFormatter.formatDecimal(db, pattern);
		int pos = ns.indexOf(".");
		int fromPos = 0;
		int toPos = 0;

		if (pos == -1) {
			fromPos = ns.length() - intLen;
			toPos = ns.length();
		} else if (pos > intLen) {
			fromPos = pos - intLen;
			toPos = pos;
		} else {
			fromPos = 0;
			toPos = pos;
		}
		String left = ns.substring(fromPos, toPos);
		String right = "";
		if (pos > -1) {
			fromPos = pos + 1;
			toPos = fromPos + fracLen;
			if (toPos > ns.length()) toPos = ns.length();
			right = ns.substring(fromPos, toPos);
		}
		ns = left + right;
		System.out.println("EBCDIC.java ns="+ns);

		byte[] bs = ns.getBytes();
		String s1 = new String(bs);
		int[] ib = translateBytesToEBCDIC(s1);

		if(signed) {
			if(neg) {
				ib[ib.length-1] = ib[ib.length-1]-240+208;
			} else {
				ib[ib.length-1] = ib[ib.length-1]-240+192;
			}
		}
		return ib;
	}

	/**
	 * Writes the to9 encoding of -12345.90 (5 integer and 2 fraction digits, signed) as raw bytes
	 * to a file named X in the working directory; writeByte keeps the low 8 bits of each int.
	 */
	public static void main(String[] args) {
		String s = "-12345.90";
		int[] outbs = to9(s, true, 5, 2);
		try {
			File DESTINATION_PATH_AND_FILE_NAME = new File("X");
			System.out.println("file: "+DESTINATION_PATH_AND_FILE_NAME.getAbsolutePath());
			FileOutputStream fos = new FileOutputStream(DESTINATION_PATH_AND_FILE_NAME);
			DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(fos));
			for (int i = 0; i < outbs.length; i++) {
				dos.writeByte(outbs[i]);
			}
			dos.close();
		} catch (Exception e) {
		}
	}

}
