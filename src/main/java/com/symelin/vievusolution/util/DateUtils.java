/*
 * Offers the shared date formats through this class and adds a medium-length, local date-only
 * format.
 */
package com.symelin.vievusolution.util;

import java.text.DateFormat;

public class DateUtils {

    public static final DateFormat longDateTimeFormat = DateFormats.longDateTimeFormat;

    public static final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);

    public static class DateFormats extends com.symelin.vievusolution.util.DateFormats {
    }
}
