/*
 * Tells its callback when the Play services package is added again; context is the one it was
 * registered with.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dialogs.UpdateCallback;

public final class UpdateReceiver extends BroadcastReceiver {
    public Context context;
    private final UpdateCallback callback;

    public UpdateReceiver(UpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data != null && "com.google.android.gms".equals(data.getSchemeSpecificPart())) {
            callback.onUpdated();
        }
    }
}
