/*
 * Sets the launch options an activity started from a push uses: on API 33 and newer the splash
 * screen shows the app icon (style 1), as the bundle key does below.
 */
package app.dispatch;

import android.app.ActivityOptions;
import android.os.Build;

public final class LaunchOptionsHelper {
    public static void adjust(ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= 33) {
            options.setSplashScreenStyle(1);
        }
    }
}
