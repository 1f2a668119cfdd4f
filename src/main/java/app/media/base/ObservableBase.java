/*
 * Base of the OpenCV loader callbacks: made for a context and a priority; a load status other
 * than success (0) is logged, and the screen goes on without the native image library.
 */
package app.media.base;

import android.util.Log;

public class ObservableBase {
    public final Object context;
    public final int priority;

    public ObservableBase(Object context, int priority) {
        this.context = context;
        this.priority = priority;
    }

    public void showOpenCvLoadError(int status) {
        Log.e("OpenCV", "OpenCV could not be loaded, status " + status);
    }
}
