/*
 * Client side of a binder interface: requestReview packs its string, bundle and callback binder
 * into a parcel and sends it to the remote object as a one-way transaction. Because nothing is
 * read back, results can only return through the callback binder.
 */
package inappreview;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import reviewcallback.ReviewCallback;

public final class InAppReviewServiceProxy implements InAppReviewService, IInterface {
    public final IBinder remote;

    public InAppReviewServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void requestReview(String str, Bundle bundle, ReviewCallback listener) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        obtain.writeString(str);
        int flag = ParcelCodec.marker;
        // A leading 1 marks the bundle as present before its contents.
        obtain.writeInt(1);
        // The bundle must be non-null, since writeToParcel is called on it unconditionally.
        bundle.writeToParcel(obtain, 0);
        obtain.writeStrongBinder(listener);
        try {
            // With FLAG_ONEWAY, transact returns without waiting, and no reply parcel is passed or
            // read.
            this.remote.transact(2, obtain, null, IBinder.FLAG_ONEWAY);
        } finally {
            obtain.recycle();
        }
    }
}
