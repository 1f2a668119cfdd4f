/*
 * Stand-in for OpenCV's install callback offered while an OpenCV Manager install is under way
 * (kind 14; owner: the engine connection): install waits for it (the connection stays open);
 * cancel unbinds and tells the loader callback 3 (install cancelled).
 */
package handlers;

import android.util.Log;

import callbacks.DispatchCallback;
import inappreview.ServiceConnectionImpl;
import opencvhelper.InstallCallback;

public class DispatchHandler implements InstallCallback {
    public final Object owner;
    public final int kind;

    public DispatchHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void install() {
        Log.d("OpenCVManager/Helper", "Waiting for current installation");
    }

    @Override
    public void cancel() {
        DispatchCallback.cancelInstall((ServiceConnectionImpl) owner);
    }
}
