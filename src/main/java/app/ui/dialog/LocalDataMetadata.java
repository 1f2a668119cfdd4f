/*
 * Click listener of an alert's positive button: runs the caller's action, if any. The kind is
 * kept for the one use there is (0, the alert's confirm button).
 */
package app.ui.dialog;

import android.content.DialogInterface;

public final class LocalDataMetadata implements DialogInterface.OnClickListener {
    public final ActionCallback callback;
    public final int kind;

    public LocalDataMetadata(ActionCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            callback.onAction();
        }
    }
}
