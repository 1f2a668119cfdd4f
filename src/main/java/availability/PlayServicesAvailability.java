/*
 * Play services availability: the resolution intent of an error code and its error dialogs.
 */
package availability;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import apiinternal.ConnectionResolver;
import apiinternal.LifecycleFragmentHost;

import com.google.android.gms.common.GoogleApiAvailability;

public final class PlayServicesAvailability {
    /**
     * Passes the error code and tracking string straight to the shared GoogleApiAvailability
     * instance. The returned intent can be null when the code has no resolution.
     */
    public Intent getErrorResolutionIntent(Context context, int errorCode, String tracking) {
        return GoogleApiAvailability.getInstance().getErrorResolutionIntent(context, errorCode, tracking);
    }

    public void showErrorDialog(Activity activity, LifecycleFragmentHost host, int errorCode, ConnectionResolver resolver) {
        // getErrorDialog returns null for a code it has no dialog for, and then nothing is shown.
        // Request code 2 is the code the dialog's resolution activity is started with.
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, 2);
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void showDialog(Activity activity, AlertDialog dialog, String tag, ConnectionResolver resolver) {
        dialog.show();
    }
}
