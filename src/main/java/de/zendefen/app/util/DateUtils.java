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
     */
    public static void setStartOfDay(DateTime d) {
        // Joda DateTime is immutable and the with* calls return new instances, so this result is
        // discarded and d is unchanged.
        d.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillis(0);
    }

    /**
     * Set the end of a day
     * @param d
     */
    public static void setEndOfDay(DateTime d) {
        // Like setStartOfDay, the new DateTime is not returned and d is unchanged.
        d.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59).withMillis(999);
    }

}
