/*
 * Stand-in for the Play Store's in-app review service (a device app that can't be had here): each
 * requestReview (transaction 2: package, request bundle, callback binder) is kept, and the callback
 * is answered at once (its transaction 2) with a bundle whose confirmation intent opens the review
 * flow for that package.
 */
package vending;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class InAppReviewStoreService extends Service {
    public final List<String> requests = new ArrayList<>();

    private final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 2) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            String packageName = data.readString();
            if (data.readInt() != 0) {
                Bundle.CREATOR.createFromParcel(data);
            }
            IBinder callback = data.readStrongBinder();
            requests.add(packageName);
            Bundle result = new Bundle();
            Intent flow = new Intent("com.google.android.finsky.REVIEW_FLOW").putExtra("package", packageName);
            result.putParcelable("confirmation_intent", PendingIntent.getActivity(InAppReviewStoreService.this, requests.size(), flow, PendingIntent.FLAG_IMMUTABLE));
            Parcel answer = Parcel.obtain();
            try {
                answer.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
                answer.writeInt(1);
                result.writeToParcel(answer, 0);
                callback.transact(2, answer, null, IBinder.FLAG_ONEWAY);
            } finally {
                answer.recycle();
            }
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
