/*
 * Fills %s placeholders leniently (extra arguments are appended in brackets).
 */
package app.amani.helpers;

import com.google.common.base.Strings;

public final class StringFormat {
    public static String format(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
