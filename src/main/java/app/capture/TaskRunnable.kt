/*
 * Runs one of many unrelated deferred actions from a single Runnable: the integer opcode chosen at
 * construction selects a branch, and the three untyped arguments are cast to whatever that branch
 * expects. Nothing is shared between runs; each branch reads its inputs, calls into player
 * analytics, a vertical feed view, font loading, camera, car-app dispatch, fragment transitions,
 * metrics transport, HTTP callbacks or a query interceptor, and returns. A wrong argument type for
 * the chosen opcode fails with a ClassCastException, and any opcode outside 0 to 28 falls through
 * to the media source event branch.
 */
package app.capture

import app.bridge.ChannelHolder
import app.camera2.SessionCallbackWrapper
import app.collections.CollectionSizes
import app.collections.IndexChecks
import app.collections.ListCopies
import app.collections.ListSorting
import app.common.InputFormat
import app.common.TimelineWindow
import app.concurrent.Completer
import app.crash.CrashForwarder
import app.decoding.DecoderEvaluation
import app.device.DeviceInfo
import app.dispatch.RunnableTask
import app.emoji.EmojiConfigLoader
import app.events.FormatChangedEvent
import app.feed.GroupItemsMapper
import app.feed.ZentaBexDialog
import app.feed.ZentaBexView
import app.fonts.FontLoadListener
import app.fonts.FontMetadataLoader
import app.helpers.Callback
import app.immutable.ImmutableSequence
import app.immutable.ListBuilder
import app.loading.LoadErrorEvent
import app.loading.LoadErrorListener
import mapping.toVerticalFeedGroup
import app.media.TrackFormat
import app.mediasource.LoadInfo
import app.mediasource.MediaSourceListener
import app.mediasource.PendingEvent
import app.mediasource.PeriodId
import app.metrics.AppState
import app.metrics.GaugeMetric
import app.metrics.MetricRecord
import app.metrics.NetworkMetric
import app.metrics.TraceMetric
import app.monitor.RequestMonitor
import app.net.HttpResponse
import app.net.RequestCall
import app.net.ResponseCallback
import app.pipeline.CameraImpl
import app.pipeline.PeriodQueue
import app.pipeline.ProductCallbackT
import app.pipeline.ScreenFlashListener
import app.pipeline.ScreenFlashTask
import app.playback.EngineListener
import app.playback.PlaybackSession
import app.playback.PlayerEngine
import app.player.FormatEvaluation
import app.dorralix.FeedStyleHolder
import app.dorralix.DaldeLia2
import app.compose.runtime.CaptureSessionRegistry
import app.requests.DispatchRequest
import app.session.SessionSnapshot
import app.request.DataSource
import app.stats.InputFormatChangedEvent
import app.support.DebugLog
import app.support.FontLoadCallback
import app.support.FontProviderFinder
import app.system.SystemInfo
import app.transport.MetricTransport
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.zentabex.ZentaBexGroup
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import android.content.Context
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.W_2
import androidx.camera.core.impl.Y_2
import androidx.car.app.IOnDoneCallback
import androidx.car.app.serialization.BundlerException
import androidx.fragment.app.A0_2
import androidx.fragment.app.C0_2
import androidx.fragment.app.H0_2
import androidx.fragment.app.v0_2
import androidx.lifecycle.H_2
import app.database.QueryLoggingDatabase as QueryInterceptorDatabase
import com.google.firebase.perf.session.SessionManager

/** Runs one of several deferred tasks, chosen by [opcode], on the three captured arguments. */
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val opcode: Int
) : Runnable {

    /**
     * Must be built with arguments that match the opcode's casts; the Runnable itself holds no
     * other state, so it can be posted to any handler or executor.
     */
    override fun run() {
        // Branches are independent; none of them falls through to or reads the result of another.
        when (opcode) {
            0 -> {
                val callback = first as ReplyCallback
                val apiLevel = SystemInfo.apiLevel
                val player = callback.listener.player
                // The nullable cast lets a null format be stored and reported as the player's
                // current format.
                val format = second as TrackFormat?
                player.format = format
                val analytics = player.analytics
                val eventTime = analytics.currentEventTime()
                // The event time is read once and used both as the send timestamp and inside the
                // event, so the two always match.
                analytics.send(eventTime, 1017, FormatChangedEvent(eventTime, format, third as FormatEvaluation?))
            }
            1 -> {
                val feedView = first as ZentaBexView
                val storyGroups = second as List<*>
                val source = third as DataSource
                val listener = feedView.presenterListener
                // When no listener is attached, the groups are neither mapped nor reported.
                if (listener != null) {
                    // The list is presized from the input collection, defaulting to 10 when no
                    // size is known.
                    val list = ArrayList<ZentaBexGroup>(CollectionSizes.sizeOrDefault(storyGroups, 10))
                    for (group in storyGroups as Iterable<DaldeLia>) {
                        list.add(group.toVerticalFeedGroup())
                    }
                    listener.zentaBexLoaded(feedView, list, source.dataSource())
                }
            }
            2 -> {
                val feedView = first as ZentaBexView
                val orderedItems = third as List<*>
                val config: STRConfig = feedView.host().getConfig()
                val styleHolder = second as FeedStyleHolder?
                config.`setPeltedorStyle$peltedor_release`(styleHolder?.style)
                val validItems = ArrayList<DaldeLia2>()
                // Null entries are dropped here so every later step can read groupId, pinned and
                // position without null checks.
                for (item in orderedItems as Iterable<DaldeLia2?>) {
                    if (item != null) {
                        validItems.add(item)
                    }
                }
                val items = ListCopies.copyOf(validItems)
                val property = ZentaBexView.properties[2]
                val groupItems = feedView.groupItems
                val currentItems = groupItems.read(property, feedView) as List<DaldeLia2>
                // Ids of the groups already shown; an incoming group is treated as new only when
                // its groupId is absent from this list.
                val currentIds = ArrayList<Any?>(CollectionSizes.sizeOrDefault(currentItems, 10))
                for (group in currentItems) {
                    currentIds.add(group.groupId)
                }
                val newItems = ArrayList<DaldeLia2>()
                for (entry in items) {
                    if (!currentIds.contains(entry.groupId)) {
                        newItems.add(entry)
                    }
                }
                // Sorts the incoming items with a comparator built from the current ids before
                // pinned positions are taken, so pinned indexes refer to the sorted order.
                ListSorting.sort(GroupItemsMapper(currentIds, 0), items)
                // Pinned groups remember the index they had after sorting.
                val pinnedItems = ArrayList<Callback>()
                var index = 0
                for (entry in items) {
                    val nextIndex = index + 1
                    // The index only goes negative after integer overflow, and the branch then
                    // fails instead of recording a bad position.
                    if (index < 0) {
                        IndexChecks.overflow()
                        throw NullPointerException()
                    }
                    val group = entry
                    if (group.pinned && currentIds.contains(group.groupId)) {
                        pinnedItems.add(Callback(index, group))
                    }
                    index = nextIndex
                }
                // The result starts from the unpinned groups already shown; pinned groups are put
                // back at their remembered indexes afterwards.
                val unpinnedItems = ArrayList<DaldeLia2>()
                for (entry in items) {
                    if (!entry.pinned && currentIds.contains(entry.groupId)) {
                        unpinnedItems.add(entry)
                    }
                }
                val result = ListCopies.copyOf(unpinnedItems)
                // New groups go to their requested position: null or a position at or beyond the
                // current size appends, otherwise the group is inserted and later entries shift
                // right; with three items, position 1 lands second and position 7 lands fourth.
                for (group in newItems) {
                    val position = group.position
                    if (position == null) {
                        result.add(group)
                        continue
                    }
                    val intValue: Int = position
                    if (intValue >= result.size) {
                        result.add(group)
                        continue
                    }
                    result.add(intValue, group)
                }
                // Pinned groups are reinserted in sorted order, so earlier insertions shift later
                // ones; an index of 5 in a list of 3 appends, an index of 1 inserts before the old
                // second entry.
                for (entry in pinnedItems) {
                    val intValue = (entry.first as Number).toInt()
                    val size = result.size
                    val value = entry.second
                    if (intValue >= size) {
                        result.add(value as DaldeLia2)
                        continue
                    }
                    result.add((entry.first as Number).toInt(), value as DaldeLia2)
                }
                // The merged list replaces the stored group items only after all insertions are
                // done.
                groupItems.write(ZentaBexView.properties[2], result)
                val startIndex = 0
                val adapter = feedView.adapter()
                // Scrolling to the start happens before the delayed follow-up is posted.
                adapter.scrollTo(startIndex)
                // Schedules another RunnableTask with opcode 6 on the main thread 150 milliseconds
                // later, carrying the adapter and feed view.
                Handler(Looper.getMainLooper()).postDelayed(RunnableTask(6, adapter, feedView), 150L)
            }
            // Delegates directly, passing the list and a possibly null data source unchanged.
            3 -> STRZentaBexView.a(first as STRZentaBexView, second as ArrayList<*>, third as DataSource?)
            // The dialog and position are passed through as nullable values.
            4 -> {
                val dialog = second as ZentaBexDialog?
                val position = third as Int?
                STRZentaBexView.e(first as STRZentaBexView, dialog, position)
            }
            // Loads emoji font metadata on the given executor; every failure path reports to the
            // callback and shuts the executor down.
            5 -> {
                val loader = first as EmojiConfigLoader
                val callback = second as FontLoadCallback
                val executor = third as ThreadPoolExecutor
                try {
                    // No matching font provider becomes an exception, so it takes the same failure
                    // route as a load error.
                    val match = FontProviderFinder.find(loader.context) ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontLoader = match.loader as FontMetadataLoader
                    // The executor is stored under the loader's lock before load starts, so the
                    // loader already has it when the load begins.
                    synchronized(fontLoader.lock) {
                        fontLoader.executor = executor
                    }
                    // The listener wraps both the callback and the executor, so success and
                    // failure are reported from there.
                    match.loader.load(FontLoadListener(callback, executor))
                } catch (t: Throwable) {
                    // The executor is shut down after a failure because no load is left that would
                    // use it.
                    callback.onFailed(t)
                    executor.shutdown()
                }
            }
            6 -> {
                val forwarder = first as CrashForwarder
                val thread = second as Thread
                val throwable = third as Throwable
                // Hands the thread and throwable to the forwarder's handler on whatever thread
                // runs this task.
                forwarder.handler.handle(thread, throwable)
            }
            7 -> {
                val channel = (first as ChannelHolder).channel
                // A null channel skips the call; the method name and the third argument are passed
                // as they are.
                channel?.invokeMethod(second as String?, third)
            }
            8 -> {
                // Registers a camera callback together with the executor it should be called on.
                val registry = (first as CameraImpl).callbackRegistry
                val callbacks = registry.callbacks as HashSet<Any?>
                val cameraCallback = third as androidx.camera.core.impl.j_2?
                callbacks.add(cameraCallback)
                (registry.executors as ArrayMap<Any?, Executor?>).put(cameraCallback, second as Executor?)
            }
            9 -> {
                // Shows the screen flash UI with a deadline, then completes the future.
                val task = first as ScreenFlashTask
                DebugLog.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi")
                val currentTimeMillis = System.currentTimeMillis()
                // The deadline is three seconds from now, for example a current time of 1000 gives
                // 4000.
                val expiration = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis
                // The listener is read from the AtomicReference when the task runs, not when it
                // was created, and may be null.
                val listener = (second as AtomicReference<*>).get() as ScreenFlashListener?
                task.screenFlash.show(expiration, listener)
                (third as Completer).set(null)
            }
            // Rebuilds the period queue from a freshly built list and refreshes it against the
            // player's current timeline.
            10 -> {
                val session = first as PlaybackSession
                val periods = (second as ListBuilder).build()
                val stats = session.stats
                val player = stats.player
                val queue = stats.periodQueue
                // The stored periods are an immutable copy, so later changes to the builder do not
                // reach the queue.
                queue.periods = ImmutableSequence.copyOf(periods)
                // With an empty list, the playing and reading periods keep their previous values.
                if (!periods.isEmpty()) {
                    queue.playing = periods.get(0) as PeriodId?
                    val reading = third as PeriodId
                    queue.reading = reading
                }
                // The current period is resolved only when none is set, using the updated periods,
                // the playing period and the timeline window.
                if (queue.current == null) {
                    queue.current = PeriodQueue.resolveCurrent(player, queue.periods as ImmutableSequence, queue.playing as PeriodId?, queue.timelineWindow as TimelineWindow?)
                }
                // The update always runs, even when no periods were given.
                queue.update((player as PlayerEngine).currentTimeline())
            }
            // Reports an HTTP result, turning it into a failure when the exchange was canceled.
            11 -> {
                val call = (first as com.pelteno.insider.q_2).c_2 as RequestCall
                val canceled = call.exchange.isCanceled()
                val callback = second as ResponseCallback
                // A canceled exchange always reports an IOException with the message "Canceled"
                // and never passes on the response.
                if (canceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, third as HttpResponse?)
                }
            }
            12 -> {
                // Passes the error from the third argument to the callback's failure method
                // without checking for cancellation.
                val call = (first as com.pelteno.insider.q_2).c_2 as RequestCall
                (second as ResponseCallback).onFailure(call, third as Throwable?)
            }
            // Forwards the surface prepared event to the wrapped state callback with the same
            // session and surface.
            13 -> ((first as SessionCallbackWrapper).delegate as CameraCaptureSession.StateCallback)
                .onSurfacePrepared(second as CameraCaptureSession, third as Surface)
            14 -> {
                val registry = first as CaptureSessionRegistry
                val apiLevel = DeviceInfo.apiLevel
                val listener = registry.listener as EngineListener
                val engine = listener.engine
                val stats = engine.stats
                // As in opcode 0, a single event time serves as both timestamp and event field.
                val eventTime = stats.currentEventTime()
                stats.send(eventTime, 1009, InputFormatChangedEvent(eventTime, second as InputFormat?, third as DecoderEvaluation?))
            }
            15 -> {
                val context = second as Context?
                val snapshot = third as SessionSnapshot?
                SessionManager.d(first as SessionManager, context, snapshot)
            }
            16 -> {
                val monitor = first as RequestMonitor
                // Logs which callback finished before the request is removed from the monitor's
                // listener list.
                Log.d("RequestMonitor", "RequestListener " + (second as ProductCallbackT?) + " done " + monitor)
                (monitor.listeners as MutableList<Any?>).remove(third as DispatchRequest?)
            }
            17 -> {
                val event = first as LoadErrorEvent
                val windowIndex = event.windowIndex
                val periodId = event.periodId
                (second as LoadErrorListener).onLoadError(windowIndex, periodId, third as Exception?)
            }
            // Opcodes 18, 19 and 20 differ only in which metric field goes into the fresh record
            // builder; each dispatches with the given app state.
            18 -> {
                val transport = first as MetricTransport
                val builder = MetricRecord.newBuilder()
                builder.setTrace(second as TraceMetric?)
                transport.dispatch(builder, third as AppState?)
            }
            19 -> {
                val transport = first as MetricTransport
                val builder = MetricRecord.newBuilder()
                builder.setNetworkRequest(second as NetworkMetric?)
                transport.dispatch(builder, third as AppState?)
            }
            20 -> {
                val transport = first as MetricTransport
                val builder = MetricRecord.newBuilder()
                builder.setGauge(second as GaugeMetric?)
                transport.dispatch(builder, third as AppState?)
            }
            // Moves a forever observer onto the live data held by the first argument.
            21 -> {
                val liveData = (first as Y_2).b as H_2
                val oldObserver = second as W_2?
                if (oldObserver != null) {
                    liveData.removeObserver(oldObserver)
                }
                liveData.observeForever(third as W_2)
            }
            22 -> {
                val lifecycle = first as androidx.lifecycle.r_2?
                val call = second as androidx.car.app.utils.a_2
                // Runs the call only when the lifecycle passes the CREATED check; a null lifecycle
                // or a failed check only logs a warning.
                try {
                    if (lifecycle != null && (lifecycle as androidx.lifecycle.y_2).c_2.a(androidx.lifecycle.q_2.CREATED)) {
                        call.b()
                    } else {
                        Log.w("CarApp.Dispatch", "Lifecycle is not at least created when dispatching $call")
                    }
                } catch (e: BundlerException) {
                    // A serialization failure is logged with the third argument as its name and is
                    // not thrown again.
                    Log.e("CarApp.Dispatch", "Serialization failure in " + (third as String?), e)
                }
            }
            23 -> {
                val doneCallback = first as IOnDoneCallback
                val name = second as String
                val call = third as androidx.car.app.utils.a_2
                // The result of the call is reported to the done callback under the given name.
                try {
                    androidx.car.app.utils.g_2.h(doneCallback, name, call.b())
                } catch (e: RuntimeException) {
                    // Runtime failures are reported to the done callback and then thrown again,
                    // wrapped, so the running thread still sees them.
                    androidx.car.app.utils.g_2.g(doneCallback, name, e)
                    throw RuntimeException(e)
                } catch (e: BundlerException) {
                    // Serialization failures are only reported and do not stop the thread.
                    androidx.car.app.utils.g_2.g(doneCallback, name, e)
                }
            }
            24 -> {
                val container = first as ViewGroup
                val effect = third as androidx.fragment.app.e
                // The view's transition on the container is ended before the effect is handed on.
                container.endViewTransition(second as View?)
                effect.c.a.c(effect)
            }
            25 -> {
                val transitionInfo = third as androidx.fragment.app.n_2
                val inFragment = (first as H0_2).c_2
                val outFragment = (second as H0_2).c_2
                val impl: A0_2 = v0_2.a
                // Reads the enter transition callback of the outgoing fragment when the flag is
                // set, otherwise that of the incoming one.
                if (transitionInfo.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            26 -> {
                val epicenter = third as Rect
                (first as C0_2).let {
                    // Passes the view and epicenter rectangle to a static helper; the first
                    // argument is cast but not otherwise used.
                    C0_2.g(second as View?, epicenter)
                }
            }
            27 -> {
                val sql = second as String?
                val bindArgs = third as Array<Any?>?
                QueryInterceptorDatabase.M(first as QueryInterceptorDatabase, sql, bindArgs)
            }
            28 -> {
                val database = first as QueryInterceptorDatabase
                val bindArgs = third as ArrayList<Any?>?
                QueryInterceptorDatabase.a(database, second as String?, bindArgs)
            }
            else -> {
                // Catches every opcode not listed above, including negative ones, and treats the
                // arguments as a media source event.
                val event = first as PendingEvent
                val windowIndex = event.windowIndex
                val periodId = event.periodId as PeriodId?
                (second as MediaSourceListener).onEvent(windowIndex, periodId, third as LoadInfo?)
            }
        }
    }
}
