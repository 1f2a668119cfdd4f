/*
 * Loader callback that, on status 0, loads the featurematchac then opencv_java4 native libraries
 * and logs success; any other status is passed to ObservableBase's error handling.
 */
package app.kyc;

import android.util.Log;

import app.media.base.ObservableBase;

public final class OpenCvLoaderCallback extends ObservableBase {
    @Override
    public final void showOpenCvLoadError(int status) {
        if (status != 0) {
            super.showOpenCvLoadError(status);
        } else {
            System.loadLibrary("featurematchac");
            System.loadLibrary("opencv_java4");
            Log.i("OpenCV", "OpenCV loaded successfully");
        }
    }

    public OpenCvLoaderCallback(Object context, int mMinInitPriority) {
        super(context, mMinInitPriority);
    }
}
