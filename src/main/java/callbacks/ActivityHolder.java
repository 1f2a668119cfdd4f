/*
 * Holds the activity a deferred step acts on.
 */
package callbacks;

import android.app.Activity;

public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
