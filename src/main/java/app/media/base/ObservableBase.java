/*
 * Base of the observed properties (Kotlin's ObservableProperty: afterChange runs on each
 * assignment) and of the OpenCV loader callbacks, which are made for a context and a priority:
 * a load status other than success (0) is logged, and the screen goes on without the native image
 * library.
 */
package app.media.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import kotlin.properties.ObservableProperty;
import opencvhelper.InstallCallback;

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

    // The OpenCV Manager lacks the library (kind 0: offer to install it, 1: an install is under
    // way): an activity asks the user; without one the install is given up.
    public void showPackageDialog(int kind, InstallCallback callback) {
        if (!(context instanceof Activity)) {
            callback.cancel();
            return;
        }
        new AlertDialog.Builder((Activity) context)
                .setMessage(kind == 0 ? "OpenCV Manager package was not found! Try to install it?" : "Installation is in progress. Wait or exit?")
                .setCancelable(false)
                .setPositiveButton(kind == 0 ? "Yes" : "Wait", (dialog, which) -> callback.install())
                .setNegativeButton(kind == 0 ? "No" : "Exit", (dialog, which) -> callback.cancel())
                .show();
    }
}
