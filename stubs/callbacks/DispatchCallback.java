/*
 * Stand-in for OpenCV's install callback offered when the OpenCV Manager lacks the library (kind
 * 14; owner: the engine connection): install opens the Manager's store page and marks the install
 * as requested; cancel unbinds and tells the loader callback 3 (install cancelled).
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.media.base.ObservableBase;
import inappreview.ServiceConnectionImpl;
import opencvhelper.InstallCallback;
import opencvhelper.LocalDataEntry;

public class DispatchCallback implements InstallCallback {
    public final Object owner;
    public final int kind;

    public DispatchCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void install() {
        LocalDataEntry entry = (LocalDataEntry) ((ServiceConnectionImpl) owner).owner;
        LocalDataEntry.installRequested = true;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.opencv.engine"));
        ((Context) entry.context).startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void cancel() {
        cancelInstall((ServiceConnectionImpl) owner);
    }

    public static void cancelInstall(ServiceConnectionImpl connection) {
        LocalDataEntry entry = (LocalDataEntry) connection.owner;
        ((Context) entry.context).unbindService(connection);
        ((ObservableBase) entry.loaderCallback).showOpenCvLoadError(3);
    }
}
