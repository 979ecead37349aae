package jkje.utils;

import java.util.Calendar;

/**
 * Date Conversion Routines.
 */
public class Datcon {

    /**
     * The last digits of each format code match the length of the output string, e.g. 608 gives 8
     * characters for yyyymmdd and 911 gives 11 for dd-MMM-yyyy.
     */
    public static final int DATE_FMT_D_M_YYYY   = 110;
    public static final int DATE_FMT_D_M_YY     = 208;
    public static final int DATE_FMT_DDMMYYYY   = 308;
    public static final int DATE_FMT_DDMMYY     = 406;
    public static final int DATE_FMT_YYMMDD     = 506;
    public static final int DATE_FMT_YYYYMMDD   = 608;
    public static final int DATE_FMT_DD_MM_YYYY = 710;
    public static final int DATE_FMT_DD_MM_YY   = 808;
    public static final int DATE_FMT_DD_MMM_YYYY= 911;

    public static final int DATE_TYPE_DDMMYYYY  = 11 ;
    public static final int DATE_TYPE_YYYYMMDD  = 12 ;
    public static final int DATE_TYPE_DDMMYY    = 13 ;
    public static final int DATE_TYPE_YYMMDD    = 14 ;
    public static final int DATE_TYPE_DDMMMYYYY = 15 ;

    /**
     * The February entry is rewritten by checkDate on every call, so this shared array is also
     * changed by the non-synchronized getDaysInMonth.
     */
    static final int[] month_days = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    static final int[] days_to_month = {0,31,59,90,120,151,181,212,243,273,304,334};
    static final String[] month_mmm = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

    /**
     * Pads a int field with leading zeros so string is one of specified length
     * @param num one to be padded.
     * @param digits length desired.
     * @return padded number as a string.
     */
    public static String zeroPad (int num, int digits)
    {
    	// Pads on the left and keeps only the rightmost digits, e.g. zeroPad(7,2) gives "07" and
    	// zeroPad(1999,2) gives "99".
    	String str = String.valueOf(num);
    	while (str.length() < digits)
    		str = "0"+str;

    	if (str.length() > digits)
    		str = str.substring(str.length() - digits);

    	return str;
    }


    /**
     * Converts a date in integer format into a string
     * in the date format specified for output.
     * The date is displayed "as is", no checking is done.
     * @param idate to be displayed.
     * @param out_format to appear date in.
     * @return date as a string.
     */
    public static synchronized String toDateString(int idate, int out_format) {
		// A zero date means no date and gives null; an unknown format also gives null.
		if (idate == 0) return null;
        int day=idate%100;
        int month=(idate/100)%100;
        int year=idate/10000;
        if(out_format==DATE_FMT_D_M_YY|| out_format==DATE_FMT_DDMMYY
           ||out_format==DATE_FMT_YYMMDD) {
            year=year%100;
        }
		String str;
        switch(out_format) {
            case DATE_FMT_D_M_YYYY:
            case DATE_FMT_D_M_YY   : str=new String(String.valueOf(day)); str=str.concat("-"); str=str.concat(String.valueOf(month)); str=str.concat("-"); str=str.concat(String.valueOf(year)); break;
            case DATE_FMT_DDMMYYYY : str=new String(zeroPad(day,2))+zeroPad(month,2)+zeroPad(year,4) ; break;
            case DATE_FMT_DDMMYY   : str=new String(zeroPad(day,2))+zeroPad(month,2)+zeroPad(year,2) ; break;
            case DATE_FMT_YYMMDD   : str=new String(zeroPad(year,2))+zeroPad(month,2)+zeroPad(day,2) ; break;
            case DATE_FMT_YYYYMMDD : str=new String(zeroPad(year,4))+zeroPad(month,2)+zeroPad(day,2) ; break;
            case DATE_FMT_DD_MM_YYYY:str=new String(zeroPad(day,2))+"-"+zeroPad(month,2)+"-"+zeroPad(year,4) ; break;
            case DATE_FMT_DD_MM_YY : str=new String(zeroPad(day,2))+"-"+zeroPad(month,2)+"-"+zeroPad(year,2) ; break;
            // The month must be between 1 and 12 here, or the array lookup throws.
            case DATE_FMT_DD_MMM_YYYY:str=new String(zeroPad(day,2))+"-"+month_mmm[month-1]+"-"+zeroPad(year,4) ; break;
            default:  str=null;
        }

        return str;
    }


    /**
     * Checks whether string is a valid date and  convert it to an integer
     * as yyyymmdd. Valid date is month 1 to 12, year greater than 00.
     * Wont accept a non-leap year with Feb 29 as date
     * @param str to be checked.
     * @param type the string is in.
     * @return int integer or -ve number indicating error.
     */
    public static synchronized int checkDate(String str, int type) {
          // Returns 0 for null or empty input, -1 to -5 for errors, otherwise yyyymmdd with
          // two-digit years widened.
          int[] cDate=new int[3];
          if ((str == null) || (str.equals("")))
          	  return 0;

          int retcode=parse(str, cDate, type);
          if(retcode<0) return retcode;
          int day=cDate[0];
          int month=cDate[1];
          int year=cDate[2];

          // February is set for the parsed year before the day is checked against the month
          // length.
          if(leapYear(year)) month_days[1]=29;
          else month_days[1]=28;
          // The day is checked before the month, so an input that is wrong in both returns -3.
          if(day<1 || (month>0 && month<13 && day>month_days[month-1])) return  -3;
          if(month<1||month>12) return -2;
          if(type == DATE_TYPE_DDMMYY || type == DATE_TYPE_YYMMDD) {
             // The century pivot is 20: two-digit years 21 to 99 become 19xx and 00 to 20 become
             // 20xx, e.g. 85 gives 1985.
             if(year>20) year+=1900;
             else year+=2000;
          } else if (year<1) return -1;
          return day+100*month+10000*year;
    }


    /**
     * Determines whether year is a leap year.
     * True if divisible by 4, but not by 100.
     * True if divisible by 400.
     * @param yr year to check.
     * @return true if leap year.
     */
    public static synchronized boolean leapYear(int yr)
    {
        // A century year is a leap year only when its century is divisible by 4, e.g. 1900 is not
        // and 2000 is.
        if(((yr%100)==0) && (((yr/100)%4)!=0)) return false;
        return (((yr%4)==0));
    }

    /**
     * Checks whether integer is a valid date. Valid date
     * is month 1 to 12, year 1900 to 2100.
     * Wont accept a non-leap year with Feb 29 as date.
     * Format must be yyyymmdd.
     * @param idate date to check.
     * @return 0 if valid, otherwise a negative error code.
     */
    public static synchronized int checkDate(int idate)
    {
        // Zero passes as a valid empty date, so callers must treat 0 as no date themselves.
        if(idate==0) return 0;
        int day=idate%100;
        int month=(idate/100)%100;
        int year=idate/10000;
        if(leapYear(year)) {
          month_days[1]=29;
        } else {
          month_days[1]=28;
        }
        if(day<1 || (month>0 && month<13 && day>month_days[month-1])) return  -3;
        if(month<1||month>12) return -2;
        return (year<1900||year>2100? -1 : 0);
    }


    /**
     * Parse a date in a string "in" the format specified
     * "out" the integer fields in the passed parameter.
     * CheckDate as dd/mm/yyyy or dd month-like-string yyyy as first two chars.
     * Parsing stops at the first blank after the date.
     * @param str date to be parsed.
     * @param cDate integer array to return date fields in.
     * @param type , date is in.
     * @return 0 if parsed, otherwise a negative error code.
     */
    public synchronized static int parse(String str, int[] cDate,int type) {
        boolean separator_found=false;
        boolean alpha_found=false;
        boolean mth_found=false;

        int year = 0;
        int month = 0;
        int day = 0;

        int num=0;
        int counter=0;
        int yeardig=0;
        // length limited to 13 to avoid having to check for
        // escape chars and  beyond length
        byte[] bt=new byte[13];

        int tmp=0;
        int z=0;
        int mmmdig=0;
        // Only the first 13 bytes are scanned; longer input is cut off without any error.
        int len=str.length();
        if(len>13) len=13;
        System.arraycopy(str.getBytes(), 0, bt, 0, len);

        // skip leading blanks
        int x;
        for (x=0; x<len; x++)
            if (bt[x] != (byte)' ')
                break;

        int y;
        for (y=x; y<len; y++)
            if (bt[y]==(byte)0 || bt[y]==(byte)' ')
                break;
            else if (bt[y]==(byte)'-' || bt[y]==(byte)'/')
                separator_found=true;
            else if (alpha_found==false) {
                // A three-letter run starts a month name; the look-ahead reads up to two bytes
                // past the current one in the 13-byte buffer.
                if (isAlpha(bt[y]) && isAlpha(bt[y+1]) && isAlpha(bt[y+2])) {
                    alpha_found=true;
           	            tmp=y;
                } else if (bt[y]<48 || bt[y]>57)
                    return -4;
            }

        if(alpha_found) {
            String mth = new String(bt, tmp, 3);
            for (z=0; z<12; z++)
                if (mth.toUpperCase().equals(month_mmm[z]))
                {
                    mth_found=true;
                    break;
                }
            if(mth_found==false) return -4;
        }

        // With a separator the fields are split on it; for year-first types the first field goes
        // to day and the last to num, and they are swapped into place after the loop.
        if(separator_found) {
            for(; x<y&&bt[x]!=0; x++)
                if(bt[x]==(byte)' ') ;
                else if(bt[x]==(byte)'-' || bt[x]==(byte)'/') {
                    if(counter==0) day=num;
                    if(counter==1&&alpha_found==false) month=num;
                    num=0;
                    counter++;
                } else {
            	        if(isAlpha(bt[x])) month=z+1;
            	        else num=num*10+bt[x]-(byte)'0';
                    if((type==DATE_TYPE_DDMMYYYY || type==DATE_TYPE_DDMMYY || type==DATE_TYPE_DDMMMYYYY)&&counter>1) yeardig++;
                        else if((type==DATE_TYPE_YYYYMMDD || type==DATE_TYPE_YYMMDD)&&counter==0) yeardig++;
                }
            if(type==DATE_TYPE_YYYYMMDD || type==DATE_TYPE_YYMMDD) {
                year=day;
                day=num;
            } else year=num;
        } else if(type==DATE_TYPE_DDMMMYYYY) {
            // Undelimited dd MMM yyyy: two digits for the day, then three letters or two digits
            // for the month, then the rest for the year.
            for(; x<y&&bt[x]!=0; x++)
                if(bt[x]==(byte)' ') ;
                else  {
                    yeardig++;
                    if(isAlpha(bt[x])) mmmdig++;
                    if(counter==0) {
                        day=day*10+bt[x]-(byte)'0';
                        } else if(counter==1&&isAlpha(bt[x])) {
                            month=z+1;
                        } else if(counter==1) {
                            month=month*10+bt[x]-(byte)'0';
                        } else if(counter==2) {
                            year=year*10+bt[x]-(byte)'0';
                        }
                    if (counter==1 && mmmdig==3) {
                           counter++;
                           yeardig=0;
                           mmmdig=0;
                       } else if (counter<2 && yeardig==2 && mmmdig==0) {
                           counter++;
                           yeardig=0;
                       }
            }
        } else if(type==DATE_TYPE_DDMMYYYY || type==DATE_TYPE_DDMMYY) {
            for(; x<y&&bt[x]!=0; x++)
                if(bt[x]==(byte)' ') ;
                else  {
                    yeardig++;
                    if(counter==0) {
                        day=day*10+bt[x]-(byte)'0';
                        } else if(counter==1) {
                        month=month*10+bt[x]-(byte)'0';
                        } else if(counter==2) {
                        year=year*10+bt[x]-(byte)'0';
                        }
                    if(       counter<2 && yeardig==2) {
                        counter++;
                        yeardig=0;
                        }
            }
        } else if(type==DATE_TYPE_YYYYMMDD || type==DATE_TYPE_YYMMDD) {
            // Year-first undelimited input is read from the right, so the last two digits are the
            // day, the two before them the month, and the rest the year.
            int mult=1;
            for(int z1=y-1; z1>=x&&bt[z1]!=0; z1--)
                if(bt[z1]==(byte)' ') ;
                else  {
                    if(counter==0) day+=(bt[z1]-(byte)'0')*mult;
                    else if(counter==1) month+=(bt[z1]-(byte)'0')*mult;
                    else if(counter==2) year+=(bt[z1]-(byte)'0')*mult;
                    yeardig++;
                    mult=mult*10;
                    if(counter<2&&yeardig==2) {counter++; yeardig=0; mult=1;}
            }
        }

        // Input with no fields and no year parses as 0 with the fields left unset; any count other
        // than three fields gives -5.
        if(counter==0&&year==0) return 0;
        else if(counter!=2) return -5;
        // The year must have exactly 2 or 4 digits, and four-digit types require 4.
        if(yeardig!=4&&yeardig!=2) return -1;
        if((type==DATE_TYPE_DDMMYY || type==DATE_TYPE_YYMMDD)&&year>99) return -5;
        if((type==DATE_TYPE_DDMMYYYY || type==DATE_TYPE_YYYYMMDD)&&yeardig!=4) return -5;

        cDate[0]=day;
        cDate[1]=month;
        cDate[2]=year;
        return 0;
    }
     /**
     * Return Julian date, the number of days since 01/01/1900, aka 1.
     * @param idate integer to be converted.
     * @return Julian date as an integer
     */
    public static synchronized int getJulianDate(int idate)
    {
        int chk=checkDate(idate);
        if(chk<0) return chk;
        int year=idate/10000;
        int month=(idate/100)%100;
        if(month==0) return 0;
        // Counts days from 1900-01-01 as day 1, e.g. 19000101 gives 1 and 19010101 gives 366; 1900
        // gets no leap day.
        int jdate=(year-1900)*365;
        if(year>1900) jdate+=(year-1901)/4;
        jdate+=days_to_month[month-1]+idate%100;
        if(leapYear(year)&&month>2) jdate++;
        // Error codes from checkDate are returned unchanged, and an input of 0 gives 0.
        return (jdate>0? jdate : 0);
    }

    /**
     * Return integer representing current date, yyyymmdd.
     * @return int date.
     */
    public static int getCurrentDate()
    {
        Calendar cal = Calendar.getInstance();
        return(cal.get(Calendar.YEAR)*10000+(cal.get(Calendar.MONTH)+1)*100+cal.get(Calendar.DAY_OF_MONTH));
    }
    /**
     * How many days in this month, altering in leap years.
     * @param month to count days in.
     * @param year examined
     * @return int days in month.
     */
    public static int getDaysInMonth(int month, int year)
    {
        if (month==2 && leapYear(year)) {
            return 29;
        } else if (month==2) {
            return 28;
        } else {
            // Months outside 1 to 12 throw an index error.
            return month_days[month-1];
        }
    }

    /**
     * Returns true if the character is a letter, otherwise false.
     * @param chr to be tested.
     * @return true if a letter.
     */
    public static boolean isAlpha(byte chr)
    {
        // Only ASCII letters count, so accented bytes are not treated as letters.
        return (chr>='a' && chr<='z' || chr>='A' && chr<='Z');
    }
}
