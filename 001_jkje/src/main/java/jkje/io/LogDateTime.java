/*
 * Wraps a java.util.Date read from or written as text in the pattern "d MMMMMMMM yyyy HH:mm:ss"
 * (day, full month name, year, 24-hour time) in the default locale. A failed parse leaves val
 * null, which isValid reports.
 */
package jkje.io;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * class to represent datetime
 */

public class LogDateTime {

    protected Date val;
    final static int MAX_LENGTH = 25;
    final static String pattern = "d MMMMMMMM yyyy HH:mm:ss";

    public LogDateTime() {
        val = new Date();
    }

    public LogDateTime(String v) {
        DateFormat df;
        try {
            // The cast assumes the default instance is a SimpleDateFormat, as in the usual JDK;
            // otherwise it throws ClassCastException.
            df = DateFormat.getDateTimeInstance();
            SimpleDateFormat formatter = (SimpleDateFormat) df;
            formatter.applyPattern(pattern);
            val = df.parse(v);
        } catch (ParseException e) {
            val = null;
        }


    }

    public Date value() {

        return val;
    }

    public boolean isValid() {

        if (val == null) {
            return false;
        } else {
            return true;
        }
    }

    public String formatDate(Date d) {
        DateFormat df = DateFormat.getDateTimeInstance();
        SimpleDateFormat formatter = (SimpleDateFormat) df;
        formatter.applyPattern(pattern);
        return formatter.format(d);
    }

    /**
     * Call only when isValid is true; formatting a null val fails.
     */
    public String formatDate() {
        DateFormat df = DateFormat.getDateTimeInstance();
        SimpleDateFormat formatter = (SimpleDateFormat) df;
        formatter.applyPattern(pattern);
        return formatter.format(val);
    }

    /**
     * Parses with the locale's LONG date and time styles instead of pattern, and replaces val,
     * which becomes null on failure.
     */
    public Date toDate(String v) {

        try {
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
                    DateFormat.LONG);
            val = df.parse(v);
        } catch (ParseException e) {
            val = null;
        }

        return val;
    }

}
