/*
 * Declares the one review request; InAppReviewServiceProxy implements it with a one-way binder
 * transaction.
 */
package inappreview;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;


public interface InAppReviewService extends IInterface {
    void requestReview(String str, Bundle bundle, IBinder listener) throws RemoteException;
}
