/*
 * Converts a date string between the two patterns by parsing it with one and formatting it with
 * the other. Both public methods delegate to convert, and both throw ParseException for null or
 * malformed input instead of returning a fallback.
 */
package shiva.joshi.common.java;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Converts dates between the server's form (yyyy-MM-dd) and the form shown and typed in the app
 * (dd/MM/yyyy).
 */
public class DateTimeUtility {

    public static final String API_FORMAT = "yyyy-MM-dd";
    public static final String APP_FORMAT = "dd/MM/yyyy";

    public static String dateFormatApp(String apiDate) throws ParseException {
        return convert(apiDate, API_FORMAT, APP_FORMAT);
    }

    public static String dateFormatApi(String appDate) throws ParseException {
        return convert(appDate, APP_FORMAT, API_FORMAT);
    }

    private static String convert(String date, String from, String to) throws ParseException {
        // A null date is reported as a ParseException at offset 0, not a NullPointerException, so
        // callers need only one catch.
        if (date == null) throw new ParseException("no date", 0);
        SimpleDateFormat source = new SimpleDateFormat(from, Locale.US);
        // Strict parsing rejects out-of-range parts, such as day 31 in a 30-day month, instead of
        // rolling them into the next month.
        source.setLenient(false);
        // New formatters are created on every call, so no SimpleDateFormat, which is not
        // thread-safe, is shared between threads.
        return new SimpleDateFormat(to, Locale.US).format(source.parse(date));
    }
}
