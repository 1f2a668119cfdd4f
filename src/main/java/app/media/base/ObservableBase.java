/*
 * Base of the observed properties (Kotlin's ObservableProperty: afterChange runs on each
 * assignment) and of the OpenCV loader callbacks, which are made for a context and a priority:
 * a load status other than success (0) is logged, and the screen goes on without the native image
 * library.
 */
package app.media.base;

import android.util.Log;

import kotlin.properties.ObservableProperty;

public class ObservableBase<T> extends ObservableProperty<T> {
    public final Object context;
    public final int priority;

    public ObservableBase(T initialValue) {
        this(initialValue, 0);
    }

    public ObservableBase(T context, int priority) {
        super(context);
        this.context = context;
        this.priority = priority;
    }

    public void showOpenCvLoadError(int status) {
        Log.e("OpenCV", "OpenCV could not be loaded, status " + status);
    }
}
