/*
 * Play services' barcode detector creator: makes a native barcode detector for a wrapped context
 * and the detector options.
 */
package app.amani.helpers;

import android.os.RemoteException;

public interface NativeBarcodeDetectorCreator {
    NativeBarcodeDetector createDetector(dynamic.WrappedObject wrapped, DetectorOptions options) throws RemoteException;
}
