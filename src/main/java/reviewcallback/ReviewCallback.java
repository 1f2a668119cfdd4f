/*
 * The callback binder sent to the review service with a request: the service answers with one
 * transaction (2) carrying a bundle, and the bundle's confirmation intent completes the request's
 * task.
 */
package reviewcallback;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import tasks.TaskCompleter;

public class ReviewCallback extends Binder {
    public static final String DESCRIPTOR = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";
    public final TaskCompleter completer;

    public ReviewCallback(TaskCompleter completer) {
        this.completer = completer;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
        completer.setResult(bundle.getParcelable("confirmation_intent"));
        return true;
    }
}
