/*
 * Converts between date strings, Date objects, epoch milliseconds, and day or month names,
 * building a fresh SimpleDateFormat on each call. The static helpers cut MongoDB-style ISO strings
 * to their first 19 characters and parse them in the device zone, and the static name helpers
 * build on that parse. The instance methods, reached through the lazily created getInstance
 * singleton, convert between caller-supplied patterns and time zones. Most failures are caught and
 * printed, then give null or an empty string, while some methods let exceptions reach the caller.
 */
package Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Holds no state of its own, so any instance behaves the same as the cached one.
     */
    private static DateUtils dateUtils;

    public static DateUtils getInstance() {
        if (dateUtils == null) {
            dateUtils = new DateUtils();
        }
        return dateUtils;
    }

    /**
     * Depends on parseDate, so the input needs at least 19 characters in yyyy-MM-ddTHH:mm:ss form,
     * and a parse failure returns null. Calendar.getInstance uses the same default zone that
     * parseDate parsed in.
     */
    public static String getDayOfWeekAbbreviated(String date) {
        String day;
        final Date parseDate = parseDate(date);
        if (parseDate == null) return null;
        final Calendar cal = Calendar.getInstance();
        cal.setTime(parseDate);
        int dayId = cal.get(Calendar.DAY_OF_WEEK);
        switch (dayId) {
            case Calendar.SUNDAY:
                day = "Sun";
                break;
            case Calendar.MONDAY:
                day = "Mon";
                break;
            case Calendar.TUESDAY:
                day = "Tue";
                break;
            case Calendar.WEDNESDAY:
                day = "Wed";
                break;
            case Calendar.THURSDAY:
                day = "Thu";
                break;
            case Calendar.FRIDAY:
                day = "Fri";
                break;
            case Calendar.SATURDAY:
                day = "Sat";
                break;
            default:
                day = null;
                break;
        }
        return day;
    }

    /**
     * Calendar.MONTH is zero-based (JANUARY is 0); matching on the Calendar constants rather than
     * on 1 to 12 keeps the names aligned.
     */
    public static String getMonth(String date) {
        String month;
        final Date parseDate = parseDate(date);
        if (parseDate == null) return null;
        final Calendar cal = Calendar.getInstance();
        cal.setTime(parseDate);
        int monthId = cal.get(Calendar.MONTH);
        switch (monthId) {
            case Calendar.JANUARY:
                month = "January";
                break;
            case Calendar.FEBRUARY:
                month = "February";
                break;
            case Calendar.MARCH:
                month = "March";
                break;
            case Calendar.APRIL:
                month = "April";
                break;
            case Calendar.MAY:
                month = "May";
                break;
            case Calendar.JUNE:
                month = "June";
                break;
            case Calendar.JULY:
                month = "July";
                break;
            case Calendar.AUGUST:
                month = "August";
                break;
            case Calendar.SEPTEMBER:
                month = "September";
                break;
            case Calendar.OCTOBER:
                month = "October";
                break;
            case Calendar.NOVEMBER:
                month = "November";
                break;
            case Calendar.DECEMBER:
                month = "December";
                break;
            default:
                month = null;
                break;
        }
        return month;
    }

    /**
     * Three-letter form of getMonth, with the same parse and the same null on failure.
     */
    public static String getMonthAbbreviated(String date) {
        String month;
        final Date parseDate = parseDate(date);
        if (parseDate == null) return null;
        final Calendar cal = Calendar.getInstance();
        cal.setTime(parseDate);
        int monthId = cal.get(Calendar.MONTH);
        switch (monthId) {
            case Calendar.JANUARY:
                month = "Jan";
                break;
            case Calendar.FEBRUARY:
                month = "Feb";
                break;
            case Calendar.MARCH:
                month = "Mar";
                break;
            case Calendar.APRIL:
                month = "Apr";
                break;
            case Calendar.MAY:
                month = "May";
                break;
            case Calendar.JUNE:
                month = "Jun";
                break;
            case Calendar.JULY:
                month = "Jul";
                break;
            case Calendar.AUGUST:
                month = "Aug";
                break;
            case Calendar.SEPTEMBER:
                month = "Sep";
                break;
            case Calendar.OCTOBER:
                month = "Oct";
                break;
            case Calendar.NOVEMBER:
                month = "Nov";
                break;
            case Calendar.DECEMBER:
                month = "Dec";
                break;
            default:
                month = null;
                break;
        }
        return month;
    }

    /**
     * Keeps only the first 19 characters, dropping any fraction and zone suffix, so a trailing Z
     * is ignored and the time is read in the device's default zone. A shorter string makes
     * substring throw, which is caught here, and the method returns null.
     */
    public static Date parseDate( String date) {
        if(date == null) return null;
        //date format in MongoDb DateTime format
        //      YYYY-MM-DDTHH:MM:SSZ
        try {
            date = date.substring(0,19);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Every T becomes a space and every hyphen a slash, so yyyy-MM-ddTHH:mm:ss text fits the
        // yyyy/MM/dd HH:mm:ss pattern below.
        date = date.replace("T", " ").replaceAll("-", "/");
        Date result = null;
        // A parse failure is printed and leaves result null.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            result = format.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the string as UTC with a 24-hour hour field, and throws ParseException when it does
     * not match.
     */
    public Date toLocalTime(String mongoDate) throws Exception {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The input carries no zone, so the formatter is set to UTC before parsing to read the
        // text as a UTC wall-clock time.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date utcTime = f.parse(mongoDate);
        f.setTimeZone(TimeZone.getDefault());
        return f.parse(f.format(utcTime));
    }

    /**
     * Returns elapsed time since eventTime in whole seconds, using integer division of
     * milliseconds by 1000; e.g. 7,500 ms ago gives 7, and a future eventTime gives a negative
     * value. The formatted eventTime is only logged.
     */
    public long calculateDifferenceOfHours(long eventTime, Context context) {
        final long currentTime = System.currentTimeMillis();
        final long timeDifference = currentTime - eventTime;
        final String current = getInstance().timeStampToDate(eventTime, "dd-MM-yyyy hh:mm:ss a");
        Log.d("timeCalculation", current);
        if (timeDifference == 0) return 0;
        return timeDifference / 1000;
    }

    /**
     * parseDate reads the text as local wall-clock time, and that instant is then printed in UTC
     * with the caller's pattern; e.g. in a UTC+2 zone, 10:00 comes out as 08:00.
     */
    public String getUtcTime(String dateToBeChanged, String format) {
        Date newDate;
        String utcTime;
        newDate = parseDate(dateToBeChanged);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat utcFormat = new SimpleDateFormat(format, Locale.getDefault());
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        utcTime = utcFormat.format(newDate);
        return utcTime;
    }

    /**
     * Both formatters use Locale.ENGLISH, so month and AM/PM text are parsed and printed in
     * English whatever the device locale.
     */
    public String parseDateFormat(String dateString, String inputFormat, String outFormat) {
        DateFormat inputFormatter = new SimpleDateFormat(inputFormat, Locale.ENGLISH);
        DateFormat outputFormatter = new SimpleDateFormat(outFormat, Locale.ENGLISH);
        Date date = null;
        try {
            date = inputFormatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormatter.format(date);
    }

    /**
     * Parses source with the pattern targetFormat and formats the result
     * with the pattern sourceFormat.
     *
     * @param source       the dateTime in some format
     * @param sourceFormat the output pattern
     * @param targetFormat the pattern used to parse source
     * @return the formatted String, or null if parsing fails
     */
    public static String dateFormater(String source, String sourceFormat,
                                      String targetFormat) {
        String returnStr = null;
        // Built outside the try, so an invalid targetFormat throws to the caller instead of
        // returning null.
        SimpleDateFormat formatter = new SimpleDateFormat(targetFormat);
        Date date;
        try {
            date = formatter.parse(source);

            // Built inside the try, so an invalid output pattern is caught and the method returns
            // null.
            SimpleDateFormat newFormat = new SimpleDateFormat(sourceFormat);
            returnStr = newFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnStr;
    }

    /**
     * convert the date string to Date object, returns null if parsing fails
     *
     * @param date    the date string
     * @param pattern the pattern of the date string
     * @return DateObject
     */
    public Date dateToTimeStamp(String date, String pattern) {
        // The pattern is compiled outside the try, so an invalid pattern throws
        // IllegalArgumentException, and only parse failures give null. Default locale and zone
        // apply.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        try {
            return simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * convert the timeStamp to a date string
     *
     * @param endTime time in milliseconds
     * @param pattern output pattern
     * @return formatted date string
     */
    public String timeStampToDate(long endTime, String pattern) {
        // Formats epoch milliseconds in the device's default time zone, using
        // android.text.format.DateFormat instead of SimpleDateFormat.
        return android.text.format.DateFormat.format(pattern, endTime).toString();
    }

    /**
     * Turns a 24-hour "HH:mm" string into 12-hour "hh:mm a"; e.g. "14:30" gives "02:30 PM" in an
     * English locale. A parse failure returns the empty string.
     */
    public String getTime(String time) {
        SimpleDateFormat inFormat;
        String retime = "";

        try {
            inFormat = new SimpleDateFormat("HH:mm");
            Date date = inFormat.parse(time);

            SimpleDateFormat outFormat = new SimpleDateFormat("hh:mm a");
            retime = outFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return retime;
    }

    /**
     * Compares two dates in dd/MM/yyyy
     *
     * @param maxDate
     * @param currentDate
     * @return true if currentDate is not before maxDate, false otherwise or if parsing fails
     */
    public boolean getDifference(String maxDate, String currentDate) {
        // Both strings parse to midnight in the default zone, so the same date gives a difference
        // of 0, which counts as true.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date maxDateFromat;
        Date currentDateFromat;
        boolean flag = false;
        try {
            maxDateFromat = dateFormat.parse(maxDate);
            currentDateFromat = dateFormat.parse(currentDate);

            long difference = currentDateFromat.getTime() - maxDateFromat.getTime();
            if (difference >= 0) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * This method used to convert the Date object into normal readable String
     *
     * @param date        Date Object which need to be converted into String
     * @param datePattern pattern of the resulting String (i.e. dd/MM/yyyy)
     * @return formatted date String.
     */
    public String dateToString(Date date, String datePattern) {

        // Uses the device's default locale and time zone.
        return new SimpleDateFormat(datePattern).format(date);
    }

    /**
     * This method used to convert the string object into Date object
     *
     * @param datestring date String (i.e. 02/05/1990)
     * @param datePattern pattern of the date String
     * @return converted Date object, or null if parsing fails
     */
    public Date stringToDate(String datestring, String datePattern) {
        DateFormat df = new SimpleDateFormat(datePattern);
        Date date = null;
        try {
            date = df.parse(datestring);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * This method used through we can parse the date string though that
     * functionality we can convert date string from one format to another as per
     * requirement
     *
     * @param str         date which needs to convert
     * @param oldPattern  pattern which had use to construct the date string
     * @param desiredDate pattern which used to reconstruct the present date
     *                    string
     * @return converted string
     */
    public String parseDate(String str, String oldPattern, String desiredDate) {
        // An instance overload beside the static one-argument parseDate: the pattern conversion
        // here returns null on a parse failure.
        DateFormat df = new SimpleDateFormat(oldPattern);
        DateFormat df1 = new SimpleDateFormat(desiredDate);
        Date startDate;
        try {
            startDate = df.parse(str);
            return df1.format(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String convertDateFormat(String date) {
        // Reads the 12-hour string in the default zone and writes it back in UTC with the same
        // pattern; e.g. 10:00:00 PM in a UTC+5 zone becomes 05:00:00 PM.
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date newDate = null;
        try {
            newDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return utcFormat.format(newDate);
    }

    /**
     * The input is parsed in the device zone with fromPattern and printed in timeZone with
     * toPattern. TimeZone.getTimeZone falls back to GMT for an unrecognised ID.
     */
    public String getDateInTimeZone(String date, String timeZone, String fromPattern, String toPattern) {
        Date newDate = null;
        SimpleDateFormat createdAt = null;
        createdAt = new SimpleDateFormat(toPattern);
        try {
            newDate = new SimpleDateFormat(fromPattern).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        createdAt.setTimeZone(TimeZone.getTimeZone(timeZone));
        return createdAt.format(newDate);
    }

    /**
     * Maps full, case-sensitive English day names to Calendar day constants. Anything else gives
     * 0, which is no Calendar day (SUNDAY is 1), and a null day throws from the string switch.
     */
    public int getDayNumber(String day) {
        int dayNumber;
        switch (day) {
            case "Sunday":
                dayNumber = Calendar.SUNDAY;
                break;
            case "Monday":
                dayNumber = Calendar.MONDAY;
                break;
            case "Tuesday":
                dayNumber = Calendar.TUESDAY;
                break;
            case "Wednesday":
                dayNumber = Calendar.WEDNESDAY;
                break;
            case "Thursday":
                dayNumber = Calendar.THURSDAY;
                break;
            case "Friday":
                dayNumber = Calendar.FRIDAY;
                break;
            case "Saturday":
                dayNumber = Calendar.SATURDAY;
                break;
            default:
                dayNumber = 0;
                break;
        }
        return dayNumber;
    }

    /**
     * Handles only strings ending in Z or z; any other string returns "". The suffix is stripped,
     * milliseconds are required, the rest is parsed as UTC, and it is printed in
     * targetTimeZoneStr; e.g. 10:15:30.123 with Asia/Kolkata and an HH:mm:ss pattern gives
     * 15:45:30. A null date throws.
     */
    public String parseMongoDbDateFormat(String date, String desiredDateFormat, String targetTimeZoneStr) {
        //date format in MongoDb DateTime format
        //YYYY-MM-DDTHH:MM:SS.sssZ
        Date newDate = null;
        SimpleDateFormat dateWithoutTzFormat = null;
        String dateResponnce = "";
        if (date.endsWith("Z") || date.endsWith("z")) {
            date = date.substring(0, date.length() - 1);
            dateWithoutTzFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            dateWithoutTzFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat desiredFormat = new SimpleDateFormat(desiredDateFormat);
            try {
                newDate = dateWithoutTzFormat.parse(date);
                TimeZone targetTimeZone = TimeZone.getTimeZone(targetTimeZoneStr);
                desiredFormat.setTimeZone(targetTimeZone);

                dateResponnce = desiredFormat.format(newDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return dateResponnce;
    }

    /**
     * Parsed as UTC and written in the device zone with the same 24-hour pattern, so only the
     * wall-clock time shifts. Returns "" on failure.
     */
    public String utcToLocal(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formattedDate = "";
        try {
            Date newDate = simpleDateFormat.parse(date);
            // parse stops at the end of the pattern, so a trailing fraction or Z is ignored.
            // Moving the same formatter to the default zone is what converts the time; e.g.
            // 10:00:00 UTC becomes 15:30:00 in a UTC+5:30 zone.
            simpleDateFormat.setTimeZone(TimeZone.getDefault());
            formattedDate = simpleDateFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Full day names for Calendar DAY_OF_WEEK values 1 to 7; any other value gives "", unlike
     * getDayNumber's 0.
     */
    public String getDay(int dayOfWeek) {
        String day = "";
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                day = "Sunday";
                break;
            case Calendar.MONDAY:
                day = "Monday";
                break;
            case Calendar.TUESDAY:
                day = "Tuesday";
                break;
            case Calendar.WEDNESDAY:
                day = "Wednesday";
                break;
            case Calendar.THURSDAY:
                day = "Thursday";
                break;
            case Calendar.FRIDAY:
                day = "Friday";
                break;
            case Calendar.SATURDAY:
                day = "Saturday";
                break;
        }
        return day;
    }

    /**
     * Takes a zero-based Calendar.MONTH value (JANUARY is 0) and returns the three-letter name;
     * values outside 0 to 11 give "".
     */
    public String getMonthName(int monthCal) {
        String month = "";
        switch (monthCal) {
            case Calendar.JANUARY:
                month = "Jan";
                break;
            case Calendar.FEBRUARY:
                month = "Feb";
                break;
            case Calendar.MARCH:
                month = "Mar";
                break;
            case Calendar.APRIL:
                month = "Apr";
                break;
            case Calendar.MAY:
                month = "May";
                break;
            case Calendar.JUNE:
                month = "Jun";
                break;
            case Calendar.JULY:
                month = "Jul";
                break;
            case Calendar.AUGUST:
                month = "Aug";
                break;
            case Calendar.SEPTEMBER:
                month = "Sep";
                break;
            case Calendar.OCTOBER:
                month = "Oct";
                break;
            case Calendar.NOVEMBER:
                month = "Nov";
                break;
            case Calendar.DECEMBER:
                month = "Dec";
                break;
        }
        return month;
    }
}
