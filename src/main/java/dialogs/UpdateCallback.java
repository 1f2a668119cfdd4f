/*
 * Closes the updating dialog once Play services is back; owner is the runnable that showed it.
 */
package dialogs;

import android.app.AlertDialog;

public final class UpdateCallback {
    public final Runnable owner;
    public final AlertDialog dialog;
    public boolean done;

    public UpdateCallback(Runnable owner, AlertDialog dialog, boolean done) {
        this.owner = owner;
        this.dialog = dialog;
        this.done = done;
    }

    public void onUpdated() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        done = true;
    }
}
