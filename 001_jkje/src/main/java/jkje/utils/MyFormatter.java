/*
 * Static helpers that convert date and timestamp text to java.sql.Date and Timestamp and back, and
 * format numbers. The text-to-SQL methods first rearrange the input into the yyyy-mm-dd or
 * yyyy-mm-dd hh:mm:ss.f form that Date.valueOf and Timestamp.valueOf read, using the pattern
 * constants to decide how to slice it. On unknown or failed input they fall back to fixed dates or
 * return null. Each formatting method builds its own SimpleDateFormat or DecimalFormat from the
 * default-locale instance plus the caller's pattern, so no formatter is shared between calls.
 */
package jkje.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/*
** java.sql.date format is yyyy-mm-dd, not dd-mm-yyyy
** java.sql.timestamp format is yyyy-mm-dd hh:mm:ss.SS
*/

public class MyFormatter {
/**
 * The trailing numbers are the lengths of text in each pattern. sqlDate(String,String) checks the
 * input against lengths 7, 8 and 10, and against "over 9" for the timestamp patterns, which it
 * reduces to their date part.
 */
public static final String
yyyyMMddhhmmssSS = "yyyy-MM-dd HH:mm:ss.SS", // 22
ddMMyyyyhhmmssSS = "dd-MM-yyyy HH:mm:ss.SS", // 22
ddMMyyyy_10 = "dd-MM-yyyy",// 10
ddMMyyyy_8 = "ddMMyyyy",// 8
yyyyMMdd_10 = "yyyy-MM-dd",// 10
yyyyMMdd_8 = "yyyyMMdd",// 8
yyyyDDD_7 = "yyyyDDD"; // 7

/*
** convert string
** to java.sql.date
*/
public static java.sql.Date sqlDate(
String dateStr,
String fmt) {
  String sqlFmt = yyyyMMdd_10;
  // A format and length that match no branch select the 0001-01-01 fallback instead of throwing.
  if ((fmt.equals(yyyyDDD_7)) && (dateStr.length() == 7)) {
        sqlFmt = Utils.JulianToGreg(dateStr);
  }
  else if ((fmt.equals(ddMMyyyy_10)) && (dateStr.length() == 10)) {
        // Example: "03-05-2000" with ddMMyyyy_10 becomes "2000-05-03".
        sqlFmt = dateStr.substring(6,10) + "-" +
        dateStr.substring(3,5) + "-" +
        dateStr.substring(0,2);
  }
  else if ((fmt.equals(ddMMyyyy_8)) && (dateStr.length() == 8)) {
        sqlFmt = dateStr.substring(4,8) + "-" +
        dateStr.substring(2,4) + "-" +
        dateStr.substring(0,2);
  }
  else if ((fmt.equals(yyyyMMdd_8)) && (dateStr.length() == 8)) {
        sqlFmt = dateStr.substring(0,4) + "-" +
        dateStr.substring(4,6) + "-" +
        dateStr.substring(6,8);
  }
  else if ((fmt.equals(yyyyMMdd_10)) && (dateStr.length() == 10)) {
		// Only the digit positions are read, so any separator works: "2000/05/03" becomes
		// "2000-05-03".
		sqlFmt = dateStr.substring(0,4) + "-" +
			dateStr.substring(5,7) + "-" +
			dateStr.substring(8,10);
  }
  else if ((fmt.equals(yyyyMMddhhmmssSS)) && (dateStr.length() > 9))  {
        sqlFmt = dateStr.substring(0,10);
  }
  else if ((fmt.equals(ddMMyyyyhhmmssSS)) && (dateStr.length() > 9))  {
        sqlFmt = dateStr.substring(6,10) + "-" +
        dateStr.substring(3,5) + "-" +
        dateStr.substring(0,2);
  }
  else  {
        sqlFmt = "0001-01-01";
  }
  return sqlDate(sqlFmt);
}

/*
** convert string format yyyy-mm-dd
** to java.sql.date
*/
public static java.sql.Date sqlDate(String dateStr) {
  // Date.valueOf throws IllegalArgumentException for text not in yyyy-[m]m-[d]d form.
  return java.sql.Date.valueOf(dateStr);
}

/*
** convert java.sql.date in yyyy-mm-dd
** to a string in supplied format
*/
public static String sqlDate(java.sql.Date date, String format) {
	java.text.SimpleDateFormat sdf = (java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance();
	sdf.applyPattern(format);
	return sdf.format(date);
}

//=================

public static java.sql.Timestamp sqlTimestamp(String dd, String MM, String yyyy, String hh, String mm, String ss, String SS) {

	// Example: ("03","05","2000","14","30","00","5") gives "2000-05-03 14:30:00.5".
	String yyyymmdd = yyyy + "-" + MM + "-" + dd + " " + hh + ":"+ mm  + ":"+ ss + "."+ SS;

	java.text.SimpleDateFormat sdf = (java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance();

	sdf.applyPattern(yyyyMMddhhmmssSS);
	sdf.setLenient(true);

	try {
		// The lenient parse serves only as a check; its result is discarded and the text itself
		// goes to Timestamp.valueOf.
		sdf.parse(yyyymmdd);
	}
	catch (java.text.ParseException pe) {
		System.out.println("formatter: pattern string is invalid " + yyyymmdd);
		System.out.println("string must be dd, mm, yyyy format ");
		return null;
	}

	return java.sql.Timestamp.valueOf(yyyymmdd);

}


//=================
/*
Given string timestamp, and timestampFormat return it as a timestamp.
*/

public static java.sql.Timestamp toSqlTimestamp(String timestamp, String timestampFormat) {

  	java.text.SimpleDateFormat sdf = (java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance();
  	sdf.applyPattern(timestampFormat);
  	sdf.setLenient(true);
  	boolean isOk = true;
  	java.util.Date parsed = null;

  	try {
    	parsed = sdf.parse(timestamp);
  	}
  	catch (java.text.ParseException pe) {
    	isOk = false;
    	System.out.println("myformatter toSqltimestamp not ok for timestamp=" + timestamp + " with format=" + timestampFormat);

  	}

  	// Text in the yyyy-mm-dd hh:mm:ss form keeps its fraction through Timestamp.valueOf; other
  	// forms take the time that timestampFormat parsed. If parsing fails, the fallback is year 1
  	// at midnight.
  	if (isOk) {
  		try {
  			return java.sql.Timestamp.valueOf(timestamp);
  		}
  		catch (IllegalArgumentException iae) {
  			return new java.sql.Timestamp(parsed.getTime());
  		}
  	}

 	return java.sql.Timestamp.valueOf("0001-01-01 00:00:00.00");

 }

  // input:  03-05-2000
  //         0123456789
  // output: 2000-05-03 00:00:00.00

public static java.sql.Timestamp toSqlTimestamp(String ddmmyyyy) {

  java.text.SimpleDateFormat sdf = (java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance();
  sdf.applyPattern(yyyyMMddhhmmssSS);
  sdf.setLenient(true);
  boolean isOk = true;

  try {
    // The first try reads the input as a full yyyy-MM-dd HH:mm:ss.SS timestamp. Day-first text
    // lacks the time part, fails here and is rebuilt below.
    sdf.parse(ddmmyyyy);
  }
  catch (java.text.ParseException pe) {
    isOk = false;
  }

  if (isOk)
  	return java.sql.Timestamp.valueOf(ddmmyyyy);

  String yyyymmdd0;

  // Non-blank input must be at least 10 characters when index 2 is a dash (dd-mm-yyyy), otherwise
  // at least 8 (ddmmyyyy). Example: "03052000" gives "2000-05-03 00:00:00.00".
  if (ddmmyyyy.trim().equals(""))
  	yyyymmdd0 = "1901-01-01 00:00:00.00";
  else if (ddmmyyyy.charAt(2) == '-')
  	yyyymmdd0 = ddmmyyyy.substring(6,10) + "-" + ddmmyyyy.substring(3,5) + "-" + ddmmyyyy.substring(0,2) + " " + "00"+ ":"+ "00"  + ":"+ "00" + "."+ "00";
  else
  	yyyymmdd0 = ddmmyyyy.substring(4,8) + "-" + ddmmyyyy.substring(2,4) + "-" + ddmmyyyy.substring(0,2) + " " + "00"+ ":"+ "00"  + ":"+ "00" + "."+ "00";

  sdf = (java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance();
  sdf.applyPattern(yyyyMMddhhmmssSS);
  sdf.setLenient(true);

  try {
    sdf.parse(yyyymmdd0);
  }
  catch (java.text.ParseException pe) {

     // The user sees an error dialog and the caller gets null.
     javax.swing.JOptionPane.showMessageDialog(null, "Parse Date Exception, Date must be in dd-mm-yyyy format ", "Information", javax.swing.JOptionPane.ERROR_MESSAGE);

    return null;
  }


  return java.sql.Timestamp.valueOf(yyyymmdd0);

}

//=================

public static java.sql.Timestamp sqlTimestamp() {

	java.text.SimpleDateFormat sdf = (java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance();
	// 24-hour clock, as Timestamp.valueOf expects
	sdf.applyPattern("yyyy-MM-dd HH:mm:ss.SS");
	// Formats the current time to text and reads it back through Timestamp.valueOf.
	String yyyymmdd = sdf.format(new java.util.Date());

	return java.sql.Timestamp.valueOf(yyyymmdd);

}

/**
 * Returns the current time as text in the dd-MM-yyyy pattern with the 24-hour HH.
 */
public static String ssqlTimestamp() {

	java.text.SimpleDateFormat sdf = (java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance();
	sdf.applyPattern(ddMMyyyyhhmmssSS);
	return sdf.format(new java.util.Date());

}
//==================================

public static String sqlTimestamp(java.sql.Timestamp ts) {
	java.text.SimpleDateFormat sdf = (java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance();
	sdf.applyPattern(ddMMyyyyhhmmssSS);
	return sdf.format(ts);
}


//==================================

public static String sqlTimestamp(java.sql.Timestamp ts, String format) {
	java.text.SimpleDateFormat sdf = (java.text.SimpleDateFormat) java.text.DateFormat.getDateInstance();
	sdf.applyPattern(format);
	return sdf.format(ts);
}

//============================

public static String formatCurrency(double dbl) {
    // Uses the default locale's currency symbol and grouping.
    NumberFormat formatter = NumberFormat.getCurrencyInstance();
    return  formatter.format(dbl);
}

//==========================
public static String formatNumber(double dbl) {

    NumberFormat formatter = NumberFormat.getNumberInstance();
    return formatter.format(dbl);

}

//============================

public static String formatDecimal(double dbl, String fmt) {
	DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance();
	formatter.applyPattern(fmt);
	return formatter.format(dbl);

}

//============================

public static String formatDecimal(Object obj, String fmt) {
	DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance();
    formatter.applyPattern(fmt);
    // DecimalFormat.format(Object) accepts Number values and throws IllegalArgumentException for
    // other types.
    return formatter.format(obj);
}

//==========================


/*
* Builds a pattern of intLen formatChars, followed by
* "." and fracLen formatChars when fracLen > 0
*
*/

static String getNumberPattern(int intLen,
int fracLen,
char formatChar) {

	// Example: (3, 2, '#') gives "###.##", and (4, 0, '0') gives "0000" with no decimal point.
	int lenA = intLen;
    int lenB = fracLen;

	String s = "";
    for (int i=0; i<lenA; i++)
   		s += formatChar;
    if (lenB > 0) {
		s += ".";
        for (int i=0; i<lenB; i++)
        	s += formatChar;
    }
    return s;
}


}
