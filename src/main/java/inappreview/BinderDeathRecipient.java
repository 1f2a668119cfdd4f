/*
 * Reacts when the review service's binder dies by failing all work still waiting on the
 * ReviewServiceManager. It fails each queued task's completer first, then the manager's separately
 * tracked completers through failPendingTasks.
 */
package inappreview;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.TaskCompleter;
import util.StringBuilderUtilsKt;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
    public final ReviewServiceManager manager;

    public BinderDeathRecipient(ReviewServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void binderDied() {
        ReviewServiceManager manager = this.manager;
        manager.logger.log("reportBinderDeath");
        StringBuilderUtilsKt.consume(manager.listenerRef.get());
        String str = manager.serviceName;
        manager.logger.log("%s : Binder has died.", str);
        ArrayList pendingTasks = manager.pendingTasks;
        Iterator it = pendingTasks.iterator();
        while (it.hasNext()) {
            TaskRunnable task = (TaskRunnable) it.next();
            TaskCompleter completer = task.completer;
            if (completer != null) {
                // Each completer gets its own exception; tasks without a completer are only
                // discarded by the clear below.
                completer.setException(new RemoteException(String.valueOf(str).concat(" : Binder has died.")));
            }
        }
        // Clearing after the loop leaves no queued task to be failed a second time.
        pendingTasks.clear();
        manager.failPendingTasks();
    }
}
