/*
 * The fragment that ties a LifecycleHook to its activity and starts activities for it.
 */
package apiinternal;

import android.app.Activity;
import android.content.Intent;

public interface LifecycleFragmentHost {
    Activity getLifecycleActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
