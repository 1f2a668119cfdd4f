/*
 * Code that lives as long as an activity, through its fragment host.
 */
package apiinternal;

import android.app.Activity;

public abstract class LifecycleHook {
    public final LifecycleFragmentHost fragment;

    protected LifecycleHook(LifecycleFragmentHost fragment) {
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return fragment.getLifecycleActivity();
    }
}
