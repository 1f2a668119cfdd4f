/*
 * Bundles many unrelated deferred actions into one Runnable so they can be posted to handlers and
 * executors as a single type. The constructor stores an integer kind and two untyped objects, and
 * run switches on kind, casts payload and owner to the types that branch expects, and performs one
 * action. Each kind must be paired with matching object types; a mismatch is only detected as a
 * ClassCastException when run executes, not at construction. The branches finish a zoom future,
 * widen a touch area, forward signals and events, finish loader tasks, start and schedule work,
 * chain task listeners, post notifications, queue requests, resolve Play services connection
 * failures, drain reference and serial queues, and fade in recycler items.
 */
package app.amani.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.pelteno.insider.Insider;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the branch in run and toString; any value other than 0 to 23 falls to run's default
     * branch, which treats payload as a list of item holders.
     */
    public final int kind;
    /**
     * What payload and owner hold depends on kind, and the names do not always match their roles:
     * for kind 4 owner is the Exception and payload is the continuation.
     */
    public final Object payload;
    public final Object owner;

    public DispatchRunnable(final int kind, final Object payload, final Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                // Only kind 0 gets a described form: one entry holding owner, read as an
                // ZoomRequest.
                ObjectDescriber describer = new ObjectDescriber(DispatchRunnable.class.getSimpleName());
                // The new node is linked after the describer's current last entry and then becomes
                // the last entry, so owner is the value that appears in the rendered text.
                values.ValueNode node = new values.ValueNode(15, '\0');
                ((values.ValueNode) describer.lastEntry).next = node;
                describer.lastEntry = node;
                node.value = (ZoomRequest) owner;
                return describer.toString();
            default:
                // Every other kind uses the default Object form.
                return super.toString();
        }
    }

    /**
     * Stores the same three fields as the other constructor, but takes owner before payload;
     * twoReceivers does not affect any stored state.
     */
    public DispatchRunnable(final int kind, final Object owner, final Object payload, final boolean twoReceivers) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Reports the outcome of an already finished future to the ZoomRequest in owner;
            // a failure stored directly in a TrustedFuture's value is passed on without calling
            // get.
            case 0: {
                TrackedFuture future = (TrackedFuture) payload;
                Throwable cause;
                Object state;
                // Fast path: a trusted future that already holds a failure
                if (future instanceof TrustedFuture && (state = future.value) instanceof FutureFailure) {
                    cause = ((FutureFailure) state).exception;
                } else {
                    cause = null;
                }
                if (cause == null) {
                    Object result;
                    try {
                        Future doneFuture = (Future) payload;
                        // The future must already be complete; otherwise the IllegalStateException
                        // is caught below and handed to onZoomFailed like any other failure.
                        if (!doneFuture.isDone()) {
                            throw new IllegalStateException(StringFormat.format("Future was expected to be done: %s", doneFuture));
                        }
                        // Wait for the value, restoring the interrupt flag afterwards
                        boolean interrupted = false;
                        // get is retried after every InterruptedException, so an interrupt never
                        // loses a value. The interrupt is remembered and re-asserted once get
                        // returns or throws, so the thread's interrupt status still survives.
                        while (true) {
                            try {
                                result = doneFuture.get();
                            } catch (InterruptedException interruption) {
                                interrupted = true;
                                continue;
                            } catch (Throwable failure) {
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                                throw failure;
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            break;
                        }
                    } catch (ExecutionException executionException) {
                        ((ZoomRequest) owner).onZoomFailed(executionException.getCause());
                        // The ExecutionException wrapper is stripped, so the callback receives the
                        // original failure.
                        return;
                    } catch (Throwable failure) {
                        ((ZoomRequest) owner).onZoomFailed(failure);
                        return;
                    }

                    ZoomRequest callback = (ZoomRequest) owner;
                    Float zoom = (Float) result;
                    // Only a zoom of at least 1.0 is applied. For example, 2.5 becomes pendingZoom
                    // and is reported through onZoomApplied, while 0.5 skips straight to clearing
                    // zoomRunning.
                    if (zoom >= 1.0F) {
                        ZoomController controller = callback.zoomController;
                        float floatValue = zoom;
                        // pendingZoom is written and update(false) runs under the controller's
                        // lock, so other code holding that lock never sees one without the other.
                        synchronized (controller.lock) {
                            controller.pendingZoom = floatValue;
                            controller.update(false);
                        }
                        callback.zoomController.onZoomApplied(callback.requestId, callback.requestTime, zoom, callback.requestInfo);
                    }
                    // zoomRunning is reset here for any successful result, applied or not; the
                    // failure paths return before reaching this line.
                    callback.zoomController.zoomRunning.set(false);
                } else {
                    ((ZoomRequest) owner).onZoomFailed(cause);
                }
                return;
            }
            case 1: {
                // Enlarges the image's touch target by 200 pixels on each side. For example, a 48
                // by 48 image at (100,100) gets the rect (-100,-100) to (348,348), a 448 pixel
                // square.
                Rect outRect = new Rect();
                ImageView imageView = ((ImageView) payload);

                imageView.getHitRect(outRect);
                outRect.top -= 200;
                outRect.left -= 200;
                outRect.bottom += 200;
                outRect.right += 200;

                ((View) owner).setTouchDelegate(new TouchDelegate(outRect, imageView));
                return;
            }
            case 2:
                ((dispatch.DispatchTask) owner).target.deliver((signals.Signal) payload);
                return;
            case 3: {
                final schedulers.ScheduledItem item = ((schedulers.ScheduledItem) payload);
                emitters.Emitter emitter = item.emitter;
                // The owning scheduler builds the event for this item, and that event is emitted
                // to the item's own emitter.
                callbacks.CallbackEvent callbackEvent = ((schedulers.ExecutorScheduler) owner).createEvent(item);
                emitters.Emitters.emit(emitter, callbackEvent);
                return;
            }
            case 4:
                // Resumes the intercepted form of the continuation with a failure result that
                // wraps the exception held in owner.
                kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted((kotlin.coroutines.Continuation) payload).resumeWith(kotlin.ResultKt.createFailure((Exception) owner));
                return;
            case 5: {
                // Finishes a loader task. A cancelled task, or a task that is no longer the
                // running one, only matters if it is the loader's cancellingTask: that slot is
                // cleared and any pending task is started. The running task publishes its result
                // unless the loader is abandoned.
                loader.LoadTask task = (loader.LoadTask) owner;
                Object result = payload;
                if (task.cancelled.get()) {
                    content.TaskLoader taskLoader = task.taskLoader;
                    if (taskLoader.cancellingTask == task) {
                        SystemClock.uptimeMillis();
                        taskLoader.cancellingTask = null;
                        // Clearing cancellingTask first lets executePendingTask see that no
                        // cancellation is still outstanding.
                        taskLoader.executePendingTask();
                    }
                } else {
                    content.TaskLoader taskLoader = task.taskLoader;
                    if (taskLoader.runningTask != task) {
                        if (taskLoader.cancellingTask == task) {
                            SystemClock.uptimeMillis();
                            taskLoader.cancellingTask = null;
                            taskLoader.executePendingTask();
                        }
                    } else if (!taskLoader.abandoned) {
                        SystemClock.uptimeMillis();
                        // runningTask is cleared before the value is delivered. On an abandoned
                        // loader neither happens, and runningTask keeps pointing at this task.
                        taskLoader.runningTask = null;
                        lifecycle.LoaderLiveData data = taskLoader.listener;
                        if (data != null) {
                            // LiveData.setValue may only be called on the main thread, so other
                            // threads use postValue, which delivers on the main thread later.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                data.setValue(result);
                            } else {
                                data.postValue(result);
                            }
                        }
                    }
                }
                // Reached on every path, so the task always ends marked FINISHED, whether or not
                // it was cancelled or published.
                task.status = loader.TaskStatus.FINISHED;
                return;
            }
            case 6:
                // Does nothing once the result future has been cancelled. Otherwise it blocks
                // until the payload future completes, then starts the worker and links its future
                // to the result.
                if (!(((bridge.adapter.WorkRunner) owner).resultFuture.value instanceof futures.CancelledState)) {
                    try {
                        ((Future) payload).get();
                        androidx.work.Logger.get().debug(bridge.adapter.WorkRunner.TAG, "Starting work for " + ((bridge.adapter.WorkRunner) this.owner).workSpec.workerClassName);
                        bridge.adapter.WorkRunner runner = (bridge.adapter.WorkRunner) this.owner;
                        runner.resultFuture.setFuture(runner.worker.startWork());
                    } catch (Throwable failure) {
                        ((bridge.adapter.WorkRunner) this.owner).resultFuture.setException(failure);
                    }
                }
                return;
            case 7:
                // Logs the spec id, then hands the WorkSpec to the wrapped scheduler.
                androidx.work.Logger.get().debug(scheduling.DelayedWorkScheduler.TAG, "Scheduling work " + ((WorkSpec) payload).id);
                ((scheduling.DelayedWorkScheduler) owner).scheduler.schedule((WorkSpec) payload);
                return;
            case 8:
                // The handler is read and called while holding the listener's source lock, so code
                // that swaps or clears the handler under the same lock cannot race with the call.
                // A null handler means nothing is delivered.
                synchronized (((tasks.TaskListener) owner).source) {
                    OnCompleteListener handler = (OnCompleteListener) ((tasks.TaskListener) owner).listener;
                    if (handler != null) {
                        handler.onComplete((Task) payload);
                    }
                    return;
                }
            // Chains tasks: the SuccessHandler in listener.source maps the finished task's result
            // to a next task, and the listener is then subscribed to that task's outcome.
            case 9: {
                tasks.TaskListener listener = ((tasks.TaskListener) owner);

                Task next;
                try {
                    next = ((SuccessContinuation) listener.source).then(((Task) payload).getResult());
                } catch (final RuntimeExecutionException executionException) {
                    // getResult wraps a task failure in RuntimeExecutionException. Its cause is
                    // unwrapped when it is an Exception; otherwise the wrapper itself is reported.
                    if (executionException.getCause() instanceof Exception) {
                        listener.onFailure((Exception) executionException.getCause());
                    } else {
                        listener.onFailure(executionException);
                    }

                    return;
                } catch (final CancellationException cancellation) {
                    listener.onCanceled();
                    return;
                } catch (final Exception failure) {
                    listener.onFailure(failure);
                    return;
                }

                // A handler that returns no task is turned into a failure rather than left pending
                // forever.
                if (next == null) {
                    listener.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }

                final executors.DirectExecutor executor = tasks.ExecutorHolder.main;
                // The same listener receives the success, failure or cancellation of next, all
                // delivered on the shared main executor.
                next.addOnSuccessListener(executor, listener);
                next.addOnFailureListener(executor, listener);
                next.addOnCanceledListener(executor, listener);
                return;
            }
            case 10:
                try {
                    // z is called with the string only while d is non-null; any exception from
                    // that path is passed to y.
                    if (((com.pelteno.insider.m_2) owner).d != null) {
                        com.pelteno.insider.m_2 insiderView = ((com.pelteno.insider.m_2) owner);
                        String value = ((String) payload);
                        Activity activity = insiderView.d;
                        insiderView.z(value);
                    }
                } catch (final Exception failure) {
                    ((com.pelteno.insider.m_2) owner).y(failure);
                }
                return;
            case 11: {
                final events.EventEmitter emitter = ((events.EventEmitter) owner);
                try {
                    Context context = ((Context) emitter.context);
                    // The three resource key names and the context go to resolveEndpoint, and the string it
                    // returns is used with the JSON payload in deliver.
                    String customEndpoint = "insider_custom_endpoint";
                    String customPath = "insider_custom_gdpr_consent_set";
                    String defPath = "insider_gdpr_consent_set";
                    String buildUrl = com.pelteno.insider.RequestSender.resolveEndpoint(context, customEndpoint, customPath, defPath);

                    com.pelteno.insider.RequestSender.deliver(buildUrl, ((JSONObject) payload), (Context) emitter.context, true,
                            com.pelteno.insider.RequestType.GDPR_SET);
                } catch (final Exception failure) {
                    // Failures are handed to the SDK's exception sink instead of propagating to
                    // the running thread.
                    Insider.Instance.putException(failure);
                }
                return;
            }
            case 12:
                ((com.pelteno.insider.i1_2) owner).t(payload, "event");
                return;
            case 13:
                ((refs.ValueRef) payload).value = this.owner;
                return;
            case 14:
                try {
                    ((Runnable) this.owner).run();
                } finally {
                    synchronized (((serial.SerialExecutor) payload).lock) {
                        ((serial.SerialExecutor) payload).scheduleNext();
                    }
                }
                return;
            case 15:
                ((View) payload).setLayoutParams(((ViewGroup.LayoutParams) owner));
                return;
            case 16: {
                final com.pelteno.insider.U_2 insiderPush = ((com.pelteno.insider.U_2) owner);

                final notifications.NotificationJob job = ((notifications.NotificationJob) insiderPush.e);

                // Only the first array element is used. A null bitmap leaves the builder's
                // existing style, so a plain notification is still posted.
                final Bitmap bitmap = ((Bitmap[]) payload)[0];
                final Notification.Builder notificationBuilder = ((Notification.Builder) job.builder);
                final push.PushMessage pushData = ((push.PushMessage) job.content);

                if (bitmap != null) {
                    notificationBuilder.setStyle(new Notification.BigPictureStyle()
                            .bigPicture(bitmap)
                            .setBigContentTitle(pushData.title)
                            .setSummaryText(pushData.summary));
                }
                // The id is derived from the push id's hashCode, so a later push with the same id
                // replaces the earlier notification instead of adding a new one.
                int notificationId = pushData.id.hashCode();
                Notification notification = notificationBuilder.build();
                ((NotificationManager) job.manager).notify(notificationId, notification);
                return;
            }
            case 17:
                try {
                    ((requests.RequestDispatcher) owner).networkQueue.put(((requests.QueuedRequest) payload));
                } catch (final InterruptedException interruption) {
                    Thread.currentThread().interrupt();
                }

                return;
            case 18:
                ((function.ValueConsumer) payload).accept(owner);
                return;
            case 19: {
                final apiinternal.ConnectionTask visibility = ((apiinternal.ConnectionTask) owner);
                // If no connection is registered for this key any longer, the result is dropped.
                apiinternal.ClientConnection connection = (apiinternal.ClientConnection) ((apiinternal.ApiManager) visibility.manager)
                        .connections.get((apiinternal.ApiKey) visibility.apiKey);
                if (connection != null) {
                    final ConnectionResult result = ((ConnectionResult) payload);
                    // When b is 0 the service is marked ready and the remote service is requested.
                    // Clients that need sign-in require an account accessor and the stored scopes;
                    // other clients use their default scopes. Any other result is reported to the
                    // connection as a failure.
                    if (result.getErrorCode() == 0) {
                        visibility.serviceReady = true;
                        api.ApiClient client = (api.ApiClient) visibility.client;
                        if (client.requiresSignIn()) {
                            if (visibility.serviceReady) {
                                com.google.android.gms.common.internal.k accessor = (com.google.android.gms.common.internal.k) visibility.accountAccessor;
                                if (accessor != null) {
                                    client.getRemoteService(accessor, (Set) visibility.scopes);
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.defaultScopes());
                            } catch (SecurityException securityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                                client.disconnect("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        connection.onConnectionFailed(result, null);
                    }
                }
                return;
            }
            case 20: {
                int flags = 0;
                // Nothing is done once the resolver has stopped, so no dialog or activity is
                // started for a host that is no longer started.
                if (!((apiinternal.ConnectionResolver) owner).started) {
                    return;
                }

                ConnectionResult result = ((apiinternal.FailedConnection) payload).result;
                // The failure carries its own resolution: start it through GoogleApiActivity
                if (result.getErrorCode() != 0 && result.getResolution() != null) {
                    apiinternal.LifecycleHook hook = (apiinternal.ConnectionResolver) owner;
                    apiinternal.LifecycleFragmentHost host = hook.fragment;
                    Activity activity = hook.getActivity();
                    PendingIntent mResolution = result.getResolution();
                    com.google.android.gms.common.internal.I_2.i(mResolution);
                    int clientId = ((apiinternal.FailedConnection) payload).clientId;
                    int requestCode = 1;
                    // Wraps the resolution in a GoogleApiActivity intent carrying the client id;
                    // the fragment host starts it with request code 1.
                    Intent intent = new Intent(activity, GoogleApiActivity.class);
                    intent.putExtra("pending_intent", mResolution);
                    intent.putExtra("failing_client_id", clientId);
                    intent.putExtra("notify_manager", false);
                    host.startActivityForResult(intent, 1);
                    return;
                }

                apiinternal.ConnectionResolver resolver = (apiinternal.ConnectionResolver) owner;
                Activity activity = resolver.getActivity();
                int errorCode = result.getErrorCode();
                // When availability offers a resolution intent for this code, a standard error
                // dialog is shown with the resolver passed along, and handling ends there.
                if (resolver.availability.getErrorResolutionIntent(activity, errorCode, null) != null) {
                    Activity dialogActivity = resolver.getActivity();
                    apiinternal.LifecycleFragmentHost host = resolver.fragment;
                    int dialogErrorCode = result.getErrorCode();
                    resolver.availability.showErrorDialog(dialogActivity, host, dialogErrorCode, (apiinternal.ConnectionResolver) owner);
                    return;
                }

                // Play services is being updated: show a progress dialog until the package is added again
                if (result.getErrorCode() == 18) {
                    availability.PlayServicesAvailability servicesAvailability = resolver.availability;
                    Activity updatingActivity = resolver.getActivity();
                    ProgressBar bar = new ProgressBar(updatingActivity, null, android.R.attr.progressBarStyleLarge);
                    bar.setIndeterminate(true);
                    bar.setVisibility(0);
                    AlertDialog.Builder builder = new AlertDialog.Builder(updatingActivity);
                    builder.setView(bar);
                    builder.setMessage(com.google.android.gms.common.internal.v.b(updatingActivity, 18));
                    builder.setPositiveButton("", null);
                    AlertDialog dialog = builder.create();
                    availability.PlayServicesAvailability.showDialog(updatingActivity, dialog, "GooglePlayServicesUpdatingDialog", resolver);
                    Context applicationContext = resolver.getActivity().getApplicationContext();
                    // A receiver for package-added broadcasts is registered so the dialog can
                    // react when the package returns.
                    dialogs.UpdateCallback callback = new dialogs.UpdateCallback(this, dialog, false);
                    IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
                    filter.addDataScheme("package");
                    receivers.UpdateReceiver receiver = new receivers.UpdateReceiver(callback);
                    int sdkInt = Build.VERSION.SDK_INT;
                    // API 33 added the registerReceiver overload that takes flags; older versions
                    // only have the two-argument form.
                    if (sdkInt >= 33) {
                        applicationContext.registerReceiver(receiver, filter, sdkInt >= 33 ? 2 : flags);
                    } else {
                        applicationContext.registerReceiver(receiver, filter);
                    }
                    // The registering context is recorded so that whichever path unregisters the
                    // receiver uses the same context.
                    receiver.context = applicationContext;
                    // The update may already be over by the time the receiver is registered. In
                    // that case the failure is cleared, message 3 is sent to the manager's
                    // handler, the dialog is closed and the receiver is removed straight away.
                    if (!availability.PlayServicesUtil.isUpdating(applicationContext)) {
                        resolver.failedConnection.set(null);
                        Handler handler = resolver.apiManager.handler;
                        handler.sendMessage(handler.obtainMessage(3));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Unregistering and clearing the context under the receiver's lock means
                        // that only the first of any competing cleanups unregisters.
                        synchronized (receiver) {
                            Context registeredContext = (Context) receiver.context;
                            if (registeredContext != null) {
                                registeredContext.unregisterReceiver(receiver);
                            }
                            receiver.context = null;
                        }
                    }
                    return;
                }

                int clientId = ((apiinternal.FailedConnection) payload).clientId;
                // Fallback for codes with no resolution and no dialog: the stored failure is
                // cleared and the result is reported to the manager with the failing client id.
                resolver.failedConnection.set(null);
                resolver.apiManager.reportFailure(result, clientId);
                return;
            }
            case 21:
                // Keeps the end icon's checked state and the delegate's popupShowing flag in step
                // with whether the dropdown popup is actually showing.
                final boolean isPopupShowing = ((AutoCompleteTextView) payload).isPopupShowing();
                ((textfield.DropdownDelegate) ((textfield.DropdownToggle) owner).delegate).setEndIconChecked(isPopupShowing);
                ((textfield.DropdownDelegate) ((textfield.DropdownToggle) owner).delegate).popupShowing = isPopupShowing;
                return;
            case 22: {
                final Set references = (Set) owner;
                ReferenceQueue queue = (ReferenceQueue) payload;
                // The loop runs until the owner set is empty, but it checks only after each remove
                // returns, so it keeps blocking until another reference is enqueued.
                while (!references.isEmpty()) {
                    try {
                        cleanup.CleanupReference reference = ((cleanup.CleanupReference) queue.remove());
                        // Only references still present in their registry are handled. remove
                        // returns false for a reference already taken out, so each cleanup action
                        // runs at most once.
                        if (!reference.registry.remove(reference)) {
                            continue;
                        }

                        reference.clear();
                        reference.action.run();
                    } catch (InterruptedException ignored) {
                    }
                }
                return;
            }
            case 23: {
                sequencing.SequentialExecutor executor = ((sequencing.SequentialExecutor) payload);
                // Claims the executor by installing the current thread as its running thread. The
                // check passed to I_2.l is whether no thread held it before.
                com.google.android.gms.common.internal.I_2.l((Thread) ((AtomicReference) executor.runningThread)
                        .getAndSet(Thread.currentThread()) == null);
                Runnable task = (Runnable) this.owner;
                try {
                    task.run();
                } catch (Throwable failure) {
                    // On failure the running thread is still released and the queue drained. A
                    // second error from that cleanup is attached as suppressed, so the task's
                    // original error is the one rethrown.
                    try {
                        ((AtomicReference) executor.runningThread).set(null);
                        executor.drain();
                    } catch (Throwable suppressed) {
                        failure.addSuppressed(suppressed);
                    }
                    throw failure;
                }
                ((AtomicReference) executor.runningThread).set(null);
                executor.drain();
                return;
            }
            default: {
                ArrayList additions = ((ArrayList) payload);

                // Each holder is recorded in addAnimations before its fade to full opacity starts,
                // and a FadeInListener is attached with the animator's addDuration.
                for (Object item : additions) {
                    recycler.ItemHolder holder = (recycler.ItemHolder) item;
                    View itemView = holder.itemView;
                    ViewPropertyAnimator animation = itemView.animate();
                    ((recycler.FadeItemAnimator) owner).addAnimations.add(holder);
                    animation.alpha(1.0F)
                            .setDuration(((recycler.FadeItemAnimator) owner).addDuration)
                            .setListener(new recycler.FadeInListener(((recycler.FadeItemAnimator) owner), holder, itemView, animation))
                            .start();
                }

                // The batch list is emptied and removed from additionsList once all of its
                // animations have been started.
                additions.clear();
                ((recycler.FadeItemAnimator) owner).additionsList.remove(additions);
            }
        }

    }
}
