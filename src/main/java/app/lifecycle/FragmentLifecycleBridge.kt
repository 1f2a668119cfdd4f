/*
 * Attaches one shared fragment observer to every FragmentActivity just before it is created, so
 * the observer sees that activity's fragment events from the start. The owner argument is not
 * kept, and every other activity callback does nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import fragments.FragmentObserver
import tracking.TrackerOwner

class FragmentLifecycleBridge(owner: TrackerOwner, callbacks: FragmentObserver) : Application.ActivityLifecycleCallbacks {

    @JvmField
    val fragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks = callbacks

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    /**
     * The platform calls this before the activity's own onCreate, so fragments added or restored
     * there are already observed.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // Observe fragments of this activity's own manager only, not of child managers
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, false)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
}
