/*
 * The date picker's UTC dates as the code names it (package-private in the served library): c
 * gives a UTC calendar set to the given one's time, or to now for none.
 */
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class u_2 {
    public static Calendar c(Calendar source) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (source != null) {
            calendar.setTimeInMillis(source.getTimeInMillis());
        }
        return calendar;
    }
}
