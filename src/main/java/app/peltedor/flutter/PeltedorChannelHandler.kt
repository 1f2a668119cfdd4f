/*
 * Routes many unrelated callback interfaces through one class. The constructor's owner is the
 * object acted on, and kind picks the branch, so each method casts owner to the type that branch
 * expects; a mismatched pair throws ClassCastException. Calls from Flutter for three story
 * platform views and a sensors plugin pass through here, as do camera image and result callbacks,
 * subtitle cue encoding, player listener fan-out, SQLite event store upkeep and task steps that
 * turn a registration response into a value. The class keeps no state of its own, and all shared
 * state lives on owner. Execute kind 11 builds a second instance with kind 15 to walk a cursor
 * inside its own open transaction.
 */
package app.peltedor.flutter

import app.story.analytics.AnalyticsEvent
import app.tracking.AnalyticsTracker
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.ImageReaderProxy
import callbacks.CursorCallback
import androidx.camera.core.impl.CameraCaptureResult as CameraResult
import camera.ImageReaderTracker
import camera.ResultCallback
import capture.CameraSession
import capture.CaptureError
import androidx.media3.common.text.CueGroup as CueSet
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.messaging.B_2
import com.google.firebase.messaging.d
import com.google.firebase.messaging.r_2
import com.google.firebase.messaging.z_2
import com.google.android.datatransport.runtime.TransportContext as DeliveryTarget
import androidx.media3.extractor.text.CueEncoder
import app.serial.JsonBuilders
import helpers.TaskUtils
import imagecapture.CapturePipeline
import install.InstallResult
import install.InstallSource
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture
import app.serial.JsonArrayBuilder
import app.serial.build
import layer.LayerView
import mapping.StorylyMapper
import androidx.media3.common.AudioAttributes as AudioSettings
import androidx.media3.common.MediaMetadata as MediaDetails
import androidx.media3.common.Player.Listener as PlayerListener
import androidx.media3.common.Metadata as TimedMetadata
import androidx.media3.common.TrackSelectionParameters as TrackSelectionSettings
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import androidx.camera.core.ImageCapture
import persistence.SqliteEventStore
import persistence.StoreFunction
import playback.PlayerSnapshot
import playback.mediaDetails
import runnables.DelayedPlayerAction
import scheduling.Uploader
import scheduling.WorkInitializer
import sensors.SensorStreamHandler
import sensors.SensorsPlugin
import sessionevents.BackCallbackHolder
import sessionevents.SessionEventCodec
import storyplayer.PlayerState
import storyview.StoryView
import subtitles.CuesConsumer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as GuardedWork
import tasks.CompleteListener
import tasks.ContinuationStep
import tasks.PendingTask
import tasks.SuccessStep
import tasks.TaskImpl
import text.EncodedSample
import text.SubtitleTranscoder
import androidx.media3.extractor.text.CuesWithTiming as TimedCues
import com.google.android.datatransport.Transformer as PayloadTransformer
import updates.ProductUpdateAction
import app.dispatch2.UpdateReason
import androidx.media3.common.util.ListenerSet.Event as ListenerEvent
import androidx.media3.common.util.Consumer as ValueConsumer

/**
 * Shared callback implementation; [kind] selects which behaviour a call performs on [owner].
 */
class PeltedorChannelHandler(
    val owner: Any?,
    val kind: Int
) : MethodChannel.MethodCallHandler,
    ResultCallback,
    ImageReaderProxy.OnImageAvailableListener,
    ListenerEvent<Any>,
    GuardedWork<Any?>,
    StoreFunction,
    SuccessStep,
    ContinuationStep,
    CompleteListener,
    ValueConsumer<Any>,
    PayloadTransformer<Any?, Any?> {

    /**
     * Assumes owner is a LayerView. Builds a one-field JSON payload whose "error" value is the
     * exception message with a fixed suffix appended, then sends it as a ParseFailed event through
     * the view's tracker. The nulls fill optional parameters of track, and the trailing integer is
     * passed as given.
     */
    fun reportParseFailure(e: Exception) {
        val layerView = owner as LayerView
        val payload = JsonArrayBuilder()
        // A null localizedMessage still concatenates in Kotlin, as the text "null" followed by the
        // suffix.
        JsonBuilders.put(payload, "error", e.localizedMessage + "SafeDefaultItemAnimator, ")
        val json = payload.build()
        AnalyticsTracker.track(layerView.tracker, AnalyticsEvent.ParseFailed, null, null, null, null, json, null, null, null, null, null, 2008)
    }

    /**
     * Receives one TimedCues batch. Kind 7 encodes and buffers it in the owner SubtitleTranscoder.
     * Any other kind forwards it unchanged to the owner CuesConsumer.
     */
    override fun accept(o: Any) {
        val timedCues = o as TimedCues
        when (kind) {
            7 -> {
                val transcoder = owner as SubtitleTranscoder
                val startTimeUs = timedCues.startTimeUs
                val cues = timedCues.cues
                // The encoded bytes hold only the duration and cues. The start time travels
                // separately in the EncodedSample.
                val bytes = CueEncoder().encode(cues, timedCues.durationUs)
                val sample = EncodedSample(startTimeUs, bytes)
                // Every sample is appended to samples whatever the seek check below decides. Only
                // the immediate write is conditional.
                transcoder.samples.add(sample)
                val seekTimeUs = transcoder.seekTimeUs
                // -9223372036854775807 marks an unset time
                if (seekTimeUs == -9223372036854775807L || timedCues.startTimeUs >= seekTimeUs) {
                    // Writes only when no seek time is set or the cue starts at or after it. For
                    // example, with seekTimeUs 5_000_000, a cue at 4_000_000 is buffered but not
                    // written, and a cue at 5_000_000 is both buffered and written.
                    transcoder.write(sample)
                }
            }
            else -> (owner as CuesConsumer).consume(timedCues)
        }
    }

    /**
     * Kind 15 is the cursor callback that execute kind 11 passes to tryWithCursor. Any other kind
     * serializes a session event to bytes.
     */
    override fun apply(o: Any?): Any? {
        when (kind) {
            15 -> {
                val cursor = o as Cursor
                val store = owner as SqliteEventStore
                // Each row is one group from the COUNT(*), transport_name query in execute kind
                // 11. Column 0 is the number of events about to be deleted and column 1 is their
                // transport. An empty cursor records nothing.
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val transportName = cursor.getString(1)
                    store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                }
                // Returns null, and the kind-11 caller does not use tryWithCursor's result.
                return null
            }
            else -> {
                val event = o as BackCallbackHolder
                // The JSON string from the shared encoder becomes bytes through Kotlin's
                // toByteArray, which uses UTF-8 by default.
                val json = SessionEventCodec.encoder.encode(event)
                Log.d("EventGDTLogger", "Session Event Type: " + event.eventType.name)
                return json.toByteArray()
            }
        }
    }

    /**
     * Kind 4 counts the image under the tracker's lock and then hands the reader on. Other kinds
     * pull the newest image into the owner CapturePipeline.
     */
    override fun onImageAvailable(reader: ImageReaderProxy) {
        when (kind) {
            4 -> {
                val tracker = owner as ImageReaderTracker
                // The increment runs under tracker.lock so concurrent callbacks cannot lose
                // counts. onImageReady is called after the lock is released.
                synchronized(tracker.lock) {
                    tracker.processedCount++
                }
                tracker.onImageReady(reader)
            }
            else -> {
                val pipeline = owner as CapturePipeline
                try {
                    // A null image and an IllegalStateException both end as a CaptureError for the
                    // current request. Only the catch path attaches the exception as the cause.
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        pipeline.processImage(image)
                    } else {
                        // With no request in progress, currentRequest is null, and the failure is
                        // dropped without any report.
                        val session = pipeline.currentRequest as CameraSession?
                        if (session != null) {
                            val requestId = session.requestId
                            val error = ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "Failed to acquire latest image", null)
                            pipeline.reportError(CaptureError(requestId, error))
                        }
                    }
                } catch (e: IllegalStateException) {
                    // Same reporting as the null-image path above, but the caught exception is
                    // kept as the cause.
                    val session = pipeline.currentRequest as CameraSession?
                    if (session != null) {
                        val error = ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "Failed to acquire latest image", e)
                        pipeline.reportError(CaptureError(session.requestId, error))
                    }
                }
            }
        }
    }

    /**
     * Each kind runs one job against the owner's SQLite store and returns that job's value. Kinds
     * 10 to 12 open their own transaction.
     */
    override fun execute(): Any? {
        val target = owner
        when (kind) {
            10 -> {
                val store = target as SqliteEventStore
                // metricsBuilder and the empty counts map go to the kind-9 CursorCallback together
                // with the store. tryWithCursor's result must be a ClientMetrics, or the cast
                // throws.
                val metricsBuilder = r_2(21)
                val counts = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                val metrics: ClientMetrics
                try {
                    metrics = SqliteEventStore.tryWithCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        CursorCallback(store, counts, metricsBuilder, 9)
                    ) as ClientMetrics
                    // This line is reached only if the query and the cast succeed. endTransaction
                    // in the finally block then commits; otherwise it rolls back and the exception
                    // propagates.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return metrics
            }
            11 -> {
                val store = target as SqliteEventStore
                // The cutoff is the current time minus the configured clean-up age. For example,
                // now 1_000_000 ms with an age of 600_000 ms gives 400_000, so events with
                // timestamp_ms below 400_000 are counted and deleted.
                val cutoff = store.wallClock.currentTime() - store.storeConfig.cleanUpAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // Drop counts are recorded with the same WHERE clause before the delete,
                    // inside one transaction, so the recorded counts match the rows removed.
                    // Running the delete first would leave nothing to count.
                    SqliteEventStore.tryWithCursor(
                        database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args),
                        PeltedorChannelHandler(store, 15)
                    )
                    // delete returns the number of removed rows, and that number is this branch's
                    // result.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            12 -> {
                // Owner is an Uploader whose metricsStore must be a SqliteEventStore.
                val store = (target as Uploader).metricsStore as SqliteEventStore
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing log_event_dropped and stamping last_metrics_upload_ms happen in one
                    // transaction, so both persist or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.currentTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // The value withTransaction returns must be iterable as DeliveryTarget items. Each
                // item is then passed to the scheduler with 1 and false as given. An empty result
                // schedules nothing.
                val initializer = target as WorkInitializer
                @Suppress("UNCHECKED_CAST")
                val targets = (initializer.store as SqliteEventStore).withTransaction(androidx.car.app.a_2(13)) as Iterable<DeliveryTarget>
                for (deliveryTarget in targets) {
                    initializer.scheduler.schedule(deliveryTarget, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Runs when a PendingTask completes, without inspecting the task. Kinds 18 and 19 hand owner
     * to calls on other types. Any other kind cancels the owner ScheduledFuture with
     * mayInterruptIfRunning false, so a running body is not interrupted.
     */
    override fun onComplete(task: PendingTask) {
        when (kind) {
            18 -> z_2.b(owner as Intent)
            19 -> (owner as B_2).b.d(null)
            else -> (owner as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Fans one player event out to a single listener. owner carries the payload and kind chooses
     * the callback. Kinds 21 and 25 both report media metadata, and 25 reads it from the
     * snapshot's player at the moment of the call.
     */
    override fun invoke(o: Any) {
        val listener = o as PlayerListener
        when (kind) {
            21 -> listener.onMediaMetadataChanged(owner as MediaDetails)
            22 -> listener.onAudioAttributesChanged(owner as AudioSettings)
            23 -> listener.onTrackSelectionParametersChanged(owner as TrackSelectionSettings)
            24 -> listener.onCues(owner as CueSet)
            25 -> listener.onMediaMetadataChanged((owner as PlayerSnapshot).player.mediaDetails)
            else -> listener.onMetadata(owner as TimedMetadata)
        }
    }

    /**
     * Kinds 0 to 2 handle calls from the Flutter side for one of three platform views, and any
     * other kind handles sensor sampling-period calls. Each answers with success once the call is
     * handled, or notImplemented for a method it does not know.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> {
                // Arguments that are not a map become null, so each lookup below uses safe calls
                // and a missing key acts as absent.
                val args = call.arguments as? Map<String, Any?>
                // A null method name returns before owner is even cast.
                val method = call.method ?: return
                val platformView = owner as ZentaBexBarPlatformView
                when (method) {
                    "closeStory" -> platformView.view().closeStory()
                    "approveWishlistChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            // wishlistCallbacks maps a responseId to a pair whose first element
                            // approves and second rejects. An unknown id leaves approve null, so
                            // nothing is invoked.
                            val approve = platformView.wishlistCallbacks[responseId]?.first
                            val item = args?.get("item") as? Map<String, Any?>
                            // When an item map is present, approve receives the mapped product
                            // item. When it is absent, approve receives null.
                            item?.let { approve?.invoke(StorylyMapper.toProductItem(it)) } ?: approve?.invoke(null)
                            // The entry is removed whether or not a callback was found, so a
                            // responseId settles at most once. A repeated call with the same id
                            // finds nothing.
                            platformView.wishlistCallbacks.remove(responseId)
                        }
                    }
                    "approveCartChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val approve = platformView.cartCallbacks[responseId]?.first
                            val cart = args?.get("cart") as? Map<String, Any?>
                            // Same rule as the wishlist case: the cart map is converted with
                            // StorylyMapper.toCart, or approve receives null when no cart is sent.
                            cart?.let { approve?.invoke(StorylyMapper.toCart(it)) } ?: approve?.invoke(null)
                            platformView.cartCallbacks.remove(responseId)
                        }
                    }
                    "openUri" -> {
                        val view = platformView.view()
                        val uri = Uri.parse(args?.get("uri") as? String)
                        view.open(uri)
                    }
                    "rejectCartChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val reject = platformView.cartCallbacks[responseId]?.second
                            val failMessage = args?.get("failMessage") as? String
                            // The reject callback runs only when both a failMessage and a reject
                            // entry exist, but the entry is removed either way.
                            if (failMessage != null && reject != null) {
                                reject.invoke(STRCartEventResult(failMessage))
                            }
                            platformView.cartCallbacks.remove(responseId)
                        }
                    }
                    "updateCart" -> {
                        val cart = args?.get("cart") as? Map<String, Any?>
                        // A missing or non-map cart is ignored, and the view keeps its current
                        // cart.
                        if (cart != null) {
                            platformView.view().updateCart(StorylyMapper.toCart(cart))
                        }
                    }
                    "rejectWishlistChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val reject = platformView.wishlistCallbacks[responseId]?.second
                            val failMessage = args?.get("failMessage") as? String
                            if (failMessage != null && reject != null) {
                                reject.invoke(STRWishlistEventResult(failMessage))
                            }
                            platformView.wishlistCallbacks.remove(responseId)
                        }
                    }
                    "resumeStory" -> platformView.view().resumeStory()
                    "pauseStory" -> platformView.view().pauseStory()
                    "open" -> {
                        val view = platformView.view()
                        // groupId falls back to an empty string when absent, while itemId may stay
                        // null.
                        val groupId = args?.get("groupId") as? String ?: ""
                        val itemId = args?.get("itemId") as? String
                        view.open(groupId, itemId)
                    }
                    "hydrateProducts" -> {
                        val products = args?.get("products") as? List<*>
                        if (products != null) {
                            // Each element is treated as a map and converted to a product item
                            // before the view is hydrated. A missing products list does nothing.
                            val items = (products as List<Map<String, Any?>>).map { StorylyMapper.toProductItem(it) }
                            platformView.view().hydrateProducts(items)
                        }
                    }
                    "hydrateWishlist" -> {
                        val products = args?.get("products") as? List<*>
                        if (products != null) {
                            val items = (products as List<Map<String, Any?>>).map { StorylyMapper.toProductItem(it) }
                            platformView.view().hydrateWishlist(items)
                        }
                    }
                    "refresh" -> platformView.view().refresh()
                    else -> return result.notImplemented()
                }
                result.success(null)
            }
            // The story player view handles the same commerce calls as kind 0. Cart and wishlist
            // updates go through the view's productStore, and this kind adds play and pause.
            1 -> {
                val args = call.arguments as? Map<String, Any?>
                val method = call.method ?: return
                val platformView = owner as StoryPlayerPlatformView
                when (method) {
                    "approveWishlistChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val approve = platformView.wishlistCallbacks[responseId]?.first
                            val item = args?.get("item") as? Map<String, Any?>
                            item?.let { approve?.invoke(StorylyMapper.toProductItem(it)) } ?: approve?.invoke(null)
                            platformView.wishlistCallbacks.remove(responseId)
                        }
                    }
                    "approveCartChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val approve = platformView.cartCallbacks[responseId]?.first
                            val cart = args?.get("cart") as? Map<String, Any?>
                            cart?.let { approve?.invoke(StorylyMapper.toCart(it)) } ?: approve?.invoke(null)
                            platformView.cartCallbacks.remove(responseId)
                        }
                    }
                    "rejectCartChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val reject = platformView.cartCallbacks[responseId]?.second
                            val failMessage = args?.get("failMessage") as? String
                            if (failMessage != null && reject != null) {
                                reject.invoke(STRCartEventResult(failMessage))
                            }
                            platformView.cartCallbacks.remove(responseId)
                        }
                    }
                    "updateCart" -> {
                        val cartData = args?.get("cart") as? Map<String, Any?>
                        if (cartData != null) {
                            val storyView = platformView.view()
                            val cart = StorylyMapper.toCart(cartData)
                            storyView.productStore().updateCart(cart)
                        }
                    }
                    "rejectWishlistChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val reject = platformView.wishlistCallbacks[responseId]?.second
                            val failMessage = args?.get("failMessage") as? String
                            if (failMessage != null && reject != null) {
                                reject.invoke(STRWishlistEventResult(failMessage))
                            }
                            platformView.wishlistCallbacks.remove(responseId)
                        }
                    }
                    "play" -> {
                        val storyView = platformView.view()
                        storyView.isPaused = false
                        // Reads the state of the group at the player's current index. With no
                        // player, the state is null and the resume branch runs, where
                        // player?.resume() has nothing to act on.
                        val state = storyView.player?.let { it.groupStateAt(it.currentIndex) }?.state
                        if (state == PlayerState.Idle) {
                            val currentIndex = storyView.player?.currentIndex
                            // currentIndex is read before getOrCreatePlayer, so it is null when no
                            // player existed yet. showGroup then receives that null.
                            val player = storyView.getOrCreatePlayer()
                            player.showGroup(currentIndex)
                            // Runs the DelayedPlayerAction (kind 6) with the player and view on
                            // the main looper 150 ms later, not immediately.
                            Handler(Looper.getMainLooper()).postDelayed(DelayedPlayerAction(6, player, storyView), 150L)
                        } else {
                            storyView.player?.resume()
                        }
                    }
                    "pause" -> {
                        val storyView = platformView.view()
                        // isPaused is set even without a player, so the flag is in place before
                        // any player exists.
                        storyView.isPaused = true
                        storyView.player?.pause()
                    }
                    "hydrateProducts" -> {
                        val products = args?.get("products") as? List<*>
                        if (products != null) {
                            val items = (products as List<Map<String, Any?>>).map { StorylyMapper.toProductItem(it) }
                            val storyView = platformView.view()
                            // Products go through StoryView.requestUpdate with reason
                            // ProductDataUpdate and a kind-1 ProductUpdateAction holding the
                            // items, unlike the wishlist, which goes straight to productStore. The
                            // trailing 4 is passed as given.
                            StoryView.requestUpdate(storyView, UpdateReason.ProductDataUpdate, ProductUpdateAction(1, items, storyView), null, 4)
                        }
                    }
                    "hydrateWishlist" -> {
                        val products = args?.get("products") as? List<*>
                        if (products != null) {
                            val items = (products as List<Map<String, Any?>>).map { StorylyMapper.toProductItem(it) }
                            val storyView = platformView.view()
                            storyView.productStore().hydrateWishlist(items)
                        }
                    }
                    "refresh" -> {
                        val storyView = platformView.view()
                        // Refresh requests an update with reason PeltedorData and no action object.
                        StoryView.requestUpdate(storyView, UpdateReason.PeltedorData, null, null, 6)
                    }
                    else -> return result.notImplemented()
                }
                result.success(null)
            }
            // Handles the same methods, with the same callback bookkeeping, as kind 0, but for a
            // ZentaBexPlatformView owner.
            2 -> {
                val args = call.arguments as? Map<String, Any?>
                val method = call.method ?: return
                val platformView = owner as ZentaBexPlatformView
                when (method) {
                    "closeStory" -> platformView.view().closeStory()
                    "approveWishlistChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val approve = platformView.wishlistCallbacks[responseId]?.first
                            val item = args?.get("item") as? Map<String, Any?>
                            item?.let { approve?.invoke(StorylyMapper.toProductItem(it)) } ?: approve?.invoke(null)
                            platformView.wishlistCallbacks.remove(responseId)
                        }
                    }
                    "approveCartChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val approve = platformView.cartCallbacks[responseId]?.first
                            val cart = args?.get("cart") as? Map<String, Any?>
                            cart?.let { approve?.invoke(StorylyMapper.toCart(it)) } ?: approve?.invoke(null)
                            platformView.cartCallbacks.remove(responseId)
                        }
                    }
                    "openUri" -> {
                        val view = platformView.view()
                        val uri = Uri.parse(args?.get("uri") as? String)
                        view.open(uri)
                    }
                    "rejectCartChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val reject = platformView.cartCallbacks[responseId]?.second
                            val failMessage = args?.get("failMessage") as? String
                            if (failMessage != null && reject != null) {
                                reject.invoke(STRCartEventResult(failMessage))
                            }
                            platformView.cartCallbacks.remove(responseId)
                        }
                    }
                    "updateCart" -> {
                        val cart = args?.get("cart") as? Map<String, Any?>
                        if (cart != null) {
                            platformView.view().updateCart(StorylyMapper.toCart(cart))
                        }
                    }
                    "rejectWishlistChange" -> {
                        val responseId = args?.get("responseId") as? String
                        if (responseId != null) {
                            val reject = platformView.wishlistCallbacks[responseId]?.second
                            val failMessage = args?.get("failMessage") as? String
                            if (failMessage != null && reject != null) {
                                reject.invoke(STRWishlistEventResult(failMessage))
                            }
                            platformView.wishlistCallbacks.remove(responseId)
                        }
                    }
                    "resumeStory" -> platformView.view().resumeStory()
                    "pauseStory" -> platformView.view().pauseStory()
                    "open" -> {
                        val view = platformView.view()
                        val groupId = args?.get("groupId") as? String ?: ""
                        val itemId = args?.get("itemId") as? String
                        view.open(groupId, itemId)
                    }
                    "hydrateProducts" -> {
                        val products = args?.get("products") as? List<*>
                        if (products != null) {
                            val items = (products as List<Map<String, Any?>>).map { StorylyMapper.toProductItem(it) }
                            platformView.view().hydrateProducts(items)
                        }
                    }
                    "hydrateWishlist" -> {
                        val products = args?.get("products") as? List<*>
                        if (products != null) {
                            val items = (products as List<Map<String, Any?>>).map { StorylyMapper.toProductItem(it) }
                            platformView.view().hydrateWishlist(items)
                        }
                    }
                    "refresh" -> platformView.view().refresh()
                    else -> return result.notImplemented()
                }
                result.success(null)
            }
            else -> {
                val method = call.method
                var handler: SensorStreamHandler? = null
                if (method != null) {
                    val plugin = owner as SensorsPlugin
                    // Each method name selects one sensor's stream handler. An unknown name, or a
                    // null method, leaves handler null, and the call answers notImplemented.
                    handler = when (method) {
                        "setAccelerationSamplingPeriod" -> plugin.accelerometerStreamHandler
                        "setMagnetometerSamplingPeriod" -> plugin.magnetometerStreamHandler
                        "setUserAccelerometerSamplingPeriod" -> plugin.userAccelStreamHandler
                        "setGyroscopeSamplingPeriod" -> plugin.gyroscopeStreamHandler
                        else -> null
                    }
                }
                if (handler != null) {
                    // The argument must be an Int sampling period. It is stored on the handler
                    // even when no listener is currently registered.
                    handler.samplingPeriod = call.arguments as Int
                    val listener = handler.sensorEventListener
                    if (listener != null) {
                        // Re-register so the new sampling period takes effect
                        val sensorManager = handler.sensorManager
                        sensorManager.unregisterListener(listener)
                        sensorManager.registerListener(handler.sensorEventListener, handler.sensor, handler.samplingPeriod)
                    }
                }
                if (handler != null) {
                    // Success carries no value. It is sent after any re-registration has finished.
                    result.success(null)
                } else {
                    result.notImplemented()
                }
            }
        }
    }

    /**
     * Forwards the camera result unchanged to the owner, which must itself be a ResultCallback.
     */
    override fun onResult(cameraResult: CameraResult) {
        (owner as ResultCallback).onResult(cameraResult)
    }

    /**
     * Uses the InstallResult only for its type check and returns a task built from the owner
     * InstallSource.
     */
    override fun onSuccess(o: Any?): TaskImpl {
        o as InstallResult
        return TaskUtils.toTask(owner as InstallSource)
    }

    /**
     * Unwraps a finished task's result Bundle into a registration value and turns every failure
     * into an exception for the caller.
     */
    @Throws(IOException::class)
    override fun continueWith(task: PendingTask): Any? {
        val taskImpl = task as TaskImpl
        // Task fields are read under taskImpl.lock. A canceled task throws CancellationException,
        // and other failures are rethrown as shown below. Otherwise the raw result leaves the
        // lock.
        val taskResult = synchronized(taskImpl.lock) {
            Preconditions.checkState(taskImpl.complete, "Task is not yet complete")
            if (taskImpl.canceled) {
                throw CancellationException("Task is already canceled.")
            }
            // IOException is checked before the general case, so callers still see it as an
            // IOException rather than a wrapped RuntimeExecutionException.
            if (IOException::class.java.isInstance(taskImpl.exception)) {
                throw IOException::class.java.cast(taskImpl.exception)
            }
            val exception = taskImpl.exception
            if (exception != null) {
                throw RuntimeExecutionException(exception)
            }
            taskImpl.result
        }
        // A null result, or one that is not a Bundle-compatible null, throws
        // SERVICE_NOT_AVAILABLE.
        val bundle = taskResult as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        // Keys are tried in order: registration_id, then unregistered, then error. For example,
        // error=RST throws INSTANCE_ID_RESET and error=TIMEOUT throws IOException("TIMEOUT"). A
        // bundle with none of these keys logs itself with a stack trace and throws
        // SERVICE_NOT_AVAILABLE.
        var value = bundle.getString("registration_id")
        if (value == null) {
            value = bundle.getString("unregistered")
            if (value == null) {
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        // Returns whichever of registration_id or unregistered was found first, and is never null
        // at this point.
        return value
    }
}
