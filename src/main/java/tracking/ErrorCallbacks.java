/*
 * Receives a model's failures; kind 11 (the guided selfie's landmark model) logs them.
 */
package tracking;

import android.util.Log;

public final class ErrorCallbacks {
    private final int kind;

    public ErrorCallbacks(int kind) {
        this.kind = kind;
    }

    public void onError(Exception error) {
        Log.e("SelfiePostEstimation", "model error (" + kind + ")", error);
    }
}
