package de.zendefen.app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Class with Useful DateUtils
 *
 */
public class DateUtils {

    /**
     * SimpleDateFormat is not thread-safe, and this single instance is shared by every caller.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("EEEE, dd. MMMM yyyy", Locale.getDefault());

    public static DateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Set the Start of a day
     * @param d
     * @return d at the start of its day
     */
    public static DateTime setStartOfDay(DateTime d) {
        // Joda DateTime is immutable and the with* calls return new instances, so the result is
        // returned and d is unchanged.
        return d.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
    }

    /**
     * Set the end of a day
     * @param d
     * @return d at the end of its day
     */
    public static DateTime setEndOfDay(DateTime d) {
        // Like setStartOfDay, the new DateTime is returned and d is unchanged.
        return d.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillisOfSecond(999);
    }

}
