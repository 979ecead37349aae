/*
 * Static helpers: logging to a switchable sink, image loading and beeping through the default AWT
 * toolkit, string and number utilities, and date conversions. Most date helpers build a one-value
 * query against SYSIBM.SYSDUMMY1, run it through JDBCTableAdapter.getObject and strip the first
 * and last characters of the result's toString() before using it. A static initializer installs a
 * ToolkitEnvContext when the class loads, so getContext() is non-null before any setContext call.
 */
package jkje.utils;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.BufferedWriter;
import java.io.PrintStream;
import java.net.URL;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

import jkje.app.Registry;
import jkje.jdbc.JDBCTableAdapter;
import jkje.tools.AppletEnvContext;
import jkje.tools.EnvContext;
import jkje.tools.ToolkitEnvContext;

/**
*	Miscellaneous static helper methods.
*	Sets a default ToolkitEnvContext when the class is loaded.
*/

public abstract class Utils
{

//=============================================================================
//      Constructor
//=============================================================================
    public Utils()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

//*****************************************************************************
//   Global variables
//*****************************************************************************

    private static Object	errorSink	= System.out;
    /**
     * Messages whose level is above this are dropped; the default 0 lets through only levels 0 and
     * below.
     */
    private static int	logLevel	= 0;
    /**
     * The shared toolkit used by beep, getImage, createImage and the default context.
     */
    private static Toolkit	mainTK	= Toolkit.getDefaultToolkit();
    private static  Applet	theApplet;
    private static  EnvContext ctx;
    static {setContextToDefault();}

//*****************************************************************************
// Logging Methods
//*****************************************************************************

    static public void setLogOutput(Object errSrc)
    {
        // These four types are stored directly; any other object is stored only if it has a public
        // setText(String) method.
        if ( !(    errSrc instanceof java.io.PrintStream )
        && !(    errSrc instanceof java.awt.TextArea )
        && !(    errSrc instanceof java.awt.TextComponent )
        && !(    errSrc instanceof java.io.BufferedWriter ) )
        {
        // accept any other object only if it has a setText(String) method
            try 	{
                // getMethod throws when the method is absent, so the assignment is skipped and the
                // previous sink stays in place.
                errSrc.getClass().getMethod("setText", String.class);
                            errorSink = errSrc;
                    }
                    catch (Exception x )
                    {
                    }
            return;
        }
        errorSink = errSrc;
    }

    static public void setLogLevel(int level)
    {
        logLevel = level;
    }

    static public int getLogLevel()
    {
        return logLevel;
    }

    static public void log(String str)
    {
        // Logging at the current level always passes the level filter.
        log(str, logLevel);
    }

/**
*	logs message to the current log output, falling back to standard out on error
*/
    static public void log(String errStr, int level)
    {
        // Example: with logLevel 2, level 3 is dropped and level 1 is written.
        if ( level > logLevel ) return;
        // Branches are tested in order: TextArea comes before TextComponent because it is one, so
        // text areas accumulate lines while other text components show only the latest message,
        // and a BufferedWriter is flushed after each line.
        try
        {
            if ( errorSink == null )
            {
                return;
            }
            else
                if ( errorSink instanceof java.io.PrintStream )
                {
                    ((PrintStream)errorSink).println(errStr);
                }
                else if ( errorSink instanceof java.awt.TextArea )
                {
                    ((TextArea)errorSink).append(errStr + "\n");
                }
                else if ( errorSink instanceof java.awt.TextComponent )
                {
                    ((TextComponent)errorSink).setText(errStr);
                }
                else if ( errorSink instanceof java.io.BufferedWriter )
                {
                    ((BufferedWriter)errorSink).write(errStr);
                    ((BufferedWriter)errorSink).newLine();
                    ((BufferedWriter)errorSink).flush();
                }
                else errorSink.getClass().getMethod("setText", String.class).invoke(errorSink,errStr);
        }
        catch (Exception x )
        {
            // Any failure, reflection included, switches the sink to standard out for every later
            // message, not just this one.
            errorSink = System.out;
            ((PrintStream)errorSink).println(errStr);
        }
    }

/**
* beeps the system's main AWT object
*/
    static public void beep()
    {
        mainTK.beep();
    }

//***********************************************************************
// Content/Content Handling Methods
//***********************************************************************

  /**
   * returns true if a non-empty string starts with a NUL character
   * @param s the input string
   */
    static public boolean nullString(String s)
    {
        // Example: "\0abc" gives true, while null and "" give false.
        if ((s != null) && (s.length() != 0)) return (s.charAt(0) == (char)0);
        return false;
    }

    static public String rtrim(String in)
    {  // right trim string
        // Null and empty input are returned unchanged.
        if (in == null || in.equals("")) return in;
        int pos = in.length()-1;
        // Only spaces are removed, not tabs; for "ab  " pos stops at 1, giving "ab", and an
        // all-space string leaves pos at -1 and returns "".
        while ( pos >=0 && in.charAt(pos) == ' ')
            pos--;
        if (pos >= 0 ) return in.substring(0, pos+1);
        return "";
    }

/**
* resets the running EnvContext to the default
*/
    static public void setContextToDefault()
    { ctx = new ToolkitEnvContext(mainTK);	}


/**
* sets up an EnvContext for a particular running Object
*/
    static public void setContext(Object obj)
    {
        // The checks are independent; an object of none of the three types leaves the current
        // context unchanged.
        if ( obj instanceof EnvContext ) ctx = (EnvContext)obj;
        if ( obj instanceof Applet )
        { ctx = new AppletEnvContext((Applet)obj);}
        if ( obj instanceof Toolkit )
        { ctx = new ToolkitEnvContext((Toolkit)obj);}
    }

    static public EnvContext getContext()
    { return ctx; }


/**
* Gets an image from a URL
*@param u is the URL where the image is located.
*/

    static public Image getImage(URL u)
    {
        return mainTK.getImage(u);
    }

/**
* Creates an image from an ImageProducer
*/

    static public Image createImage(ImageProducer prod)
    {
        return mainTK.createImage(prod);
    }

/**
*    Waits until the image is loaded
*/

    static public void trackDown(Image img, Component comp)
    {
        // Waits on image ID 0 for the given component.
        MediaTracker track = new MediaTracker(comp);
        track.addImage(img, 0);
        int ok = 0;  //retry three times
        // Setting ok to 5 ends the loop after a completed wait; each interruption counts one
        // retry, so three interruptions give up with the image possibly not yet loaded.
        while (ok < 3)
        {
            try
            {
                track.waitForAll();
                ok = 5;
            }
            catch (InterruptedException ie){ok++;}
        }
    }

    public static int stringHash(String str)
    {
        int h = 0;
        // Folds characters from the last down to index 1, each taken mod 128 with multiplier 23;
        // e.g. "ab" gives 98, while a one-character or empty string gives 0, and int overflow
        // wraps.
        for ( int i = str.length()-1; i > 0; --i )
            h = 23*h+(str.charAt(i)%128);
        return h;
    }

    /**
     * Null until one of the setters is called.
     */
    static String userName;

/**
*	falls back to "myhome" when no user name is available
*/
    public static void setUserName()
    {
        userName = System.getProperty("user.name");
        if (userName == null) userName = "myhome";
    }

    public static void setUserName(String un)
    {
        userName = un;
        if (un == null) userName = "myhome";
    }

    public static String getUserName()
    {
        return userName;
    }

    public static String zeroPadded(String src, int maxWidth)
    {
        // Example: ("42", 5) gives "00042"; a source longer than maxWidth makes padLen negative
        // and getChars throws.
        char[] srcArray = new char[maxWidth];
        for (int i = 0; i < maxWidth; i++) srcArray[i] = '0';
        int srcLen = src.length();
        int padLen = maxWidth - srcLen;
        src.getChars(0, srcLen, srcArray, padLen);
        return new String(srcArray);
    }

    public static boolean isNumeric(String s)
    {
        // Null input throws here; a blank string becomes an empty array and counts as numeric.
        s = s.trim();
        char[] c = s.toCharArray();
        return isNumeric(c);
    }

    public static boolean isNumeric(char[] c)
    {
        for (int i = 0; i < c.length; i++)
        {
            // Signs and dots are accepted anywhere and in any number, so "1-2" and "." pass.
            if ((c[i] < '0' || c[i] > '9') && c[i] != '+' && c[i] != '-' && c[i] != '.')
            return false;
        }
        return true;
    }

    /**
     * Expects "yyyyDDD"; e.g. "2024060" is a leap year, February's running total 60 is not below
     * 60, and the day becomes 60 - 31 = 29, giving "2024-02-29".
     */
    public static String JulianToGreg(String julian)
    {

        int[] days_month = {31,28,31,30,31,30,31,31,30,31,30,31};
        String[] month = {"01","02","03","04","05","06","07","08","09","10","11","12"};
        String return_dd = "";
        String return_mm = "";
        String return_yyyy = "";
        String yyyy = julian.substring(0, 4);

        return_yyyy = yyyy;
        String ddd = julian.substring(4, 7);
        int days = new Integer(ddd).intValue();

        int year = (new Integer(yyyy)).intValue();
                // Only the divisible-by-four test is applied.
                if ( year % 4 == 0 ) // leap year
        {
            days_month[1]=29;
        }

        int tot = 0;
        int prev = 0;
        for ( int i = 0; i < days_month.length; i++  )
        {
            prev = tot;
            tot += days_month[i];
            // A day count above the year's total matches no month, leaving month and day empty, as
            // in "2023--".
            if ( tot<days ) continue;
            int d = days-prev;
            String ds = new Integer(d).toString();
            if ( ds.length()<2 )
                ds = "0"+ds;
            return_dd = ds ;
            return_mm = month[i];
                        break;
        }
        return return_yyyy+"-"+return_mm+"-"+return_dd;
    }

    /**
     * Splits on b, e.g. "a,b,,c" with ',' gives "a", "b", "", "c", and ",a" gives "", "a"; a
     * trailing separator adds no empty last element, and an empty string throws at the final index
     * check.
     */
    public static Vector unString(String s, char b)
    {
        char[] ca = s.toCharArray();
        StringBuffer ca2 = new StringBuffer();
        Vector v = new Vector();
        for(int i=0,j=0;i<ca.length;i++)
        {
            if (ca[i] != b)
            {
                j++;
                ca2.append(ca[i]);
            }
            else
            {
                j=0;
                String str = new String(ca2);
                v.addElement(str);
                ca2 = new StringBuffer();
            }
        }
        if (ca[ca.length-1] != b)
        {
           String str = new String(ca2);
           v.addElement(str);
        }
        return v;
    }

    public static String strip(String is,char stripChar)
    {
        // Whitespace is trimmed first, then stripChar is removed from both ends only; e.g. ("
        // xxabx ", 'x') gives "ab", and a string made only of stripChar gives "".
        String s = is.trim();
        int i=0;
        int starti = 0;
        int endi = s.length()-1;
        boolean done = false;
        while (i<s.length()&!done)
        {
            if (s.charAt(i) == stripChar) i++;
            else done = true;
        }
        starti=i;
        i=s.length()-1;
        done = false;
        while (i>-1&!done)
        {
            if (s.charAt(i) == stripChar) i--;
            else done = true;
        }
        endi=i;
        String r= null;

        if (endi >= starti) r = s.substring(starti,endi+1);
        else r= "";
        return r;
    }

    /**
     * doubles single quotes so the value can be placed inside an SQL string literal
     */
    private static String escapeSql(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    public static String UserNo2UserName(String userNo)
    {
        JDBCTableAdapter  jt = new JDBCTableAdapter();
        // Rows must be valid in both tables, which live under the upper-cased Registry prefix; no
        // row yields "".
        String sql = "select USER_NAME "+
                     "from "+
                     Registry.getDBPrefix().toUpperCase()+".povpass a, "+
                     Registry.getDBPrefix().toUpperCase()+".povsanc b "+
                     "where USERID = '"+escapeSql(userNo)+"' "+
                     "and RECORD_KEY = USERID "+
                     "and a.valid_flag = '1' "+
                     "and b.valid_flag = '1' ";

                Object o = jt.getObject(sql);
                String un = "";
                String name = "";
                if (o!=null) {
                        un = o.toString();
           // Removes the wrapping first and last characters of the returned value's text form.
           un = un.substring(1,un.length()-1);
           name = un.substring(0, un.length());
        }
        return name;
    }

    public static String GregorianToJulian(String yyyymmdd10)
    {
        // Parses "yyyy-MM-dd" and reformats it with day-of-year, e.g. "2024-02-29" to "2024060".
        Date dte = MyFormatter.sqlDate(yyyymmdd10, "yyyy-MM-dd");
        return MyFormatter.sqlDate(dte, "yyyyDDD");
    }

        public static Date JulianToGregorian(String jdate)
        {
                JDBCTableAdapter  jt = new JDBCTableAdapter();

                String sql = "";
                // The database DATE function converts the value; characters 1 to 10 of the result
                // text are then parsed as yyyy-MM-dd, and null is returned when no row comes back.
                sql = "Select Date('"+escapeSql(jdate)+"') "+
                        "from SYSIBM.SYSDUMMY1";

                Object o = jt.getObject(sql);
                Date gdate = null;
                if (o!=null)
                        {
                        String s = o.toString().substring(1,11);
                        gdate = MyFormatter.sqlDate(s,"yyyy-MM-dd");
                }
                return gdate;
    }

    public static String dayOfWeek(String date)
    {
        // Slot 0 is empty because DAYOFWEEK numbers Sunday as 1 through Saturday as 7.
        String[] DAYOFWEEK = {"","SUNDAY","MONDAY","TUESDAY","WEDNESDAY","THURSDAY","FRIDAY","SATURDAY"};

        JDBCTableAdapter  jt = new JDBCTableAdapter();
        String sql = "";
        sql = "Select DAYOFWEEK('"+escapeSql(date)+"')"+
                "from SYSIBM.SYSDUMMY1";
        Object o = jt.getObject(sql);
        String  s = "";
                int i = -1;
        if (o!=null)
        {  s=o.toString();
           s = s.substring(1,s.length()-1);
           i = (new Integer(s)).intValue();
        }
        // No row leaves i at -1 and returns "".
        if (i==-1)
           return ("");
        else
           return (DAYOFWEEK[i]);
    }

    /**
     * true if the value is a single non-empty word made of letters only
     */
    private static boolean isWord(String value)
    {
        if (value == null || value.trim().length() == 0) return false;
        String v = value.trim();
        for (int i = 0; i < v.length(); i++)
        {
            if (!Character.isLetter(v.charAt(i))) return false;
        }
        return true;
    }

    public static String dateFreq(String date,String op,String num,String freq)
    {
        // op, num and freq are placed into the SQL without quotes, so each is checked first and
        // any rejected argument returns "".
        if (op == null || !(op.trim().equals("+") || op.trim().equals("-")))
            return "";
        if (num == null || num.trim().length() == 0 || !isNumeric(num) || num.indexOf("--") >= 0)
            return "";
        if (!isWord(freq))
            return "";
        JDBCTableAdapter  jt = new JDBCTableAdapter();
        String sql = "";
        // Example: ("2024-01-31", "+", "1", "MONTH") builds "Select Date('2024-01-31') + 1 MONTH
        // from SYSIBM.SYSDUMMY1".
        sql = "Select Date('"+escapeSql(date)+"') "+op+" "+num+" "+freq+" "+
                "from SYSIBM.SYSDUMMY1";
        Object o = jt.getObject(sql);
        String  s = "";
        if (o!=null)
        {
           s=o.toString();
           s = s.substring(1,s.length()-1);
        }
        return (s);
    }

    public static String computeAge(String fromDate,String toDate)
    {
        JDBCTableAdapter  jt = new JDBCTableAdapter();
        String sql = "";
        // The result is the number of days from fromDate to toDate, negative when toDate is
        // earlier, returned as text; no row gives "".
        sql = "Select Days(Date('"+escapeSql(toDate)+"')) - "+
                  "Days(Date('"+escapeSql(fromDate)+"')) "+
                "from SYSIBM.SYSDUMMY1";
        Object o = jt.getObject(sql);
        String  s = "";
        if (o!=null)
        {
           s=o.toString();
           s = s.substring(1,s.length()-1);
        }
        return (s);
    }

    public static int X2D(String s)
    {
        final String digits = "0123456789ABCDEF";
        s = s.toUpperCase();
        int val = 0;
        for ( int i = 0; i < s.length(); i++ )
        {
            char c = s.charAt( i );
            int d = digits.indexOf( c );
            // Example: "1F" gives 1*16 + 15 = 31; a character outside 0-9 and A-F has index -1 and
            // adds -1, and more than eight digits overflow.
            val = 16*val + d;
        }
        return val;
    }

    public static Timestamp XtoTimeStamp(byte[] inhexbytes)
    {
            String format = "yyyy-MM-dd HH:mm:ss.SSSSSS";
        int i;
        byte[] hexbytes = new byte[16];

        // Fewer than 16 bytes, like a failed or empty query below, yields the fixed minimum
        // timestamp instead of null.
        if (inhexbytes.length<16) return MyFormatter.toSqlTimestamp("0001-01-01 00:00:00.000000",format);

                for (i=0;i<16;i++) hexbytes[i] = inhexbytes[i];
                // The first 16 bytes are read as characters in the platform default charset and
                // become the hex literal passed to the timestamp function.
                String hexStr = new String(hexbytes);

                String sql = "Select timestamp(x'"+escapeSql(hexStr)+"') from SYSIBM.SYSDUMMY1";
            JDBCTableAdapter  jt = new JDBCTableAdapter();
            Object o = jt.getObject(sql);
            Timestamp ts = null;
            if (o!=null)
            { String s = o.toString();
              s = s.substring(1,s.length()-1);
              ts = MyFormatter.toSqlTimestamp(s,format);
           }
                         if (ts==null) return MyFormatter.toSqlTimestamp("0001-01-01 00:00:00.000000",format);
            return ts;
    }

    public static int X2D(byte b)
    {
        // Letters map to 10 to 15 in either case; any other byte returns its code minus 48, so '0'
        // to '9' give 0 to 9.
        switch (b)
        {
           case 'f':
           case 'F':
           {b = 15; break;}
           case 'e':
           case 'E':
           {b = 14; break;}
           case 'd':
           case 'D':
           {b = 13; break;}
           case 'c':
           case 'C':
           {b = 12; break;}
           case 'b':
           case 'B':
           {b = 11; break;}
           case 'a':
           case 'A':
           {b = 10; break;}
           default:
           {return ((int)b -48);}
        }
        return ((int)b);
    }

    public static double round(double val, int places)
    {
        // Example: round(3.14159, 2) scales to 314.159, rounds to 314 and divides back to 3.14.
        long factor = (long)Math.pow(10,places);

        // Shift the decimal the correct number of places
        // to the right.
        val = val * factor;

        // Round to the nearest integer.
        long tmp = Math.round(val);

        // Shift the decimal the correct number of places
        // back to the left.
        return (double)tmp / factor;
    }

    public static float round(float val, int places)
    {
    // Rounds in double precision, then narrows to float, so the result is the nearest float to the
    // rounded value.
    return (float)round((double)val,places);

    }

    public static void main (String s[]) {}

    private void jbInit() throws Exception
    {
    }
}
