/*
 * Runs one deferred callback per instance: a receiver, two arguments and an integer kind are
 * stored as untyped fields, and run switches on kind and casts each field to the type that branch
 * expects. Kinds 0 to 23 each have their own branch, and any other value falls through to the
 * load-notification branch. The branches cover personalization analytics logging, intent-task
 * completion, cart UI refreshes, playback queue tracking, player analytics events, plugin and
 * WebView helper calls, picking one of two runnables, non-fatal crash recording, camera surface
 * requests, story callbacks, channel syncing and stream writes. The dispatcher keeps no state
 * between runs, and each branch touches only the objects it was given.
 */
package app.dispatch4

import analytics.AnalyticsSink
import analytics.AnalyticsSinkImpl
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.cart.ui.ButtonState
import app.cart.ui.CheckoutAction
import app.cart.ui.NavigationTarget
import app.cart.ui.ProductCartView
import app.cart.ui.ViewBuilderAction
import app.media.rtsp.RtspHolder
import app.peltedor.ui2.PlayerPresenter
import app.tasks3.ModeGate
import callbacks.Callback
import camera.SurfaceOrder
import channel.ChannelClient
import channel.ChannelFrame
import channel.ChannelHandle
import channel.ChannelWriter
import collect.FrozenList
import collect.ListBuilder
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.google.firebase.messaging.EnhancedIntentService
import common.ValueHolder
import crash.ActionLambda2
import decoding.DecoderCheck
import dialogs.StoryDialog
import drm.EventWindow
import drm.SessionListener
import engine.CartUpdateTask
import engine.PlayerShell
import events.EventCollector
import events.FormatChangedEvent
import firebasecore.OptionsMessage
import formats.TrackFormat
import inject.InstanceSource
import io.flutter.embedding.android.KeyEmbedderResponder
import io.flutter.embedding.android.KeyboardMap
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import listen.SurfaceListener
import listeners.PlayerListenerProxy
import listops.ListJoin
import app.core.ListAccess
import loads.LoadInfo
import logging.CameraLog
import media.MediaFormat
import media.Period
import personalization.ArmLogger
import playback.FullyDrawnActivity
import playback.PeriodQueue
import playback.ReuseEvaluation
import preview.SurfaceViewHost
import render.EntryProcessor
import reports.LocalDataMetadata
import sequencing.ReadyGate
import sequencing.StepContext
import source.LoadEventListener
import source.ReplyCallback
import app.request.DataSource
import app.dorralix.DaldeLia2
import app.log.PeltedorLogger
import tasks.TaskCompleter
import core.state.ConfigurableHandler
import tracking.QueueTracker

// Runs one of several deferred callbacks, selected by kind
class CallbackDispatcher(
    val target: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : Runnable {
    /**
     * A receiver or argument whose type does not match what the kind expects fails with
     * ClassCastException at its cast. That includes a null passed where a non-null cast is made.
     */
    override fun run() {
        when (kind) {
            // return@let leaves only the let block, so every early return below ends this run
            // without logging anything.
            0 -> {
                (target as ArmLogger).let { registry ->
                    val label = first as String
                    val result = second as ConfigSnapshot
                    val holder = registry.holder
                    // The branch stops silently when the instance source yields null.
                    val client = (holder.primary as InstanceSource).get() as AnalyticsSink? ?: return@let
                    // Both JSON objects need at least one key; with either one empty, nothing is
                    // logged.
                    if (result.metadata.length() >= 1 && result.configs.length() >= 1) {
                        val arm = result.metadata.optJSONObject(label) ?: return@let
                        val userId = arm.optString("choiceId")
                        // A missing or blank choice id means there is nothing to log for this
                        // label.
                        if (userId.isEmpty()) {
                            return@let
                        }
                        // Each choice is logged only once per parameter
                        val assignments = holder.secondary as MutableMap<Any?, Any?>
                        // The check and the store run under one lock on the shared map, so two
                        // concurrent runs for the same label and id log once. Example: label x is
                        // stored as a; id a returns here, while id b replaces it and goes on to
                        // log.
                        synchronized(assignments) {
                            if (userId == assignments[label]) {
                                return@let
                            }
                            assignments[label] = userId
                        }
                        val params = Bundle()
                        params.putString("arm_key", label)
                        params.putString("arm_value", result.configs.optString(label))
                        params.putString("personalization_id", arm.optString("personalizationId"))
                        // -1 is sent when the arm has no armIndex.
                        params.putInt("arm_index", arm.optInt("armIndex", -1))
                        params.putString("group", arm.optString("group"))
                        // The sink is cast to its implementation to reach the logEvent overload
                        // that takes an origin string.
                        client as AnalyticsSinkImpl
                        client.logEvent("fp", "personalization_assignment", params)
                        val auxParams = Bundle()
                        auxParams.putString("_fpid", userId)
                        // This second event carries only the choice id, under its own bundle.
                        client.logEvent("fp", "_fpc", auxParams)
                    }
                }
            }
            // The finally block completes the task with a null result even if handleIntent throws,
            // so nothing waiting on the task hangs. The exception still leaves run.
            1 -> {
                target as EnhancedIntentService
                val intent = first as Intent
                val task = second as TaskCompleter
                try {
                    target.handleIntent(intent)
                } finally {
                    task.setResult(null)
                }
            }
            // The summary button is reset before finishAfter runs, and the event message is shown
            // after it.
            2 -> {
                target as ProductCartView
                val finishAfter = first as Callback
                val event = second as STRCartEventResult
                target.cartSummaryView.applyState(ButtonState.Default)
                finishAfter.invoke()
                target.scrollContainer.fullScroll(33)
                target.titleView.text = event.message
                // Visibility 0 is View.VISIBLE, so the checkout action runs only while the button
                // container is hidden or gone.
                if (target.buttonContainer.visibility != 0) {
                    target.runAction(CheckoutAction(target, 1))
                }
            }
            // The cart may be null. In that case the button reset and finishAfter still run, but
            // prices and items are left untouched.
            3 -> {
                val view = first as ProductCartView
                val finishAfter = second as Callback
                val cart = target as STRCart?
                if (cart != null && cart.items?.isEmpty() == true) {
                    view.setState(NavigationTarget.Default)
                }
                view.cartSummaryView.applyState(ButtonState.Default)
                finishAfter.invoke()
                val summary = view.cartSummaryView
                if (cart != null) {
                    summary.cart = cart
                    val priceFormatter = summary.config.product.priceFormatter
                    // When no price formatter is configured, the text is set to null.
                    summary.totalPriceView.text = priceFormatter?.format(cart.totalPrice, cart.currency)
                    summary.oldTotalPriceView.apply {
                        text = priceFormatter?.format(cart.oldTotalPrice, cart.currency)
                        // 8 is View.GONE. With old total 20 and total 20, the old price is hidden;
                        // with 25 and 20, it is shown.
                        visibility = if (cart.oldTotalPrice == cart.totalPrice) 8 else 0
                    }
                }
                if (cart != null) {
                    cart.items?.let { view.runAction(ViewBuilderAction(0, view, it)) }
                }
            }
            // The built queue is frozen into the tracker. An empty queue replaces the queue but
            // leaves the previous current and reading periods in place.
            4 -> {
                target as PeriodQueue
                val queue = (first as ListBuilder).build()
                val collector = target.collector
                val player = collector.player
                val tracker = collector.queueTracker
                tracker.queue = FrozenList.copyOf(queue)
                if (!queue.isEmpty()) {
                    tracker.currentPeriod = queue.get(0) as ReplyCallback
                    tracker.readingPeriod = second as ReplyCallback
                }
                // The playing period is only derived when it is unset, using the queue and current
                // period just stored. A period that is already set is kept.
                if (tracker.playingPeriod == null) {
                    tracker.playingPeriod = QueueTracker.findCurrentPeriod(
                        player,
                        tracker.queue as FrozenList,
                        tracker.currentPeriod as ReplyCallback?,
                        tracker.period as Period,
                    )
                }
                // Timelines are refreshed last so they see the queue and period fields updated
                // above.
                tracker.updateTimelines((player as FullyDrawnActivity).currentTimeline())
            }
            5 -> {
                val completionHandler = ((target as ValueHolder).secondary as CartUpdateTask).collector as EventCollector
                // The pair holds a nullable window index and a period id, in that order.
                val pair = first as Pair<*, *>
                completionHandler.onSessionError(
                    pair.first as Int?,
                    pair.second as ReplyCallback,
                    second as Exception,
                )
            }
            // One event time is created and used both as the sendEvent argument and inside the
            // payload, so the two always match.
            6 -> {
                val systemParams =
                    ((target as PlayerListenerProxy).delegate as PlayerShell).handle
                val currentParams = systemParams.analytics
                val eventTime = currentParams.createEventTime()
                currentParams.sendEvent(
                    eventTime,
                    1017,
                    ConfigurableHandler(
                        eventTime,
                        first as TrackFormat,
                        second as DecoderCheck,
                    ),
                )
            }
            // Same pattern as kind 6, with the collector reached through the owner's player.
            7 -> {
                val activity = (target as app.capture.ReplyCallback).owner.player
                val collector = activity.collector
                val eventTime = collector.createEventTime()
                collector.sendEvent(
                    eventTime,
                    1009,
                    FormatChangedEvent(
                        eventTime,
                        first as MediaFormat,
                        second as ReuseEvaluation,
                    ),
                )
            }
            8 -> {
                // Kinds 8 to 13 pass the receiver and both arguments straight to static helpers on
                // the receiver's class.
                KeyEmbedderResponder.a(
                    target as KeyEmbedderResponder,
                    first as KeyboardMap.KeyPair,
                    second as KeyEvent,
                )
            }
            9 -> {
                FlutterFirebaseCorePlugin.m(
                    target as FlutterFirebaseCorePlugin,
                    first as OptionsMessage,
                    second as TaskCompleter,
                )
            }
            10 -> {
                FlutterFirebaseCrashlyticsPlugin.e(
                    target as FlutterFirebaseCrashlyticsPlugin,
                    first as TaskCompleter,
                    second as OptionsMessage,
                )
            }
            11 -> {
                FlutterFirebaseMessagingPlugin.p(
                    target as FlutterFirebaseMessagingPlugin,
                    first as Map<String, Any>,
                    second as TaskCompleter,
                )
            }
            12 -> {
                WebViewClientProxyApi.WebViewClientCompatImpl.j(
                    target as WebViewClientProxyApi.WebViewClientCompatImpl,
                    first as WebView,
                    second as WebResourceRequest,
                )
            }
            13 -> {
                WebViewClientProxyApi.WebViewClientImpl.o(
                    target as WebViewClientProxyApi.WebViewClientImpl,
                    first as WebView,
                    second as WebResourceRequest,
                )
            }
            // Exactly one of the two runnables runs, chosen by the readiness state at run time
            // rather than when the dispatcher was built.
            14 -> {
                target as ReadyGate
                if (target.isReady) (first as Runnable).run() else (second as Runnable).run()
            }
            15 -> {
                target as EntryProcessor
                target.process(
                    first as StepContext,
                    second as Map.Entry<*, *>,
                )
            }
            16 -> {
                target as ModeGate
                // Same choice as kind 14, keyed on the gate's enabled flag.
                if (target.enabled) (first as Runnable).run() else (second as Runnable).run()
            }
            17 -> {
                val events = target as EventWindow
                val list = first as SessionListener
                // The window index and period id come from the event window; only the exception
                // comes from the arguments.
                list.onSessionError(
                    events.windowIndex,
                    events.periodId,
                    second as Exception,
                )
            }
            // The thread and time are captured when this branch runs, not when the throwable was
            // created.
            18 -> {
                val controller = (target as ActionLambda2).controller
                val thread = Thread.currentThread()
                val time = System.currentTimeMillis()
                val handler = controller.crashHandler
                // Recording is skipped while the crash handler reports it is already handling an
                // exception.
                if (handler == null || !handler.isHandlingException.get()) {
                    // Milliseconds are floored to whole seconds, e.g. 12345 ms becomes 12.
                    val timestampSeconds = time / 1000L
                    val sessionId = controller.currentSessionId()
                    // With no open session, only a warning is logged and the non-fatal event is
                    // dropped.
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null,
                        )
                    } else {
                        val metadata = LocalDataMetadata(
                            second as Map<String, String>,
                            sessionId,
                            timestampSeconds,
                        )
                        val reporter = controller.sessionReporter
                        val message = "Persisting non-fatal event for session $sessionId"
                        // Level 2 is Log.VERBOSE, so the message is printed only when verbose
                        // logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        reporter.persistEvent(
                            first as Throwable,
                            thread,
                            "error",
                            metadata,
                            false,
                        )
                    }
                }
            }
            // Any earlier request is cancelled before this one is considered.
            19 -> {
                val parentView = target as SurfaceViewHost
                val result = parentView.surfaceCallback
                result.cancelPrevious()
                val wasAlreadySet = first as SurfaceOrder
                // A pending invalidate declines this request and completes its termination. The
                // flag is cleared first, so only this one request is refused.
                if (result.pendingInvalidate) {
                    result.pendingInvalidate = false
                    wasAlreadySet.willNotProvide()
                    wasAlreadySet.terminationCompleter.complete(null)
                } else {
                    result.request = wasAlreadySet
                    result.listener = second as SurfaceListener

                    val resolution = wasAlreadySet.resolution
                    result.targetSize = resolution
                    // The provided flag is reset so the completion attempt treats this as a fresh
                    // request.
                    result.wasSurfaceProvided = false

                    // If no matching surface can be supplied yet, the holder is given the
                    // requested size so that a surface of that resolution gets created. Completion
                    // then waits for it.
                    if (!result.tryToComplete()) {
                        CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        result.owner.surfaceView.holder.setFixedSize(
                            resolution.width,
                            resolution.height,
                        )
                    }
                }
            }
            20 -> {
                val groups = target as List<DaldeLia>
                val origin = first as DataSource
                val presenterState = second
                val toast = presenterState as PlayerPresenter
                PeltedorLogger.log(
                    "Sending peltedor loaded callback, sg count: " +
                        "${groups.size}, sg ids: " +
                        "${groups.map(DaldeLia::uniqueId)}, " +
                        "source: ${origin.type().name}" +
                        "}",
                )

                // The listener is optional; with none set, only the log line and the pending open
                // request take effect.
                toast.peltedorListener?.peltedorLoaded(
                    toast,
                    groups,
                    origin.type(),
                )

                // A pending open request is replayed after the listener call; it is not cleared
                // here.
                toast.pendingOpenRequest?.run {
                    toast.openStory(groupId, storyId, playMode)
                }
            }
            21 -> {
                (target as PlayerPresenter).let { presenterState ->
                    val snapshot = first as StoryDialog

                    // A dismissed presenter ignores the dialog snapshot.
                    if (presenterState.isDismissed) {
                        return@let
                    }

                    // The group at the selected index is joined with the extra groups, and the
                    // second argument is passed along as a nullable index.
                    PlayerPresenter.showGroups(
                        presenterState,
                        ListJoin.join(
                            ListAccess.elementAt(
                                snapshot.state().groupList(),
                                snapshot.state().selectedIndex,
                            ) as DaldeLia2,
                            snapshot.extraGroups(),
                        ),
                        null,
                        null,
                        second as Int?,
                        true,
                        6,
                    )
                }
            }
            22 -> {
                val dispatchingCallback = (target as ChannelHandle).binding.client as ChannelClient
                // The session name is set before any slot update or flush.
                dispatchingCallback.sessionName = first as String
                val oldState = second as ChannelFrame

                // A frame without a payload stores nothing, but the connection is still flushed
                // below.
                oldState.payload()?.let { newState ->
                    val connection = dispatchingCallback.connection
                    connection.registry.slots.items.put(oldState.index(), newState)
                    // The connection is marked dirty after the slot is replaced at the frame's
                    // index.
                    connection.dirty = true
                }

                dispatchingCallback.connection.flush()
            }
            23 -> {
                val writer = target as ChannelWriter
                // Only Exception is caught; an Error thrown by the stream still leaves run.
                try {
                    writer.stream.write(first as ByteArray)
                } catch (e: Exception) {
                    // A failed write is dropped
                }
            }
            else -> {
                // The fallback branch handles every kind not listed above, negative values
                // included, as a load notification for the holder's window and period.
                val dataRequest = second as LoadInfo
                val position = target as RtspHolder

                val bufferList = first as LoadEventListener
                bufferList.notifyLoad(
                    position.windowIndex,
                    position.periodId as ReplyCallback,
                    dataRequest,
                )
            }
        }
    }
}
