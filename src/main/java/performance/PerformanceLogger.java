/*
 * Gates Android log output behind a single enabled flag, which starts false, so every method does
 * nothing until a caller sets it. getInstance lazily creates one logger for the whole process.
 * Each logger built here shares one EmptyConsumer, which is created under a lock on that class.
 * The formatted variants use Locale.ENGLISH, so the output does not change with the device locale.
 */
package performance;

import android.util.Log;

import java.util.Locale;

/** Logger for the Firebase Performance SDK. */
public final class PerformanceLogger {
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built logger published by
     * another thread.
     */
    public static volatile PerformanceLogger instance;
    /**
     * Public and unsynchronized; while it is false, no method formats or logs anything.
     */
    public boolean enabled = false;
    public final EmptyConsumer consumer;

    public PerformanceLogger() {
        EmptyConsumer shared;
        // Locking on the class object makes the lazy creation atomic. Loggers built on different
        // threads therefore all receive the same shared EmptyConsumer.
        synchronized (EmptyConsumer.class) {
            if (EmptyConsumer.instance == null) {
                EmptyConsumer.instance = new EmptyConsumer(0);
            }
            shared = EmptyConsumer.instance;
        }
        consumer = shared;
    }

    public static PerformanceLogger getInstance() {
        // The first check skips the lock once the logger exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating a logger.
        if (instance == null) {
            synchronized (PerformanceLogger.class) {
                if (instance == null) {
                    instance = new PerformanceLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String message) {
        if (enabled) {
            consumer.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    public final void debugFormat(String format, Object... args) {
        if (enabled) {
            // Formatting happens only after the enabled check, so disabled logging costs no
            // String.format call. A format that does not match its arguments throws only when
            // logging is enabled.
            String str = String.format(Locale.ENGLISH, format, args);
            consumer.getClass();
            Log.d("FirebasePerformance", str);
        }
    }

    public final void error(String format, Object... args) {
        if (enabled) {
            String str = String.format(Locale.ENGLISH, format, args);
            consumer.getClass();
            Log.e("FirebasePerformance", str);
        }
    }

    public final void info(String format, Object... args) {
        if (enabled) {
            String str = String.format(Locale.ENGLISH, format, args);
            consumer.getClass();
            Log.i("FirebasePerformance", str);
        }
    }

    public final void warn(String message) {
        if (enabled) {
            consumer.getClass();
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String format, Object... args) {
        if (enabled) {
            String str = String.format(Locale.ENGLISH, format, args);
            consumer.getClass();
            Log.w("FirebasePerformance", str);
        }
    }
}
