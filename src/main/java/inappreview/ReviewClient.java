/*
 * Asks the Play Store's review service for a review flow. requestReviewFlow queues the request on
 * the ReviewServiceManager's handler, binding the service first when it is not bound, and returns
 * the task that the service's answer (its confirmation intent) completes. Once no request is left
 * the service is unbound.
 */
package inappreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import reviewcallback.ReviewCallback;
import tasks.PendingTask;
import tasks.TaskCompleter;

public final class ReviewClient {
    public static final Intent SERVICE_INTENT = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending");
    public final ReviewServiceManager manager;
    public final String packageName;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        this.manager = new ReviewServiceManager(context, new Logger2("ReviewService"), SERVICE_INTENT);
    }

    public PendingTask requestReviewFlow() {
        final TaskCompleter completer = new TaskCompleter();
        manager.logger.log("requestInAppReview (%s)", packageName);
        synchronized (manager.lock) {
            manager.pendingCompleters.add(completer);
        }
        manager.requestCount.incrementAndGet();
        // Posted, so a completer is never taken out of the set while failPendingTasks walks it.
        completer.task.addCompletionListener(command -> manager.getHandler().post(command), task -> finish(completer));
        final TaskRunnable request = new TaskRunnable(completer) {
            @Override
            public void execute() {
                try {
                    ((InAppReviewService) manager.service).requestReview(packageName, new Bundle(), new ReviewCallback(completer));
                } catch (RemoteException e) {
                    completer.setException(e);
                }
            }
        };
        manager.getHandler().post(() -> enqueue(request));
        return completer.task;
    }

    // On the handler: a connected service takes the request at once; otherwise it waits in
    // pendingTasks, and the first waiting request starts the binding.
    private void enqueue(TaskRunnable request) {
        if (manager.service != null) {
            request.run();
            return;
        }
        manager.pendingTasks.add(request);
        if (manager.bound) {
            manager.logger.log("Waiting to bind to the service.");
            return;
        }
        manager.logger.log("Initiate binding to the service.");
        manager.connection = new ServiceConnectionImpl(manager, 0);
        manager.bound = true;
        if (!manager.context.bindService(manager.bindIntent, manager.connection, Context.BIND_AUTO_CREATE)) {
            manager.logger.log("Failed to bind to the service.");
            manager.bound = false;
            for (Object waiting : manager.pendingTasks) {
                ((TaskRunnable) waiting).completer.setException(new RemoteException("Failed to bind to the service."));
            }
            manager.pendingTasks.clear();
        }
    }

    private void finish(TaskCompleter completer) {
        synchronized (manager.lock) {
            manager.pendingCompleters.remove(completer);
        }
        if (manager.requestCount.decrementAndGet() == 0) {
            manager.getHandler().post(new ServiceTask(manager, 0));
        }
    }
}
