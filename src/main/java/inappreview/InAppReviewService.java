/*
 * Declares the one review request; InAppReviewServiceProxy implements it with a one-way binder
 * transaction.
 */
package inappreview;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import reviewcallback.ReviewCallback;

public interface InAppReviewService extends IInterface {
    void requestReview(String str, Bundle bundle, ReviewCallback listener) throws RemoteException;
}
