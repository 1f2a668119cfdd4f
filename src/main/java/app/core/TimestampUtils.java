/*
 * Time checks for the story event stores: a stored event time counts as recent while less than a
 * day has passed since it, so an event sent once is not sent again that day.
 */
package app.core;

public final class TimestampUtils {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private TimestampUtils() {
    }

    public static boolean isRecent(long timeStamp) {
        long age = System.currentTimeMillis() - timeStamp;
        return age >= 0 && age < DAY_MS;
    }
}
