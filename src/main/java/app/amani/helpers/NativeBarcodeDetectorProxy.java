/*
 * Client-side binder proxy that asks a remote service to create a barcode detector. It writes the
 * wrapped object and the detector options into a parcel, sends transaction 1, and turns the binder
 * in the reply into a NativeBarcodeDetector.
 */
package app.amani.helpers;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeBarcodeDetectorProxy extends binder.RemoteProxy implements NativeBarcodeDetectorCreator {
    public final NativeBarcodeDetector createDetector(final dynamic.WrappedObject wrapped, final DetectorOptions options) throws RemoteException {
        final Parcel data = this.obtainData();
        ParcelBinders.writeBinder(data, wrapped);
        // The 1 marks that a non-null parcelable follows, the usual binder convention before
        // writing the options in place.
        data.writeInt(1);
        options.writeToParcel(data, 0);
        final Parcel reply = this.transact(1, data);
        final IBinder strongBinder = reply.readStrongBinder();
        NativeBarcodeDetector detector;
        // A null binder in the reply yields a null detector, which the caller must handle.
        if (strongBinder == null) {
            detector = null;
        }
        else {
            // queryLocalInterface returns the object itself when the detector lives in the same
            // process. Otherwise the binder is wrapped in a new proxy for the same interface
            // descriptor.
            final IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
            if (queryLocalInterface instanceof NativeBarcodeDetector) {
                detector = (NativeBarcodeDetector) queryLocalInterface;
            }
            else {
                detector = new NativeBarcodeDetector(strongBinder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector", 4);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return detector;
    }

    public NativeBarcodeDetectorProxy(final IBinder remote, final String descriptor, final int code) {
        super(remote, descriptor, code);
    }
}
