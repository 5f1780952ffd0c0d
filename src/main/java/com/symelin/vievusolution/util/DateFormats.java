package com.symelin.vievusolution.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats shared by the screens (local time) and by the server and camera (fixed patterns).
 */
public class DateFormats {

    public static final DateFormat longDateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);

    public static final DateFormat shortDateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

    /**
     * The camera's compact date form, e.g. 20240131T154500.
     */
    public static final DateFormat compactFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);

    public static final UtcDateFormats utcDateFormats = UtcDateFormats.INSTANCE;

    public static class UtcDateFormats {

        /**
         * The server's date form, in UTC.
         */
        public static final DateFormat isoFormat = utc("yyyy-MM-dd'T'HH:mm:ss");

        /**
         * Elapsed time of a clip; a duration as a date from the epoch, so UTC.
         */
        public static final DateFormat timeFormat = utc("H:mm:ss");

        public static final UtcDateFormats INSTANCE = new UtcDateFormats();

        private static DateFormat utc(String pattern) {
            DateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format;
        }
    }
}
