/*
 * Runs on the review manager's handler once the service is connected: keeps the service interface
 * (the binder's own object in-process, a proxy otherwise), watches the binder for death, ends the
 * binding phase and runs the requests that waited for it.
 */
package inappreview;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class ServiceConnectedTask extends TaskRunnable {
    public final ServiceConnectionImpl connection;
    public final IBinder binder;

    public ServiceConnectedTask(ServiceConnectionImpl connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void execute() {
        ReviewServiceManager manager = (ReviewServiceManager) connection.owner;
        IInterface local = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        manager.service = local instanceof InAppReviewService ? local : new InAppReviewServiceProxy(binder);
        manager.logger.log("linkToDeath");
        try {
            binder.linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            manager.logger.log("linkToDeath failed");
        }
        manager.bound = false;
        for (Object task : manager.pendingTasks) {
            ((Runnable) task).run();
        }
        manager.pendingTasks.clear();
    }
}
