/*
 * Reacts to the OpenCV load result: a zero code means success and is only logged, while any other
 * code first sends the owning fragment on to the manual crop camera and then falls through to the base class's error
 * handling.
 */
package app.camera;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.media.base.ObservableBase;

public final class OpenCvLoaderCallback extends ObservableBase {
    public final SydeVioFragment fragment;

    public OpenCvLoaderCallback(SydeVioFragment ownerFragment, FragmentActivity context) {
        super(context, 3);
        this.fragment = ownerFragment;
    }

    @Override
    public final void showOpenCvLoadError(int errorCode) {
        if (errorCode != 0) {
            Log.d("SydeVioFrag", "OpenCV not loaded successfully");
            // The fragment is notified before the base handler runs, so any fragment-side changes
            // are already in place when that handling happens.
            SydeVioFragment.navigateToCrop(this.fragment);
            super.showOpenCvLoadError(errorCode);
            return;
        }
        Log.d("SydeVioFrag", "OpenCV loaded successfully");
    }
}
