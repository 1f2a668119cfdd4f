/*
 * The activity thread's performStopActivity, found by reflection: the variant that takes a reason
 * (newer platforms) or the one without it, whichever exists; null where neither does.
 */
package recreate;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class StopMethods {
    public static final Method withReason = find(IBinder.class, boolean.class, String.class);
    public static final Method withoutReason = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameters) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
