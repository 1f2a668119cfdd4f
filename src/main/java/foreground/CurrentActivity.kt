/*
 * The activity now in the foreground (the last one started and not yet stopped), or null.
 */
package foreground

import android.app.Activity

object CurrentActivity {
    @Volatile
    var activity: Activity? = null
}
