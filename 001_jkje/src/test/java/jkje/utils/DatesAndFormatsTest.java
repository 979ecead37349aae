/*
 * Checks Datcon's date validation and day counts, MyFormatter's number and timestamp formats under
 * the UK locale, LogDateTime parsing, and the small string and number helpers in Utils.
 */
package jkje.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import jkje.io.LogDateTime;

/**
 * Date checks and conversions, number formats, log dates and the string helpers.
 */
class DatesAndFormatsTest {

	@Test
	void datconChecksEachFormat() {
		// A valid date comes back as a yyyymmdd number and a failure as a negative code: -3 for 29
		// Feb in 2023, -4 for an unknown month name, -2 for month 13, and -5 for "31/01/24" under
		// the four-digit-year format.
		assertEquals(20240229, Datcon.checkDate("29-FEB-2024", Datcon.DATE_TYPE_DDMMMYYYY));
		assertEquals(-3, Datcon.checkDate("29-FEB-2023", Datcon.DATE_TYPE_DDMMMYYYY));
		assertEquals(-4, Datcon.checkDate("29-FOO-2024", Datcon.DATE_TYPE_DDMMMYYYY));
		assertEquals(20240131, Datcon.checkDate("31/01/2024", Datcon.DATE_TYPE_DDMMYYYY));
		assertEquals(-2, Datcon.checkDate("2024-13-01", Datcon.DATE_TYPE_YYYYMMDD));
		// Two-digit years are split here: 85 becomes 1985 and 20 becomes 2020.
		assertEquals(19850704, Datcon.checkDate("040785", Datcon.DATE_TYPE_DDMMYY));
		assertEquals(20200704, Datcon.checkDate("200704", Datcon.DATE_TYPE_YYMMDD));
		assertEquals(-5, Datcon.checkDate("31/01/24", Datcon.DATE_TYPE_DDMMYYYY));
		assertEquals(366, Datcon.getJulianDate(19010101));
		assertEquals(0, Datcon.getJulianDate(0));
		// 2000 is a leap year because it divides by 400, while 1900, a century year that does not,
		// gives 28 days.
		assertEquals(29, Datcon.getDaysInMonth(2, 2000));
		assertEquals(28, Datcon.getDaysInMonth(2, 1900));
	}

	@Test
	void formatsAndHelpers() {
		// Setting the UK locale fixes the grouping comma and the decimal point that the formatted
		// strings below expect.
		Locale.setDefault(Locale.UK);
		assertEquals("1234.5", MyFormatter.formatDecimal(1234.5, "########0.##"));
		assertEquals("1,234.56", MyFormatter.formatNumber(1234.56));
		assertEquals("2024-02-29", MyFormatter.sqlDate(MyFormatter.sqlDate("2024-02-29"), "yyyy-MM-dd"));

		assertEquals("07-03-2024 14:30:00.00", MyFormatter.sqlTimestamp(java.sql.Timestamp.valueOf("2024-03-07 14:30:00")));
		assertEquals(java.sql.Timestamp.valueOf("2024-03-07 14:30:00"),
				MyFormatter.toSqlTimestamp("07-03-2024 14:30:00.00", MyFormatter.ddMMyyyyhhmmssSS));
		// The fraction ".50" parses as half a second, which is written as ".5" in
		// Timestamp.valueOf.
		assertEquals(java.sql.Timestamp.valueOf("2024-03-07 14:30:00.5"),
				MyFormatter.toSqlTimestamp("2024-03-07 14:30:00.50", MyFormatter.yyyyMMddhhmmssSS));

		LogDateTime log = new LogDateTime("7 March 2024 14:05:09");
		assertTrue(log.isValid());
		assertEquals("7 March 2024 14:05:09", log.formatDate());
		assertFalse(new LogDateTime("yesterday").isValid());

		assertEquals("00042", Utils.zeroPadded("42", 5));
		assertTrue(Utils.isNumeric(" -12.5 "));
		assertFalse(Utils.isNumeric("12a"));
		// In "2024060", day 60 of the leap year 2024 is 31 + 29, which is 29 February.
		assertEquals("2024-02-29", Utils.JulianToGreg("2024060"));
		// The trailing comma adds no final empty item, but the empty field between the two commas
		// is kept.
		assertEquals(java.util.List.of("a", "", "c"), Utils.unString("a,,c,", ','));
		assertEquals("ab", Utils.strip("  xxabxx ", 'x'));
		assertEquals(31, Utils.X2D("1F"));
		// 2.375 is held exactly as a double, so this checks that the half rounds up, giving 2.38.
		assertEquals(2.38, Utils.round(2.375, 2));
	}
}
