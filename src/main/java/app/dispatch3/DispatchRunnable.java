/*
 * Runs one of many unrelated callbacks, chosen by the kind passed at construction: run() switches
 * on kind and casts arg and target to the types that branch expects. The branches deliver future
 * and task results to listeners and time out IPC requests. They also drain a serial task queue,
 * batch dispatcher tasks, resolve file-picker results, attach a camera preview and start
 * item-change animations. Kinds 9 and 17 overwrite arg with the task they are currently running,
 * and toString reads that value. Callers must pass objects whose runtime types match the casts for
 * their kind, or run throws ClassCastException.
 */
package app.dispatch3;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.datastore.preferences.protobuf.d0_2;
import androidx.work.impl.model.WorkSpec;

import apiclient.ServiceClient;

import app.animation.ImageQuizMetadataTracker;
import app.core.PickerFiles;
import logging.SdkLogger;
import androidx.work.impl.model.WorkSpecKt;
import app.media.BackgroundExecutor;
import telemetry.TelemetryEntry;
import app.dorralix.Story2;
import app.scanning.helpers.FutureResults;
import app.scanning.helpers.ModelType;
import app.scanning.helpers.ScanEvent;
import app.scanning.helpers.ScanLogger;
import app.scanning.helpers.ScanOptionsInfo;
import app.story.view.StoryLayout;

import async.ExceptionHandling;
import async.ResumableTask;

import auth.AuthDispatch;
import auth.AuthListener;
import auth.AuthOutcome;
import auth.AuthState;

import barcode.FormatCache;
import barcode.ValueCache;

import barcodescan.OptionsMapper;
import barcodescan.ScannerSession;

import barcodeview.ScannerFrameView;

import binding.ViewBinding;

import bridge.adapter.ReplyCallback;
import bridge.adapter.WorkRegistry;

import browsertabs.SessionCallbackRelay;

import camerafocus.FocusCallbackAdapter;

import camerarunners.PreviewRunnable;

import camerautil.CameraHandle;

import contexts.BlankContext;

import apiinternal.ConnectionTask;

import dispatching.BoundedDispatcher;

import events.EventEmitter;

import exec.ImmediateExecutor;

import filepicker.PickedFile;
import filepicker.PickerDelegate;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import fontrequest.FontRequestState;

import futures.FailureAccessible;

import holders.ValueHolder;

import imageexec.CallbackExecutors;

import imageload.CallbackEntry;
import imageload.CallbackFailedException;
import imageload.CallbackRegistry;
import imageload.LoadJob;

import imagerequest.ImageRequest;
import imagerequest.ResourceListener;

import ipc.MessengerConnection;
import ipc.PendingRequest;

import jobs.DispatchTask;

import listanim.ChangeAnimationListener;
import listanim.ChangeAnimator;
import listanim.ChangeRecord;
import recycler.ItemHolder;

import logtasks.LogTask;

import pdfbridge.PageErrorBridge;

import pdfchannel.PdfController;

import pdfview.PageErrorNotifier;

import recreate.StopMethods;

import relay.InputForwarder;

import scannerview.CameraOpenTask;
import scannerview.CameraReadyListener;
import scannerview.FinderOverlay;
import scannerview.PreviewSurface;

import scanning.ScannerBase;

import scheduling.ConstrainedScheduler;

import sequential.OrderedExecutor;
import sequential.WorkerState;

import signals.Signal;

import signin.ClientBuilder;

import signinresp.SignInReply;

import tasks.ContinuationTask;
import tasks.ExecutorHolder;
import tasks.PendingTask;
import tasks.SuccessDispatch;
import tasks.SuccessListener;
import tasks.TaskCompleter;

import telemetry.TelemetryEvent;

import textfields.ClearTextDelegate;
import textfields.EndIconHost;
import textfields.PasswordToggleDelegate;

import textutil.Concat;

import futures.SettableResult;

import com.github.barteksc.pdfviewer.exception.PageRenderingException;
import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.common.ConnectionResult;
import signin.zact;
import com.google.android.gms.common.internal.B_2;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.I_2;
import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.pelteno.insider.E0_2;
import com.pelteno.insider.F0_2;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderAmplificationService;
import com.pelteno.insider.InsiderEvent;
import com.pelteno.insider.InsiderUser;
import com.pelteno.insider.LogMessage;
import com.pelteno.insider.RequestSender;
import com.pelteno.insider.RequestType;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable that performs one of several tasks, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 25 have their own cases, and any other value falls
     * to the default branch that starts change animations.
     */
    public final int kind;
    /**
     * Not final because kinds 9 and 17 reuse it to hold the task currently running or about to
     * run.
     */
    public Object arg;
    public final Object target;

    /**
     * Stores the three values unchanged; no checking is done, so a mismatch with kind only shows
     * up when run() casts them.
     */
    public DispatchRunnable(int kind, Object arg, Object target) {
        this.kind = kind;
        this.arg = arg;
        this.target = target;
    }

    /** Overload that takes the target before the argument. */
    public DispatchRunnable(int kind, Object target, Object arg, boolean targetFirst) {
        // Stores the same three fields as the other constructor; only the parameter order differs.
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fixes kind 17, the queue worker. arg stays null until drainQueue polls a task, so toString
     * reports the worker state until then.
     */
    public DispatchRunnable(OrderedExecutor forwardingRunnable) {
        this.kind = 17;
        this.target = forwardingRunnable;
    }

    /**
     * Looks up the work spec for the id held in arg, first among foreground workers and then among
     * enqueued ones. A spec that has constraints is then registered with the scheduler and the
     * tracker is given the whole constrained set.
     */
    private final void updateConstrainedWork() {
        WorkSpec workSpec;
        WorkRegistry registry = ((ConstrainedScheduler) this.target).workManager.workRegistry;
        String str = (String) this.arg;
        // The registry lock is held only for the lookup and released before the scheduler lock is
        // taken, so the two locks are never nested here.
        synchronized (registry.lock) {
            ReplyCallback worker = (ReplyCallback) registry.foregroundWorkers.get(str);
            if (worker == null) {
                worker = (ReplyCallback) registry.enqueuedWorkers.get(str);
            }
            workSpec = worker != null ? worker.workSpec : null;
        }
        // Work without constraints, or an id no longer in either map, is ignored here.
        if (workSpec != null && workSpec.hasConstraints()) {
            Object obj = this.target;
            synchronized (((ConstrainedScheduler) obj).lock) {
                ((ConstrainedScheduler) obj).specsById.put(WorkSpecKt.generationalId(workSpec), workSpec);
                ((ConstrainedScheduler) this.target).constrainedSpecs.add(workSpec);
                // The tracker gets the full constrained list, not just the new spec, and this
                // happens under the scheduler lock so the list cannot change during the replace.
                Object obj2 = this.target;
                ((ConstrainedScheduler) obj2).tracker.replace(((ConstrainedScheduler) obj2).constrainedSpecs);
            }
        }
    }

    /**
     * arg is the connection and target the pending request; only the request id is used. The
     * request is looked up again under the connection lock, so a response that already arrived and
     * removed it turns the timeout into a no-op.
     */
    private final void timeoutRequest() {
        MessengerConnection connection = (MessengerConnection) this.arg;
        int i = ((PendingRequest) this.target).requestId;
        synchronized (connection) {
            PendingRequest request = (PendingRequest) connection.pendingRequests.get(i);
            // A null entry means the request already finished or was removed, so nothing is failed
            // twice.
            if (request != null) {
                Log.w("MessengerIpcClient", "Timing out request: ".concat(String.valueOf(i)));
                // Removing before failing means a response arriving later no longer matches an
                // entry. unbindIfIdle runs last so the connection is checked only after this
                // request is gone.
                connection.pendingRequests.remove(i);
                request.fail(new Exception("Timed out waiting for response", null));
                connection.unbindIfIdle();
            }
        }
    }

    /**
     * Drops one reference to the scanner and, when the count reaches zero, releases the detector,
     * logs a close event and marks the scanner unloaded. The two caches are cleared and the
     * completer resolved on every call, even when other references remain.
     */
    private final void releaseScanner() {
        ScannerBase scanner = (ScannerBase) this.arg;
        TaskCompleter taskCompleter = (TaskCompleter) this.target;
        // Example: with a count of 2, the first release brings it to 1 and skips teardown; the
        // second brings it to 0 and releases the detector.
        int decrementAndGet = ((AtomicInteger) scanner.refCount).decrementAndGet();
        I_2.l(decrementAndGet >= 0);
        if (decrementAndGet == 0) {
            ScannerSession session = (ScannerSession) scanner;
            // Teardown runs under the session monitor so it cannot overlap other code synchronized
            // on the same session.
            synchronized (session) {
                session.detector.release();
                // released is a static field, so this flag is set for the class as a whole and not
                // for this session only.
                ScannerSession.released = true;
                TelemetryEvent event = new TelemetryEvent(9);
                // The close event reports the thick or thin model according to the session's
                // thickModel flag.
                ModelType modelType = session.thickModel ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
                ScanLogger logger = session.logger;
                event.modelType = modelType;
                ValueHolder holder = new ValueHolder(10, false);
                holder.value = OptionsMapper.toFormats(session.options);
                event.optionsInfo = new ScanOptionsInfo(holder);
                TelemetryEntry rtspHolder = new TelemetryEntry(event, 0);
                ScanEvent scanEvent = ScanEvent.ON_DEVICE_BARCODE_CLOSE;
                String sessionTag = logger.sessionTag();
                // The log task is posted to the background executor, so releasing does not wait
                // for logging to finish.
                BackgroundExecutor.INSTANCE.execute(new LogTask(logger, rtspHolder, scanEvent, sessionTag, 1));
            }
            ((AtomicBoolean) scanner.loaded).set(false);
        }
        // These caches are static and cleared on every call, whatever the remaining reference
        // count.
        FormatCache.entries.clear();
        ValueCache.entries.clear();
        // The completer gets a null result; callers only learn that the release finished.
        taskCompleter.setResult(null);
    }

    /**
     * Runs queued tasks in order on the calling thread until the queue is empty. The worker is
     * claimed only if it is not already RUNNING, and runCount grows by one per successful claim.
     */
    public void drainQueue() {
        boolean hasSetRunning = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                synchronized (((OrderedExecutor) this.target).queue) {
                    // Only the first pass claims the worker; later passes just poll the next task.
                    if (!hasSetRunning) {
                        OrderedExecutor executor = (OrderedExecutor) this.target;
                        WorkerState state = executor.workerState;
                        // Another drainer is active, so this one leaves without touching the
                        // queue. At most one loop drains the queue at a time.
                        if (state == WorkerState.RUNNING) {
                            return;
                        }
                        executor.runCount += 1L;
                        executor.workerState = WorkerState.RUNNING;
                        hasSetRunning = true;
                    }
                    // Polling and switching to IDLE happen in the same critical section, so the
                    // queue contents and the worker state always change together.
                    if ((this.arg = (Runnable) ((OrderedExecutor) this.target).queue.poll()) == null) {
                        ((OrderedExecutor) this.target).workerState = WorkerState.IDLE;
                        return;
                    }
                }
                // Clearing the interrupt flag before each task keeps one task's interrupt from
                // reaching the next. The OR keeps a record that an interrupt happened.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.arg).run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged and the loop goes on to the next task. Errors
                    // are not caught here and reach case 17 in run().
                    OrderedExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) this.arg, e);
                } finally {
                    // Clearing arg after each task makes toString report the worker state, not a
                    // task that already finished.
                    this.arg = null;
                }
            }
        } finally {
            // Restore the interrupt flag cleared while running tasks
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public String toString() {
        // Kind 17 describes the worker, kind 0 formats the callback through the ViewBinding
        // helper, and all other kinds use the default Object text.
        int i = this.kind;
        if (i != 0) {
            if (i != 17) {
                return super.toString();
            }
            Runnable runnable = (Runnable) this.arg;
            // Shows the running task while one is in progress, otherwise the worker state, for
            // example SequentialExecutorWorker{state=IDLE}.
            return runnable != null ? "SequentialExecutorWorker{running=" + runnable + "}" : "SequentialExecutorWorker{state=" + String.valueOf(((OrderedExecutor) this.target).workerState) + "}";
        }
        ViewBinding viewBinding = new ViewBinding(DispatchRunnable.class.getSimpleName());
        j2_2 valueHolder = new j2_2(2, false);
        ((j2_2) viewBinding.lastHolder).c_2 = valueHolder;
        viewBinding.lastHolder = valueHolder;
        valueHolder.b = (ResultCallback) this.target;
        return viewBinding.toString();
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case reads arg and target as the types that case expects. Most cases return right
        // after delivering a single call.
        switch (this.kind) {
            case 0: {
                // target is the callback and arg the future whose outcome is passed to it.
                ResultCallback callback = (ResultCallback) this.target;
                Future future = (Future) this.arg;
                if (future instanceof FailureAccessible) {
                    ResultFuture resultFuture = (ResultFuture) ((FailureAccessible) future);
                    if (resultFuture instanceof TrustedResultFuture) {
                        Object obj = resultFuture.value;
                        if (obj instanceof FailureHolder) {
                            ((FailureHolder) obj).getClass();
                        }
                    }
                }
                Object result;
                try {
                    // Any failure while getting the result goes to onFailure. ExecutionException
                    // is unwrapped so the callback sees the original cause.
                    result = FutureResults.awaitDone(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable th2) {
                    callback.onFailure(th2);
                    return;
                }
                // Called outside the try, so an exception thrown by onSuccess propagates instead
                // of also reaching onFailure.
                callback.onSuccess(result);
                return;
            }
            case 1: {
                StoryLayout storyLayout = (StoryLayout) this.arg;
                // The error hook is optional; the story's metadata is set on the tracker whether
                // or not the hook exists.
                if (storyLayout.getOnError() != null) {
                    storyLayout.getOnError().invoke(storyLayout.getAdapter(), (Story2) this.target);
                }
                ((ImageQuizMetadataTracker) storyLayout.getCache().getValue()).setMetadata((Story2) this.target);
                return;
            }
            case 2:
                ((InputForwarder) this.target).sink.input(this.arg);
                return;
            case 3: {
                // A page-rendering failure goes to the bridge as an onPageError call whose map
                // holds the page number and the cause text. With no bridge registered it is only
                // logged.
                ValueHolder renderingHandler = ((PageErrorNotifier) this.target).view.callbacks;
                PageRenderingException exception = (PageRenderingException) this.arg;
                int i = exception.page;
                Throwable cause = exception.getCause();
                PageErrorBridge bridge = (PageErrorBridge) renderingHandler.value;
                if (bridge != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("page", Integer.valueOf(i));
                    hashMap.put("error", cause.toString());
                    ((PdfController) bridge.controller).channel.invokeMethod("onPageError", hashMap);
                    return;
                }
                Log.e("h", "Cannot open page " + exception.page, exception.getCause());
                return;
            }
            case 4: {
                AuthState state = ((AuthDispatch) this.target).state;
                // The listener is created on first use, so the success is delivered even when none
                // was set before.
                if (state.listener == null) {
                    state.listener = new AuthListener();
                }
                // arg holds the authentication outcome passed to the listener.
                state.listener.onAuthenticationSucceeded((AuthOutcome) this.arg);
                return;
            }
            case 5:
                ((SessionCallbackRelay) this.target).clientCallback.onWarmupCompleted((Bundle) this.arg);
                return;
            case 6:
                ((ResumableTask) this.arg).complete((Signal) this.target);
                return;
            case 7: {
                ImageRequest request = (ImageRequest) ((ResourceListener) this.arg);
                // The recycle check runs before any lock is taken. Then the request lock is taken
                // before the job lock, which fixes the order in which the two are acquired here.
                request.verifier.checkNotRecycled();
                synchronized (request.lock) {
                    synchronized ((LoadJob) this.target) {
                        CallbackRegistry registry = ((LoadJob) this.target).callbacks;
                        ResourceListener listener = (ResourceListener) this.arg;
                        // A lookup entry is built for the listener with the direct executor and
                        // checked against the registered entries. A listener no longer registered
                        // gets no resource, but the pending count is still decremented.
                        CallbackEntry entry = new CallbackEntry(listener, CallbackExecutors.direct);
                        if (registry.entries.contains(entry)) {
                            ((LoadJob) this.target).resource.acquire();
                            LoadJob job = (LoadJob) this.target;
                            ResourceListener readyListener = (ResourceListener) this.arg;
                            try {
                                ((ImageRequest) readyListener).onResourceReady(job.resource, job.sourceKind);
                            } catch (Throwable th3) {
                                // Any failure in the listener is rethrown wrapped in
                                // CallbackFailedException.
                                throw new CallbackFailedException(th3);
                            }
                            ((LoadJob) this.target).removeCallback((ResourceListener) this.arg);
                        }
                        ((LoadJob) this.target).decrementPending();
                    }
                }
                return;
            }
            case 8:
                try {
                    // This case always fails the future in arg. The exception is thrown and caught
                    // so that it carries a stack trace.
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                } catch (Throwable th4) {
                    ((SettableResult) this.arg).setException(th4);
                    return;
                }
            case 9: {
                // Runs the task in arg, then keeps pulling tasks from the dispatcher. It returns
                // when none are left, or hands itself back for a new dispatch once the batch limit
                // is reached and a dispatch is needed.
                int i2 = 0;
                BoundedDispatcher dispatcher;
                do {
                    try {
                        ((Runnable) this.arg).run();
                    } catch (Throwable th5) {
                        // A failing task is reported to the handler with the blank context, and
                        // the loop moves on to the next task.
                        ExceptionHandling.handle(th5, BlankContext.instance);
                    }
                    dispatcher = (BoundedDispatcher) this.target;
                    Runnable next = dispatcher.nextTask();
                    if (next == null) {
                        return;
                    }
                    // The next task is stored in arg, so if this runnable is dispatched again it
                    // starts with that task.
                    this.arg = next;
                    // After 16 tasks, hand the rest back to the delegate if it needs a dispatch
                } while (++i2 < 16 || !dispatcher.delegate.isDispatchNeeded(dispatcher));
                // Example: with 40 tasks queued and a dispatch needed, 16 run here and this same
                // runnable is dispatched again to run the rest. If no dispatch is needed, all 40
                // run in this loop.
                dispatcher.delegate.dispatch(dispatcher, this);
                return;
            }
            case 10: {
                // Applies the continuation to the completed task in arg and chains the
                // continuation task to the task it returns.
                ContinuationTask continuationTask = (ContinuationTask) this.target;
                PendingTask next;
                try {
                    next = (PendingTask) continuationTask.continuation.then((PendingTask) this.arg);
                } catch (RuntimeExecutionException e2) {
                    // Only an Exception cause can be unwrapped; any other cause leaves the wrapper
                    // itself as the failure.
                    if (e2.getCause() instanceof Exception) {
                        continuationTask.result.setException((Exception) e2.getCause());
                        return;
                    } else {
                        continuationTask.result.setException(e2);
                        return;
                    }
                } catch (Exception e3) {
                    continuationTask.result.setException(e3);
                    return;
                }
                // A null task from the continuation is turned into a NullPointerException failure,
                // not passed on.
                if (next == null) {
                    continuationTask.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The immediate executor runs the three listeners on whichever thread completes
                // the returned task.
                ImmediateExecutor executor = ExecutorHolder.immediate;
                next.addSuccessListener(executor, continuationTask);
                next.addFailureListener(executor, continuationTask);
                next.addCanceledListener(executor, continuationTask);
                return;
            }
            case 11:
                // The listener is read and called under the lock, so it cannot be cleared partway
                // through. A null listener means none is set, and nothing is delivered.
                synchronized (((SuccessDispatch) this.target).lock) {
                    SuccessListener listener = (SuccessListener) ((SuccessDispatch) this.target).listener;
                    if (listener != null) {
                        listener.onSuccess(((PendingTask) this.arg).getResult());
                    }
                }
                return;
            // Hands the event in arg to the target object.
            case 12:
                ((com.pelteno.insider.m_2) this.target).O((InsiderEvent) this.arg);
                return;
            case 13: {
                // Starts event dispatch for the current user on the emitter's executor, then
                // finishes the job.
                InsiderAmplificationService service = (InsiderAmplificationService) this.target;
                EventEmitter eventEmitter = new EventEmitter(service.getApplicationContext(), 9);
                InsiderUser currentUser = Insider.Instance.getCurrentUser();
                DispatchTask task = new DispatchTask(13, eventEmitter, currentUser, false);
                ((ExecutorService) eventEmitter.executor).execute(task);
                // Logging happens right after the dispatch task is submitted, not after it
                // completes.
                SdkLogger.log(LogMessage.insiderAmplificationServiceRunAndReschedule, 4);
                // Passing true to jobFinished asks the job scheduler to reschedule, so this job
                // runs again.
                service.jobFinished((JobParameters) this.arg, true);
                return;
            }
            case 14: {
                // The log array in arg is logged locally, then sent together with the partner name
                // under the key logs.
                EventEmitter eventEmitter2 = (EventEmitter) this.target;
                JSONArray jSONArray = (JSONArray) this.arg;
                try {
                    SdkLogger.log(LogMessage.insiderLogService, 4, jSONArray.toString());
                    RequestSender.deliver(E0_2.a0((Context) eventEmitter2.context, "insider_logging"), new JSONObject().put("partner_name", F0_2.b).put("logs", jSONArray), (Context) eventEmitter2.context, false, RequestType.LOGGING);
                    return;
                } catch (Exception e4) {
                    // Any failure is stored through putException and not thrown, so a failed
                    // upload never escapes run().
                    Insider.Instance.putException(e4);
                    return;
                }
            }
            case 15:
                updateConstrainedWork();
                return;
            case 16: {
                RuntimeException failure;
                try {
                    // Stops through reflection, calling the stop method on arg with target and
                    // false. The variant that takes a reason string is used when available,
                    // otherwise the one without it.
                    Method method = StopMethods.withReason;
                    Object obj2 = this.target;
                    Object obj3 = this.arg;
                    if (method != null) {
                        method.invoke(obj3, obj2, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        StopMethods.withoutReason.invoke(obj3, obj2, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e5) {
                    // RuntimeExceptions are held for the check below; any other throwable is only
                    // logged.
                    failure = e5;
                } catch (Throwable th6) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th6);
                    return;
                }
                // Comparing getClass excludes subclasses. Only a plain RuntimeException whose
                // message starts with Unable to stop is rethrown; all others are dropped.
                if (failure.getClass() == RuntimeException.class && failure.getMessage() != null && failure.getMessage().startsWith("Unable to stop")) {
                    throw failure;
                }
                return;
            }
            case 17:
                try {
                    // Errors escape drainQueue, and only those are handled below.
                    drainQueue();
                    return;
                } catch (Error e6) {
                    // The worker state goes back to IDLE before the Error is rethrown, so a dead
                    // worker does not stay marked RUNNING and block later drains.
                    synchronized (((OrderedExecutor) this.target).queue) {
                        ((OrderedExecutor) this.target).workerState = WorkerState.IDLE;
                        throw e6;
                    }
                }
            case 18: {
                // Turns the picker's result intent into a list of picked files or a directory
                // path, and finishes the delegate with either success or an error.
                PickerDelegate delegate = (PickerDelegate) this.target;
                Intent intent = (Intent) this.arg;
                if (intent == null) {
                    delegate.finishWithError("unknown_activity", "Unknown activity error, please fill an issue.");
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // Clip data means several items were picked. Each one is converted in turn, and
                // the list is reported even if it ends up empty.
                if (intent.getClipData() != null) {
                    for (int i3 = 0; i3 < intent.getClipData().getItemCount(); i3++) {
                        Uri uri = intent.getClipData().getItemAt(i3).getUri();
                        // Compression applies only to image picks with compression enabled and a
                        // quality above zero; a quality of 0 turns it off.
                        if (Objects.equals(delegate.fileType, "image/*") && delegate.compressEnabled && delegate.compressionQuality > 0) {
                            uri = PickerFiles.compressImage(uri, delegate.compressionQuality, delegate.context.getApplicationContext());
                        }
                        PickedFile pickedFile = PickerFiles.toPickedFile(delegate.context, uri, delegate.loadData);
                        // Items that cannot be converted are skipped without an error, so fewer
                        // files than were picked may be reported.
                        if (pickedFile != null) {
                            arrayList.add(pickedFile);
                            Log.d("FilePickerDelegate", "[MultiFilePick] File #" + i3 + " - URI: " + uri.getPath());
                        }
                    }
                    delegate.finishWithSuccess(arrayList);
                    return;
                } else if (intent.getData() != null) {
                    Uri data = intent.getData();
                    if (Objects.equals(delegate.fileType, "image/*") && delegate.compressEnabled && delegate.compressionQuality > 0) {
                        data = PickerFiles.compressImage(data, delegate.compressionQuality, delegate.context.getApplicationContext());
                    }
                    // A directory pick delivers a tree URI, which is rebuilt as a document URI
                    // before its path is worked out.
                    if (delegate.fileType.equals("dir")) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        Uri buildDocumentUriUsingTree = DocumentsContract.buildDocumentUriUsingTree(data, DocumentsContract.getTreeDocumentId(data));
                        Log.d("FilePickerDelegate", "[SingleFilePick] File URI:" + buildDocumentUriUsingTree.toString());
                        String str;
                        // Before API 30, for the downloads provider: the id downloads gives the
                        // public Downloads directory, and ids matching the pattern append the
                        // display name. An id with the raw prefix uses the text after the first
                        // colon, and any other id gives null.
                        if (sdkInt < 30 && "com.android.providers.downloads.documents".equals(buildDocumentUriUsingTree.getAuthority())) {
                            String documentId = DocumentsContract.getDocumentId(buildDocumentUriUsingTree);
                            str = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                            if (!documentId.equals("downloads")) {
                                if (documentId.matches("^ms[df]\\:.*")) {
                                    str = d0_2.g(str, "/", PickerFiles.getDisplayName(delegate.context, buildDocumentUriUsingTree));
                                } else if (documentId.startsWith("raw:")) {
                                    // Example: raw:/storage/emulated/0/Download/x yields
                                    // /storage/emulated/0/Download/x. Only the text up to a second
                                    // colon is kept.
                                    str = documentId.split(":")[1];
                                } else {
                                    str = null;
                                }
                            }
                        } else {
                            Context context = delegate.context;
                            String[] split2 = DocumentsContract.getTreeDocumentId(buildDocumentUriUsingTree).split(":");
                            // Tree ids have the form volume:relative. The part before the colon
                            // names the volume matched below, and a missing part gives null.
                            String volumeId = split2.length > 0 ? split2[0] : null;
                            // Find the mount path of the storage volume that holds the tree
                            volumeLookup: {
                                // The volume list and its accessors are reached by reflection. A
                                // match breaks out of the labeled block, which skips the
                                // assignments of null that follow.
                                try {
                                    StorageManager storageManager = (StorageManager) context.getSystemService("storage");
                                    Class<?> cls = Class.forName("android.os.storage.StorageVolume");
                                    Method method2 = storageManager.getClass().getMethod("getVolumeList", new Class[0]);
                                    Method method3 = cls.getMethod("getUuid", new Class[0]);
                                    Method method4 = cls.getMethod("isPrimary", new Class[0]);
                                    Object invoke = method2.invoke(storageManager, new Object[0]);
                                    if (invoke == null) {
                                        str = null;
                                    } else {
                                        int length = Array.getLength(invoke);
                                        for (int i4 = 0; i4 < length; i4++) {
                                            Object volume = Array.get(invoke, i4);
                                            String uuid = (String) method3.invoke(volume, new Object[0]);
                                            if (Boolean.TRUE.equals(method4.invoke(volume, new Object[0])) && "primary".equals(volumeId)) {
                                                str = PickerFiles.getVolumePath(cls, volume);
                                                break volumeLookup;
                                            }
                                            // A volume matches when its UUID equals the volume id
                                            // taken from the tree id.
                                            if (uuid != null && uuid.equals(volumeId)) {
                                                str = PickerFiles.getVolumePath(cls, volume);
                                                break volumeLookup;
                                            }
                                        }
                                        str = null;
                                    }
                                } catch (Exception unused) {
                                    // Any reflection failure gives a null path, which becomes the
                                    // separator below.
                                    str = null;
                                }
                            }
                            if (str == null) {
                                // With no volume path found, the result is the root separator and
                                // not an error.
                                str = File.separator;
                            } else {
                                String separator = File.separator;
                                if (str.endsWith(separator)) {
                                    str = d0_2.y(1, 0, str);
                                }
                                // The relative part after the colon is appended to the volume
                                // path, with trailing separators removed from both first.
                                String[] split3 = DocumentsContract.getTreeDocumentId(buildDocumentUriUsingTree).split(":");
                                String subPath;
                                // A tree id with no part after the colon, such as primary alone,
                                // leaves the separator as the sub-path.
                                if (split3.length < 2 || (subPath = split3[1]) == null) {
                                    subPath = separator;
                                }
                                if (subPath.endsWith(separator)) {
                                    subPath = d0_2.y(1, 0, subPath);
                                }
                                // An empty sub-path leaves the volume path as the result. A
                                // sub-path that starts with the separator is joined directly;
                                // otherwise a separator is inserted between the two.
                                if (subPath.length() > 0) {
                                    if (subPath.startsWith(separator)) {
                                        str = Concat.join(str, subPath);
                                    } else {
                                        str = d0_2.g(str, separator, subPath);
                                    }
                                }
                            }
                        }
                        // A directory pick finishes with a single path string, not a list.
                        if (str != null) {
                            delegate.finishWithSuccess(str);
                            return;
                        }
                        delegate.finishWithError("unknown_path", "Failed to retrieve directory path.");
                        return;
                    } else {
                        // A single pick goes through the same conversion as a multi-pick. An empty
                        // result is reported as an error here, unlike the multi-pick path.
                        PickedFile pickedFile = PickerFiles.toPickedFile(delegate.context, data, delegate.loadData);
                        if (pickedFile != null) {
                            arrayList.add(pickedFile);
                        }
                        if (!arrayList.isEmpty()) {
                            Log.d("FilePickerDelegate", "File path:" + arrayList.toString());
                            delegate.finishWithSuccess(arrayList);
                            return;
                        }
                        delegate.finishWithError("unknown_path", "Failed to retrieve path.");
                        return;
                    }
                } else if (intent.getExtras() != null) {
                    Bundle extras = intent.getExtras();
                    // Without the selectedItems key the bundle is treated as a failed pick.
                    if (extras.keySet().contains("selectedItems")) {
                        // API 33 and later reads the list through a separate helper; older
                        // versions use the untyped getter.
                        ArrayList selectedItems = Build.VERSION.SDK_INT >= 33 ? io.flutter.embedding.engine.renderer.a_2.g(extras) : extras.getParcelableArrayList("selectedItems");
                        if (selectedItems != null) {
                            Iterator it = selectedItems.iterator();
                            int i5 = 0;
                            while (it.hasNext()) {
                                Parcelable parcelable = (Parcelable) it.next();
                                if (parcelable instanceof Uri) {
                                    Uri uri2 = (Uri) parcelable;
                                    PickedFile pickedFile = PickerFiles.toPickedFile(delegate.context, uri2, delegate.loadData);
                                    if (pickedFile != null) {
                                        arrayList.add(pickedFile);
                                        Log.d("FilePickerDelegate", "[MultiFilePick] File #" + i5 + " - URI: " + uri2.getPath());
                                    }
                                }
                                // The index grows even for entries that are not URIs, so logged
                                // numbers match positions in the original list.
                                i5++;
                            }
                        }
                        // Succeeds even when no entry could be converted, reporting an empty list.
                        delegate.finishWithSuccess(arrayList);
                        return;
                    }
                    delegate.finishWithError("unknown_path", "Failed to retrieve path from bundle.");
                    return;
                } else {
                    delegate.finishWithError("unknown_activity", "Unknown activity error, please fill an issue.");
                    return;
                }
            }
            case 19: {
                // Handles the result of opening the camera in arg. A null camera leaves the frame
                // view with no handle and builds no preview.
                com.google.android.material.datepicker.e openRequest = (com.google.android.material.datepicker.e) this.target;
                CameraReadyListener readyListener = ((CameraOpenTask) openRequest.c).listener;
                Camera camera = (Camera) this.arg;
                CameraHandle cameraHandle = null;
                if (camera != null) {
                    cameraHandle = new CameraHandle(camera, openRequest.b);
                }
                ScannerFrameView frameView = (ScannerFrameView) readyListener;
                // Focus setup is best effort: support for auto focus is recorded, continuous focus
                // is requested, and any failure only sets focusSetupFailed without stopping the
                // attach.
                if (cameraHandle != null) {
                    Camera camera2 = (Camera) cameraHandle.camera;
                    if (camera2 != null) {
                        Camera.Parameters parameters = camera2.getParameters();
                        if (parameters != null) {
                            try {
                                frameView.autoFocusSupported = parameters.getSupportedFocusModes().contains("auto");
                                parameters.setFocusMode("continuous-picture");
                                camera2.setParameters(parameters);
                            } catch (Exception unused2) {
                                frameView.focusSetupFailed = true;
                            }
                        }
                    }
                }
                // Assigned even when null, so the frame view never keeps a handle from an earlier
                // camera.
                frameView.cameraHandle = cameraHandle;
                if (cameraHandle != null) {
                    // Old children are removed first so that reattaching does not stack previews
                    // and overlays.
                    frameView.removeAllViews();
                    PreviewSurface preview = new PreviewSurface(frameView.getContext());
                    preview.previewing = true;
                    preview.autoFocus = true;
                    preview.surfaceCreated = false;
                    preview.scaleToFill = true;
                    // Defaults for a new preview; the tolerance and scaling are then overwritten
                    // with the frame view's own settings.
                    preview.aspectTolerance = 0.1f;
                    preview.autoFocusTask = new PreviewRunnable(preview, 4);
                    preview.autoFocusCallback = new FocusCallbackAdapter(preview, 1);
                    preview.cameraHandle = cameraHandle;
                    preview.previewCallback = frameView;
                    preview.handler = new Handler();
                    preview.getHolder().addCallback(preview);
                    preview.getHolder().setType(3);
                    frameView.preview = preview;
                    preview.aspectTolerance = frameView.aspectTolerance;
                    // The assignment copies scaleToFill from the frame view, and the branch uses
                    // the copied value. Without fill scaling the preview is wrapped in a centered
                    // layout with a dark background.
                    if (!(preview.scaleToFill = frameView.scaleToFill)) {
                        RelativeLayout relativeLayout = new RelativeLayout(frameView.getContext());
                        relativeLayout.setGravity(17);
                        relativeLayout.setBackgroundColor(-16777216);
                        relativeLayout.addView(frameView.preview);
                        frameView.addView(relativeLayout);
                    } else {
                        frameView.addView(preview);
                    }
                    FinderOverlay overlay = frameView.viewFinder;
                    // The viewfinder must be a View to be added as a child; anything else stops
                    // the attach with an exception.
                    if (!(overlay instanceof View)) {
                        throw new IllegalArgumentException("IViewFinder object returned by 'createViewFinderView()' should be instance of android.view.View");
                    }
                    frameView.addView((View) overlay);
                    FinderOverlay overlay2 = frameView.viewFinder;
                    overlay2.setupOverlay();
                    overlay2.invalidate();
                    // A flash state chosen before the camera was ready is applied now; null means
                    // none was requested.
                    Boolean flashState = frameView.flashState;
                    if (flashState != null) {
                        frameView.setFlash(flashState);
                    }
                    // Called last, after the preview, overlay and flash are in place.
                    frameView.onCameraAttached();
                    return;
                }
                return;
            }
            case 20: {
                FontRequestCallback typefaceCallback = (FontRequestCallback) ((FontRequestState) this.arg).callback;
                // The font request may have no callback, in which case the typeface is dropped.
                if (typefaceCallback != null) {
                    typefaceCallback.onTypefaceRetrieved((Typeface) this.target);
                    return;
                }
                return;
            }
            case 21:
                // Fails the pending request if it is still outstanding.
                timeoutRequest();
                return;
            case 22: {
                ClientBuilder clientBuilder = zact.s;
                // Handles the sign-in reply in arg. Every outcome ends by disconnecting the
                // target's client.
                SignInReply reply = (SignInReply) this.arg;
                ConnectionResult connectionResult = reply.result;
                boolean z2 = connectionResult.getErrorCode() == 0;
                zact zactVar = (zact) this.target;
                // On success, the account response must also succeed. Then the account accessor
                // and scopes are stored, and the remote service is requested right away only if
                // already connected.
                if (z2) {
                    B_2 accountResponse = reply.accountResponse;
                    I_2.i(accountResponse);
                    ConnectionResult connectionResult2 = accountResponse.c;
                    if (connectionResult2.getErrorCode() == 0) {
                        ConnectionTask controlsVisibility = zactVar.r;
                        IBinder iBinder = accountResponse.b;
                        IAccountAccessor accountAccessor;
                        if (iBinder == null) {
                            accountAccessor = null;
                        } else {
                            accountAccessor = IAccountAccessor.Stub.asInterface(iBinder);
                        }
                        Set set;
                        // A missing accessor or missing scopes counts as a failed sign-in, even
                        // though the reply itself succeeded.
                        if (accountAccessor != null && (set = zactVar.o) != null) {
                            controlsVisibility.accountAccessor = accountAccessor;
                            controlsVisibility.scopes = set;
                            // When not yet connected, the stored accessor and scopes stay set on
                            // the controls object for later use.
                            if (controlsVisibility.serviceReady) {
                                ((ServiceClient) controlsVisibility.client).getRemoteService(accountAccessor, set);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            // The failure is reported with a newly built ConnectionResult; this
                            // branch then still reaches the common disconnect.
                            controlsVisibility.onSignInFailed(new ConnectionResult(4));
                        }
                    } else {
                        String valueOf = String.valueOf(connectionResult2);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                        zactVar.r.onSignInFailed(connectionResult2);
                        // This branch disconnects and returns early; the other branches disconnect
                        // at the end of the case.
                        zactVar.q.disconnect();
                        return;
                    }
                } else {
                    zactVar.r.onSignInFailed(connectionResult);
                }
                zactVar.q.disconnect();
                return;
            }
            // Detaches the clear-text delegate's watcher from the field in arg.
            case 23:
                ((EditText) this.arg).removeTextChangedListener(((ClearTextDelegate) ((EndIconHost) this.target).delegate).watcher);
                return;
            // Same as case 23, for the password-toggle delegate's watcher.
            case 24:
                ((EditText) this.arg).removeTextChangedListener(((PasswordToggleDelegate) ((EndIconHost) this.target).delegate).watcher);
                return;
            case 25:
                // Releases one reference to the scanner in arg and resolves the completer in
                // target.
                releaseScanner();
                return;
            default: {
                // Starts the change animations for one pending batch. The old view moves by the
                // record's delta and fades out, and the new view returns from its offset to its
                // resting place and fades in.
                ArrayList arrayList2 = (ArrayList) this.arg;
                Iterator it2 = arrayList2.iterator();
                ChangeAnimator changeAnimator = (ChangeAnimator) this.target;
                while (it2.hasNext()) {
                    ChangeRecord record = (ChangeRecord) it2.next();
                    ItemHolder oldHolder = record.oldHolder;
                    View view2 = oldHolder == null ? null : oldHolder.itemView;
                    ItemHolder newHolder = record.newHolder;
                    View view = null;
                    if (newHolder != null) {
                        view = newHolder.itemView;
                    }
                    // Both holders are added to changeAnimations when their animation starts; the
                    // listeners given to each animation receive the record and view.
                    ArrayList arrayList3 = changeAnimator.changeAnimations;
                    long j = changeAnimator.changeDuration;
                    if (view2 != null) {
                        ViewPropertyAnimator animate = view2.animate().setDuration(j);
                        arrayList3.add(record.oldHolder);
                        // Example: fromX 0 and toX 100 move the old view 100 pixels right while it
                        // fades to transparent.
                        animate.translationX(record.toX - record.fromX);
                        animate.translationY(record.toY - record.fromY);
                        animate.alpha(0.0f).setListener(new ChangeAnimationListener(changeAnimator, record, animate, view2, 0)).start();
                    }
                    if (view != null) {
                        ViewPropertyAnimator animate2 = view.animate();
                        arrayList3.add(record.newHolder);
                        // The new view animates its translation back to zero and its alpha to 1,
                        // using the same duration as the old view.
                        animate2.translationX(0.0f).translationY(0.0f).setDuration(j).alpha(1.0f).setListener(new ChangeAnimationListener(changeAnimator, record, animate2, view, 1)).start();
                    }
                }
                // The batch is cleared and removed from pendingChanges, so the same records are
                // never animated twice.
                arrayList2.clear();
                changeAnimator.pendingChanges.remove(arrayList2);
                return;
            }
        }
    }
}
