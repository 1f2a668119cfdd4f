/*
 * Runs one of many small posted tasks against a single target object, and the integer type decides
 * both how target is cast and what is done with it. Several branches repost this same instance
 * (the playback tick, activity polling, auto-scroll frames and progress polling), so one object
 * acts as a repeating timer whose delay is set inside the branch. The task-scheduler branch is a
 * worker loop: it drains tasks until none remain, and if a task throws it hands itself to the
 * backend executor. If type and target don't match, the first cast fails with ClassCastException.
 */
package app.runtime

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.app.Application
import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.w0
import app.dispatch2.ValueHolder
import anim.CompositionTask
import com.airbnb.lottie.utils.Logger as AnimationLogger
import apiclient.ClientConnection
import async.PendingResult
import bluetooth.GattSession
import com.google.android.gms.common.ConnectionResult
import apiinternal.SignInConnection as zact
import concurrent.TaskScheduler
import dialog.ClickDispatcher
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import listlayout.ScrollbarController
import logging.TaskLogger
import monitor.ActivityMonitor
import player.PlaybackTracker
import progress.ProgressUpdater
import push.PushTokens
import scroll.ListAutoScroller
import ui.InsetPanel
import viewer.ReadyGate

/**
 * Runnable that performs one of several posted actions on [target], selected by [type].
 */
class DispatchRunnable(val target: Any?, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val proxy = target as RatingWidgetPresenter
                VisibilityMode.debug("[ModuleRatings] Calling on main thread")
                val act = proxy.activity
                // Builds a web view with its cache and history wiped, caching off and scripts on,
                // so each showing loads widgetUrl fresh instead of from a stored copy.
                val wv = CartSummaryView(act, 1).apply {
                    clearCache(true)
                    clearHistory()
                    settings.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
                    settings.javaScriptEnabled = true
                    loadUrl(proxy.widgetUrl)
                }
                val dlg = AlertDialog.Builder(act).setView(wv)
                val btn = proxy.closeButtonText
                // The neutral button is added only for non-null, non-empty text; otherwise the
                // dialog has no button of its own.
                if (!btn.isNullOrEmpty()) {
                    dlg.setNeutralButton(btn, ClickDispatcher(this, 3))
                }
                dlg.show()
            }
            1 -> {
                val p = target as com.pelteno.insider.l0_2
                val ctx = p.b as Application
                val tag = PushProvider.HMS
                // fetchToken may return null, and an empty token is dropped too, so
                // onTokenReceived only ever gets a non-empty value.
                PushTokens.fetchToken(ctx, tag, PushConfig.instance.appId)?.let {
                    if ("" != it) PushTokens.onTokenReceived(it, tag)
                }
            }
            2 -> {
                val r = target as PlaybackTracker
                val cmd = r.controller
                // Session time grows only while a controller exists and is playing, in 200 ms
                // steps that match the repost delay; five playing ticks add 1000 ms.
                if (cmd != null && cmd.isPlaying()) {
                    r.sessionTime += 200L
                    r.onSessionTimeUpdated.invoke(r.sessionTime)
                }
                // Reposts on every run whether or not time was added, so the tick keeps going
                // through pauses and while no controller is set.
                r.handler.value.postDelayed(this, 200L)
            }
            3 -> (target as ObjectAnimator).resume()
            4 -> {
                val h = target as ReadyGate
                // start runs only when a view is present and the gate is attached, loaded and
                // visible; if any of these is missing, nothing happens.
                if (h.view != null && h.isAttached && h.isLoaded && h.isVisible) h.start()
            }
            5 -> {
                val t = target as CompositionTask
                // A null result means nothing has finished yet, so no listener fires.
                val snapshot = t.result
                if (snapshot != null) {
                    val value = snapshot.value
                    if (value != null) {
                        synchronized(t) {
                            // Listeners are iterated over a copy taken under the task's lock, so a
                            // listener that adds or removes listeners does not disturb the loop.
                            for (listener in ArrayList(t.successListeners)) listener.onResult(value)
                        }
                    } else {
                        val err = snapshot.exception
                        synchronized(t) {
                            val list = ArrayList(t.failureListeners)
                            // With no failure listener, the error is logged as a warning so it is
                            // not lost silently.
                            if (list.isEmpty()) AnimationLogger.warning("Lottie encountered an error but no failure listener was added:", err)
                            else for (listener in list) listener.onResult(err)
                        }
                    }
                }
            }
            6 -> {
                // Tries to fail the pending result with a timeout error; the warning is logged
                // only when tryFail returns true.
                if ((target as PendingResult).tryFail(IOException("TIMEOUT"))) Log.w("Rpc", "No response")
            }
            7 -> {
                val s = target as ActivityMonitor
                if (s.callback != null) {
                    val activeProvider = s.activeProvider
                    @Suppress("UNCHECKED_CAST")
                    val flag = ((activeProvider as (() -> Any?)?)?.invoke() as Boolean?) ?: false
                    s.isActive = flag
                }
                // Polls every 2000 ms and reschedules even when no callback is set.
                s.handler().postDelayed(this, 2000L)
            }
            8 -> (target as GattSession).gatt.disconnect()
            9 -> (target as ClientConnection).resume()
            10 -> {
                val client = ((target as ActionAdapter).ctx as ClientConnection).client
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            11 -> (target as zact).r.o(ConnectionResult(4))
            12 -> ((target as ValueHolder<*>).value as InsetPanel).refresh()
            13 -> {
                val scheduler = target as TaskScheduler
                while (true) {
                    // Waits for the next task while holding the scheduler's lock; a null item ends
                    // the worker loop.
                    val item = synchronized(scheduler) { scheduler.awaitTaskToRun() }
                    if (item == null) return
                    val q = item.group!!
                    val loggable = TaskScheduler.logger.isLoggable(Level.FINE)
                    // The timestamp and start log are taken only when FINE logging is on;
                    // otherwise startNanos stays -1 and is never read.
                    val startNanos = if (loggable) {
                        val now = System.nanoTime()
                        TaskLogger.log(item, q, "starting")
                        now
                    } else -1L
                    try {
                        TaskScheduler.runTask(scheduler, item)
                    } catch (e: Throwable) {
                        try {
                            // Keep the worker going on another thread before rethrowing.
                            (scheduler.backend.value as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (loggable) {
                                TaskLogger.log(item, q, "failed a run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos))
                            }
                        }
                    }
                    if (loggable) {
                        TaskLogger.log(item, q, "finished run in " + TaskLogger.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }
            14 -> {
                val p = target as ScrollbarController
                // States 1 and 2 both move to state 3 and animate from the current value down to 0
                // over 500 ms; from state 1, the running animator is cancelled first. Any other
                // state leaves the animator alone.
                when (p.animationState) {
                    2 -> {
                        p.animationState = 3
                        p.showHideAnimator.setFloatValues(p.showHideAnimator.animatedValue as Float, 0f)
                        p.showHideAnimator.setDuration(500L)
                        p.showHideAnimator.start()
                    }
                    1 -> {
                        p.showHideAnimator.cancel()
                        p.animationState = 3
                        p.showHideAnimator.setFloatValues(p.showHideAnimator.animatedValue as Float, 0f)
                        p.showHideAnimator.setDuration(500L)
                        p.showHideAnimator.start()
                    }
                }
            }
            15 -> (target as StaggeredGridLayoutManager).w0()
            16 -> {
                val l = target as ListAutoScroller
                if (l.animating) {
                    // A pending reset restarts the ramp at the current time, with stopTime -1 so
                    // it is not stopping and deltaTime set to now, so the next delta is measured
                    // from this point.
                    if (l.needsReset) {
                        l.needsReset = false
                        val a = l.ramp
                        val now0 = android.view.animation.AnimationUtils.currentAnimationTimeMillis()
                        a.startTime = now0
                        a.stopTime = -1L
                        a.deltaTime = now0
                        a.stopValue = 0.5f
                    }
                    // Stops when the ramp has a stop time and its ramp-down period has passed, or
                    // when shouldAnimate returns false; no further frame is posted in that case.
                    if ((l.ramp.stopTime > 0L && android.view.animation.AnimationUtils.currentAnimationTimeMillis() > l.ramp.stopTime + l.ramp.rampDownDuration) ||
                        !l.shouldAnimate()
                    ) {
                        l.animating = false
                    } else {
                        if (l.needsCancel) {
                            // Sends one synthetic ACTION_CANCEL to the target view, only once,
                            // then recycles the event.
                            l.needsCancel = false
                            val t = android.os.SystemClock.uptimeMillis()
                            val cancel = MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            l.targetView.onTouchEvent(cancel)
                            cancel.recycle()
                        }
                        val a = l.ramp
                        // A deltaTime of 0 means the ramp was never started, so no delta can be
                        // computed.
                        if (a.deltaTime == 0L) throw RuntimeException("Cannot compute scroll delta before calling start()")
                        val now = android.view.animation.AnimationUtils.currentAnimationTimeMillis()
                        val clamped = a.valueAt(now)
                        val elapsed = now - a.deltaTime
                        a.deltaTime = now
                        // The factor 4c(1 - c) peaks at 1 when c is 0.5 and falls to 0 at c = 0
                        // and c = 1. For example, elapsed 16 ms, c 0.5 and targetVelocity 2 give
                        // 16 * 1 * 2 = 32 to scroll by.
                        val ux = ((elapsed * ((-4.0f * clamped * clamped) + (4.0f * clamped))) * a.targetVelocity).toInt()
                        l.listView.scrollListBy(ux)
                        // Schedules the next frame on the target view; this repeats until the stop
                        // condition above is met.
                        l.targetView.postOnAnimation(this)
                    }
                }
            }
            else -> {
                val c = target as ProgressUpdater
                // With no engine, polling ends here and nothing is rescheduled.
                val session = c.engine ?: return
                // If the current item index has changed, onItemChanged runs before the state is
                // checked.
                if (session.currentItemIndex() != c.itemIndex) c.onItemChanged()
                // Polls again after 200 ms in state 2, after 500 ms in state 3 while playing, and
                // after 1000 ms in state 3 while paused; any other state stops polling.
                when (c.engine!!.playbackState()) {
                    2 -> c.handler.postDelayed(this, 200L)
                    3 -> {
                        if (c.engine!!.isPlaying()) c.handler.postDelayed(this, 500L)
                        else c.handler.postDelayed(this, 1000L)
                    }
                }
            }
        }
    }
}
