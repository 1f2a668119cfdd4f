// Room exposes its auto-close hook only as an internal member.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tasks

import android.app.Activity
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.lifecycle.O_2
import androidx.lifecycle.p_2
import androidx.lifecycle.e
import androidx.room.InvalidationTracker
import app.dispatch5.DelegateWork as ConstraintTrackingWorker
import app.actions.PostedAction
import app.dispatch5.KycCameraFragment
import app.dispatch5.TaskRunner
import app.channel.ChannelTask
import app.collections.ResourceMap
import app.compat.ActivityRecreator
import app.compat.RecreateCallbacks
import app.completion.PendingCompletion
import app.camera.CameraDeviceController as CameraController
import app.camera.CameraState
import app.compose.runtime.PendingOpenWatcher
import app.concurrent.CompleterCallback
import app.connectivity.NetworkEvents
import app.content.ContextExecutors
import app.work.ConstraintsTracker as SavedStateViewModelFactory
import app.core.ThreadGuard
import app.digest.DigestCallback
import app.digest.DigestJob
import app.display.RotationTracker
import app.functions.Callback
import app.futures.DispatchFuture
import app.peltedor.flutter.PeltedorChannelHandler
import app.helpers.HandlerTask
import app.amani.helpers.ListFactory
import app.imaging.CaptureCallback
import app.media.Dimens
import java.io.Flushable
import app.media.ViewCallback
import app.network.NetworkTypes
import app.orientation.RotationListener
import app.playback.DismissCallback
import app.playback.ResourceHolder
import app.playback.SessionTimer
import app.polling.PollHandle
import app.polling.Poller
import java.io.Closeable as PoolConnection
import app.pool.PoolEntry
import app.pool.PoolHandle
import app.queue.WorkQueue
import app.release.ReleaseCallback
import app.sessions.SessionHolder
import app.share.ShareDialog
import app.storage.GestureHolder
import dialogs.StoryDialog
import app.text.Strings
import app.timing.DelayedTask
import app.ui.CaptureTask
import app.work.FailureResult
import app.work.RetryResult
import app.work.WorkLogger
import app.work.setResult
import app.work.futures.CancellationValue
import app.work.futures.value
import app.work.logging.ConstraintTrackingLog
import androidx.work.impl.WorkManagerImpl as AnimationEndAction
import app.imaging.fileOutputOptions as j2_2
import com.google.firebase.messaging.B_2
import com.google.firebase.messaging.d
import com.here.odnp.wifi.PlatformWifiManager
import io.flutter.plugin.platform.PlatformViewsController
import java.io.File
import java.io.IOException
import java.util.ArrayDeque

/**
 * Runs one of many small deferred jobs, chosen by kind, on whatever thread or executor it is
 * posted to. The constructor pairs a target object with an integer kind, and run() casts target to
 * the type that kind expects, so a mismatched pair fails with ClassCastException only when it
 * runs, not when it is built. Most kinds do one follow-up step on their target, such as completing
 * a pending result, dismissing a dialog, closing a pool or restarting a tracker. Kind 26 hands off
 * to runDelegate, and any kind not listed, including negative ones, goes to the DelayedTask
 * branch. An instance holds only its two fields, so each run re-reads its target's current state.
 */
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        // Each branch does its own cast, and branches never fall through to one another, so adding
        // a kind means adding a branch and posting it with a matching target type.
        when (kind) {
            0 -> {
                val obj = target as CountdownGate
                // The decrement, the check and the outcome all happen under the gate's lock, so
                // concurrent runs cannot both see zero; a cancelled gate is left untouched.
                synchronized(obj.lock) {
                    if (!obj.cancelled) {
                        obj.remaining--
                        val rem = obj.remaining
                        // With remaining at 1 a run brings it to 0 and calls finish(); a further
                        // run brings it to -1 and records an IllegalStateException instead of
                        // finishing twice.
                        if (rem <= 0) {
                            if (rem < 0) {
                                val err = IllegalStateException()
                                // Taking the same lock again is harmless because JVM monitors are
                                // reentrant.
                                synchronized(obj.lock) { obj.failure = err }
                            } else {
                                obj.finish()
                            }
                        }
                    }
                }
            }
            1 -> {
                val obj = target as PendingCompletion
                val completer = obj.completer as CompleterCallback?
                if (completer != null) {
                    completer.complete(null)
                    obj.completer = null
                }
            }
            2 -> {
                val obj = target as ViewCallback
                synchronized(obj.lock) {
                    // Clearing scheduled first lets a later caller schedule again, while the
                    // pending value is taken and dispatched under the same lock so it is delivered
                    // at most once.
                    obj.scheduled = null
                    val next = obj.pending
                    if (next != null) {
                        obj.pending = null
                        obj.dispatch(next)
                    }
                }
            }
            3 -> {
                (target as Flushable).flush()
            }
            4 -> {
                val obj = target as PendingOpenWatcher
                // Opens only if the camera is still pending; if it moved on before this ran, the
                // run is a no-op.
                if (obj.camera.state == CameraState.PENDING_OPEN) {
                    obj.camera.tryOpen(false)
                }
            }
            5 -> {
                val obj = target as ReleaseCallback
                val cam = obj.camera as CameraController
                // Handled only while the camera is still in the opened state when this runs.
                if (cam.state == CameraState.OPENED) {
                    cam.handleOpenedState()
                }
            }
            6 -> {
                (target as DispatchFuture).cancel(true)
            }
            7 -> {
                val obj = target as O_2
                val pauseCount = obj.b
                val registry = obj.f
                // The ON_PAUSE event is sent only when the value read into pauseCount is zero, and
                // that path also sets c.
                var sendPause = pauseCount == 0
                if (sendPause) {
                    obj.c = true
                    registry.e(p_2.ON_PAUSE)
                }
                // ON_STOP goes out only when a is zero and c is set, so a stop is never reported
                // before the pause step has marked c on some run.
                if (obj.a == 0 && obj.c) {
                    registry.e(p_2.ON_STOP)
                    obj.d = true
                }
            }
            8 -> {
                (target as InvalidationTracker).onAutoCloseCallback()
            }
            9 -> {
                val hold = target as Dimens
                val gestureHolder = hold.gestures as GestureHolder
                val holder = gestureHolder.value as SessionHolder?
                if (holder != null) {
                    val ctrl = holder.controller
                    // The thread check runs before the controller flags are read or written.
                    ThreadGuard.check()
                    // Setting closing makes later runs skip this block, so the step runs once per
                    // controller until both flags are cleared.
                    if (!ctrl.closed && !ctrl.closing) {
                        ctrl.closing = true
                        // fails fast when the owner is missing
                        ctrl.owner.javaClass
                    }
                }
            }
            10 -> {
                (target as StoryDialog).dismiss()
            }
            11 -> {
                val task = target as ChannelTask
                // The task is wrapped in a handler built with kind 13 and queued instead of being
                // run inline on this thread.
                val listener = PeltedorChannelHandler(task, 13)
                val stream = task.queue as WorkQueue
                stream.submit(listener)
            }
            12 -> {
                val holder = target as GestureHolder
                // The items monitor is held across the join and the commit, so the deque is read
                // in one pass and the stored string matches that pass.
                synchronized(holder.items) {
                    (holder.value as SharedPreferences).edit()
                        .putString(holder.key as String, run {
                            // Every item is followed by the separator, trailing one included:
                            // items a and b with separator comma are saved as "a,b,"; an empty
                            // deque saves an empty string.
                            val sb = StringBuilder()
                            for (item in holder.items as ArrayDeque<String>) {
                                sb.append(item)
                                sb.append(holder.separator as String)
                            }
                            sb.toString()
                        })
                    .commit()
                }
            }
            13 -> {
                val fm = target as B_2
                // The log names the action of the intent held by the target before the final call
                // on it is made.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " +
                        fm.a.action +
                        " finishing.",
                )
                fm.b.d(null)
            }
            14 -> {
                PlatformWifiManager.a(target as PlatformWifiManager)
            }
            15 -> {
                val obj = target as NetworkEvents
                val sink = obj.eventSink
                val manager = obj.source.service as ConnectivityManager
                // With no active network the capabilities can be null, and that result is handed
                // to fromCapabilities as it is.
                val caps = manager.getNetworkCapabilities(manager.activeNetwork)
                sink.success(NetworkTypes.fromCapabilities(caps))
            }
            16 -> {
                val activity = target as Activity
                // A finishing activity is left alone, so nothing is recreated on its way out.
                if (!activity.isFinishing) {
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 the platform recreate() is used directly; older levels go
                    // through the reflective path below.
                    if (sdk >= 28) {
                        // touches the class so its reflective lookups are initialised
                        ActivityRecreator.threadClass
                        activity.recreate()
                    } else {
                        ActivityRecreator.threadClass
                        // On API 26 and 27 the reflective relaunch method is required; other older
                        // levels use recreate() once the token and thread are found.
                        val needsRelaunch = sdk == 26 || sdk == 27
                        val relaunchMethod = ActivityRecreator.relaunchMethod
                        // The reflective path is tried only when the lookups it needs exist;
                        // otherwise control drops to the plain recreate() at the end.
                        if ((!needsRelaunch || relaunchMethod != null) &&
                            (ActivityRecreator.stopMethod != null || ActivityRecreator.legacyStopMethod != null)
                        ) {
                            try {
                                val token = ActivityRecreator.tokenField.get(activity)
                                if (token != null) {
                                    val thread = ActivityRecreator.threadField.get(activity)
                                    if (thread != null) {
                                        val application = activity.application
                                        val callbacks = RecreateCallbacks(activity)
                                        // The callbacks are registered and the token task is
                                        // posted before the recreate or relaunch, so they are in
                                        // place when the new instance starts.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        val handler = ActivityRecreator.mainHandler
                                        handler.post(HandlerTask(13, callbacks, token))
                                        try {
                                            if (sdk != 26 && sdk != 27) {
                                                activity.recreate()
                                            } else {
                                                relaunchMethod!!.invoke(
                                                    thread, token, null, null, 0, false, null, null,
                                                    false, false,
                                                )
                                            }
                                        } finally {
                                            // Posted in a finally block, so it is queued even if
                                            // the relaunch call throws.
                                            handler.post(PostedAction(15, application, callbacks))
                                        }
                                        // Returning here skips the fallback recreate() so the
                                        // activity is not recreated twice.
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                            // fall through to activity.recreate()
                        }
                        // Reached when the lookups are missing, the token or thread is null, or
                        // the reflective path threw before returning.
                        activity.recreate()
                    }
                }
            }
            17 -> {
                val orientation = target as RotationListener
                val obj = orientation.tracker as RotationTracker
                // A null listener means the tracker is not active, so no rotation is compared.
                if (obj.listener == null) {
                    return
                }
                val rot = obj.windowManager.defaultDisplay.rotation
                // Only a changed rotation restarts the tracker; stop() comes before start() so it
                // is not started twice.
                if (rot != obj.lastRotation) {
                    obj.stop()
                    obj.start()
                }
            }
            18 -> {
                val hashDigest = target as DigestJob
                // The state snapshot is taken once and passed both as the submitted value and to
                // the callback, so both see the same snapshot.
                val intermediateDigest = hashDigest.currentState()
                hashDigest.submit(intermediateDigest, 1028, DigestCallback(intermediateDigest))
                hashDigest.observer.onSubmitted()
            }
            19 -> {
                val obj = target as PollHandle
                val task = obj.poller as Poller
                // The flag is cleared before poll(), so a poll that schedules its next run is not
                // blocked by a stale flag.
                task.scheduled = false
                task.poll()
            }
            20 -> {
                val timer = target as SessionTimer
                // 300000 ms is five minutes: at 299999 nothing happens, at 300000 or more the
                // player's callback is marked dismissed and the count restarts from zero.
                if (timer.elapsedMillis >= 300000L) {
                    val dismisser = timer.player.callback as DismissCallback
                    dismisser.dismissed = true
                    timer.elapsedMillis = 0L
                }
            }
            21 -> {
                val task = target as CaptureTask
                // prepare() gives this thread its own Looper, and loop() below blocks this thread
                // until that Looper is quit.
                Looper.prepare()
                try {
                    val fragment = task.host as KycCameraFragment
                    val capture = fragment.imageCapture
                    // The temp file is created in the activity's cache directory; an IOException
                    // here is printed and no picture is taken.
                    val out = File.createTempFile(
                        "prefix", ".extension", fragment.activity!!.cacheDir)
                    val opts = j2_2(out)
                    val executor = ContextExecutors.mainExecutor(fragment.activity)
                    // The callback gets the same file the capture writes to, so it can read the
                    // result once the main executor delivers it.
                    val callback = CaptureCallback(14, fragment, out, false)
                    capture!!.takePicture(opts, executor, callback)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Looper.myLooper()?.quit()
                }
                Looper.loop()
                Looper.myLooper()?.quit()
            }
            22 -> {
                PlatformViewsController.c(target as PlatformViewsController)
            }
            23 -> {
                (target as PoolConnection).close()
            }
            24 -> {
                val holder = target as PoolHandle
                // The handle is marked closed before draining, so the drain already sees the
                // closed flag.
                holder.closed = true
                holder.drain()
            }
            25 -> {
                val resource = target as ResourceHolder
                val map = resource.resources as ResourceMap?
                if (map != null) {
                    @Suppress("UNCHECKED_CAST")
                    val entries = map.values as Collection<PoolEntry>
                    for (entry in entries) {
                        entry.release()
                    }
                }
            }
            26 -> {
                runDelegate()
            }
            27 -> {
                (target as Callback?)?.invoke()
            }
            28 -> {
                (target as ShareDialog).dismiss()
            }
            else -> {
                (target as DelayedTask).expired = true
                (target as DelayedTask).process()
            }
        }
    }

    /**
     * Runs the worker named in the input data in place of this worker, only after its constraints
     * are checked. Each early exit sets a result on d: failure for a missing class name, a null
     * worker from the factory or a missing work spec, and retry when constraints are unmet. If
     * constraints hold, the delegate is started and a TaskRunner listens for its future on the
     * background executor.
     */
    private fun runDelegate() {
        val task = target as ConstraintTrackingWorker
        // A future already holding a CancellationValue means the work was cancelled, so no
        // delegate is created.
        if (task.d.value is CancellationValue) return
        val className = task.inputData.getString(
            "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        val logger = WorkLogger.get()
        if (className.isNullOrEmpty()) {
            logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.")
            task.d.setResult(FailureResult())
            return
        }
        // The created worker is stored in e before being checked, so the listener and later code
        // read it from the task.
        task.e = task.workerFactory.createWorker(task.applicationContext, className, task.a)
        val wc = task.e
        if (wc == null) {
            logger.debug(ConstraintTrackingLog.TAG, "No worker to delegate to.")
            task.d.setResult(FailureResult())
            return
        }
        val workManager = AnimationEndAction.getInstance(task.applicationContext)
        val workDatabase = workManager.workDatabase
        val workSpec = workDatabase.workSpecDao().getWorkSpec(task.id.toString())
        if (workSpec == null) {
            task.d.setResult(FailureResult())
            return
        }
        val tracker = SavedStateViewModelFactory(workManager.trackers, task)
        // The tracker is given only this worker's spec, so the constraint check that follows
        // covers this id alone.
        tracker.replace(ListFactory.listOf(workSpec))
        if (!tracker.constraintsMet(task.id.toString())) {
            logger.debug(ConstraintTrackingLog.TAG, "Constraints not met for delegate $className. Requesting retry.")
            task.d.setResult(RetryResult())
            return
        }
        logger.debug(ConstraintTrackingLog.TAG, "Constraints met for delegate $className")
        try {
            val delegate = task.e
            val delegateFuture = delegate!!.startWork()
            delegateFuture.addListener(TaskRunner(10, task, delegateFuture), task.backgroundExecutor)
        } catch (throwable: Throwable) {
            val tag = ConstraintTrackingLog.TAG
            val message = Strings.concat(
                "Delegated worker ",
                className,
                " threw exception in startWork.",
            )
            // The stack trace is written only when the logging level is 3 or lower.
            if (logger.loggingLevel <= 3) {
                Log.d(tag, message, throwable)
            }
            // Under the b monitor, the c flag decides the outcome: set gives a retry, clear gives
            // a failure.
            synchronized(task.b) {
                if (task.c) {
                    logger.debug(tag, "Constraints were unmet, Retrying.")
                    task.d.setResult(RetryResult())
                } else {
                    task.d.setResult(FailureResult())
                }
            }
        }
    }
}
