/*
 * Client side of Play services' native barcode detector, as the creator hands it out: a proxy on
 * the detector's binder.
 */
package app.amani.helpers;

import android.os.IBinder;

public final class NativeBarcodeDetector extends binder.RemoteProxy {
    public NativeBarcodeDetector(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}
