/*
 * Bundles many small, unrelated callbacks into one Runnable: the constructor stores a numeric
 * selector and two untyped values, and run() casts them to the types that selector's branch
 * expects, then does that branch's work. Callers must pair each kind with a target and argument of
 * exactly the right runtime types. A mismatch is not caught when the request is built; it surfaces
 * as ClassCastException on whatever thread later runs it. The branches cover job completion,
 * channel replies, future completion, player state and analytics events, barcode result packaging,
 * document cropping and product view refreshes. Any kind outside 0..28 falls to the last branch.
 */
package app.tasks2

import app.camera.DocumentCropFragment

import androidx.camera.lifecycle.ProcessCameraProvider as ConfigHolder

import playback.ListenerAdapter
import playback.SizeChangedEvent

import common.EventLogger

import android.app.Activity
import android.app.job.JobParameters
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.media3.exoplayer.ExoPlaybackException

import events.EventEmitter

import com.meltenia.jniLibrary.CroppedResult
import com.meltenia.screens.selfie.selfie_manual.SelfieCameraView
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.messaging.m_2
import com.google.zxing.ResultMetadataType
import com.pelteno.insider.B_2
import com.pelteno.insider.F0_2
import com.pelteno.insider.Insider
import com.pelteno.insider.SessionPayloadJobService
import com.pelteno.insider.T0_2
import com.pelteno.insider.c0_2
import com.pelteno.insider.i1_2
import com.pelteno.insider.w0_2
import com.pelteno.insider.y0_2

import player.CompositeTimeline
import player.PlaybackState
import player.PlayerImpl
import player.PlayerInternal
import player.QueuedMessage
import player.SourceHolder
import player.StateUpdate

import components.DeferredProvider
import components.LazyValueSet

import scanner.ScanResult as ScanOutcome
import scanner.CaptureController as ScanSession

import render.CodecRenderer
import render.DispatchTask
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig as TrackConfig

import io.flutter.plugin.common.MethodChannel

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.function.Consumer

import org.json.JSONObject
import org.opencv.android.Utils
import org.opencv.core.Mat

import app.wrap.TaggedHolder
import app.error.MessageException
import app.error.CropFailure
import app.error.CroppedImage
import app.imaging.PluginBridge
import app.ui.ProductItemView
import app.ui.ProductSheetView
import app.ui.ProductAvailability
import app.ui.SheetAction
import app.capture.EventDispatcher

import mediautil.Diagnostics
import mediautil.TypeMonitor
import observers.TypeListener
import com.google.android.gms.tasks.TaskCompletionSource as TaskCompleter
import app.camera.StateObserver
import store.StateSource
import channel.PendingReply
import listing.PendingListReply
import app.dispatch5.KycCameraFragment as CaptureScreen
import work.ForegroundStarter
import futures.CancelledState as CancelledMarker
import W3.SettableResult
import com.google.firebase.inject.Provider as ValueProvider
import bus.PublishedEvent
import bus.Subscriber
import bridge.adapter.BridgeDispatcher as TargetHolder
import app.matching.FeatureMatcher as FrameCropper
import analytics.PlayerEventCallback
import androidx.media3.common.VideoSize as FrameSize
import concurrent.PriorityThreadSettings
import com.google.android.gms.tasks.TaskCompletionSource as SettableTask
import metrics.RendererEventCallback
import adapters.RendererAdapter

/**
 * Nothing is checked at construction, so an instance is a plain holder until run() interprets it.
 */
@Suppress("unused")
class ProcessingRequest(
    /** Selects which branch of run() executes. */
    val kind: Int,
    /** Object the selected branch works on. */
    val target: Any?,
    /** Second value handed to the selected branch. */
    val argument: Any?,
) : Runnable {
    /**
     * Dispatches on kind once per call. No branch shares state with another, and run() returns
     * nothing, so results leave only through the target's callbacks or fields.
     */
    override fun run() {
        when (kind) {

            // Reports the job as done with needsReschedule false, so the scheduler does not retry
            // these parameters.
            0 ->
                with(target as JobInfoSchedulerService) {
                    jobFinished(argument as JobParameters, false)
                }


            // The listener gets the monitor's type as read when this runs, not when the request
            // was created.
            1 ->
                with(target as TypeMonitor) {
                    (argument as TypeListener).onTypeChanged(currentType())
                }


            // Replies to the platform channel with a copy of everything written to the stream up
            // to this moment.
            2 ->
                with(target as MethodChannel.Result) { success((argument as ByteArrayOutputStream).toByteArray()) }


            // Both a value from a() and any Exception it throws are routed into the completer, so
            // a failure reaches whoever waits on it instead of escaping the runnable.
            3 ->
                with(target as m_2) {
                    val completer = argument as TaskCompleter<Any?>
                    try { completer.setResult(a()) } catch (e: Exception) { completer.setException(e) }
                }


            // The unchecked cast to Array<String> fails at run time if the caller passed any other
            // array type.
            4 ->
                Insider.d(target as Insider, argument as Array<String>)


            5 ->
                with(target as SessionPayloadJobService) {
                    val params = argument as JobParameters
                    try {
                        // The debug flag is copied into F0_2.f before the stored data is examined,
                        // so it is refreshed on every run that gets this far.
                        val preferences: SharedPreferences = c0_2.c(applicationContext, y0_2.INSIDER.a())
                        F0_2.f = preferences.getBoolean(w0_2.DEBUG_MODE.a(), false)
                        val key = w0_2.STORED_LATEST_SESSION_DATA.a()
                        val stored = preferences.getString(key, null)
                        // && binds tighter than ||, so this proceeds when non-empty data is stored
                        // or the SDK is not frozen. Only when both fail is the stopped message
                        // logged. For example, an empty stored string with a frozen SDK goes
                        // straight to a(params).
                        if (stored != null && stored.isNotEmpty()
                            || !Insider.Instance.isSdkFrozen()
                        ) {
                            // The entry is removed with commit(), a synchronous write, before
                            // parsing. Malformed or already-read data is therefore not seen again
                            // on a later run.
                            preferences.edit().remove(key).commit()
                            // A null, empty or unparsable string yields null. Parse errors are
                            // recorded through putException rather than aborting the job.
                            val data: JSONObject? = try {
                                stored?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }
                            } catch (e: Exception) { Insider.Instance.putException(e); null }
                            // length() counts keys, so a stored "{}" is treated the same as no
                            // data.
                            if (data != null && data.length() > 0) {
                                EventLogger.log(T0_2.sessionPayloadServiceIsRunning, 4)
                                EventLogger.log(T0_2.sessionStopRequest, 4, data.toString())
                                val emitter = EventEmitter(applicationContext, 9)
                                // The service and job parameters are captured in the TaggedHolder
                                // handed to the executor task. The early return skips the
                                // a(params) call below and leaves further handling of params to
                                // that task.
                                val callback = TaggedHolder(11, this, params, false)
                                (emitter.worker as ExecutorService).execute(B_2(emitter, data, callback, 2))
                                return@with
                            } else EventLogger.log(T0_2.sessionPayloadServiceIsRunningButNotFoundStoredData, 4)
                        } else EventLogger.log(T0_2.sessionPayloadServiceIsStopped, 4, "SDK is disabled and no stored data")
                        // Reached on the no-data and stopped paths. The catch also calls
                        // a(params), so every path that does not hand off to the executor ends
                        // with it.
                        a(params)
                    } catch (e: Exception) { a(params); Insider.Instance.putException(e) }
                }


            // Delivers the value to the consumer on whichever thread runs this request.
            6 ->
                with(target as Consumer<i1_2>) { accept(argument as i1_2) }


            7 ->
                with(target as DocumentCropFragment) {
                    try {
                        // activity is passed via argument
                        val s = cameraController!!.get() as ConfigHolder
                        // The helper is stored before binding, so it remains set even if
                        // bindCamera throws.
                        cameraHelper = s
                        this.bindCamera(s, argument as Activity)
                    } catch (ex: ExecutionException) {
                        ex.printStackTrace()
                    } catch (ex: InterruptedException) {
                        ex.printStackTrace()
                    }
                }


            // For each observer, the source's current value is read, recorded as lastValue and
            // dispatched with that observer's key. The value is re-read for every observer rather
            // than captured once.
            8 ->
                with(target as MutableList<StateObserver>) { with(argument as StateSource) { forEach { observer: StateObserver -> run { val value = this@with.value; observer.lastValue = value; observer.dispatch(observer.key, value) } } } }


            // Completes the pending reply with the argument unchanged, null included.
            9 ->
                with(target as PendingReply) { result.success(argument) }


            // The argument must be a List; any other type throws at the cast before a reply is
            // sent.
            10 ->
                with(target as PendingListReply) { result.success(argument as List<*>) }


            11 ->
                with(target as TaggedHolder) {
                    // The same File whose path is logged is handed to the capture screen held as
                    // the holder's owner.
                    val photoFile = argument as File
                    Log.d("TAG", "Photo capture succeeded: " + Uri.fromFile(photoFile).path)
                    (owner as CaptureScreen).navigateToPreview(photoFile)
                }


            // Acknowledged operations are subtracted from pendingInitialSeekCount, and a
            // discontinuity reason is remembered in pendingSeekAcks. The update is applied only
            // when the count reaches zero. For example, with 2 pending, an update with ackCount 1
            // leaves 1 and applies nothing; a second with ackCount 1 reaches 0 and applies.
            12 ->
                with(target as PlayerImpl) {
                    val eventMessage = argument as StateUpdate
                    pendingInitialSeekCount -= eventMessage.ackCount
                    if (eventMessage.hasDiscontinuity) { pendingSeekAcks = eventMessage.discontinuityReason; hasPendingChange = true }
                    if (pendingInitialSeekCount == 0) {
                        val playbackInfoUpdate = eventMessage
                        val timeline = (playbackInfoUpdate.state as PlaybackState).timeline
                        // When the timeline goes from non-empty to empty, the masking index and
                        // position reset to -1 and 0.
                        if (!this@with.playbackState.timeline.isEmpty() && timeline.isEmpty()) { maskingWindowIndex = -1; maskingPositionMs = 0 }
                        if (!timeline.isEmpty()) {
                            val windowInfos = (timeline as CompositeTimeline).children
                            // Child timelines map by index onto source holders, so the two counts
                            // must match or checkState fails.
                            Diagnostics.checkState(windowInfos.size == this@with.sourceHolders.size)
                            for (i in windowInfos.indices) (this@with.sourceHolders[i] as SourceHolder).timeline = windowInfos[i]
                        }
                        val positionDiscontinuity = this@with.hasPendingChange
                        // This is Long.MIN_VALUE + 1. It stays at this value unless a new
                        // discontinuity is computed below.
                        var minWindowStartPositionUs = -9223372036854775807L
                        // A pending change counts as new only if something moved. The same
                        // periodId with positionUs equal to the current startPositionUs means it
                        // did not.
                        val newInitialDiscontinuity = positionDiscontinuity && !((playbackInfoUpdate.state as PlaybackState).periodId == this@with.playbackState.periodId && (playbackInfoUpdate.state as PlaybackState).positionUs == this@with.playbackState.startPositionUs)
                        if (newInitialDiscontinuity) {
                            // For non-ad periods on a non-empty timeline, the period's offset
                            // within its window is added to the position. For example, offset
                            // 5_000_000 plus position 1_000_000 gives 6_000_000. Ads and empty
                            // timelines use the position as is.
                            if (!timeline.isEmpty() && !(playbackInfoUpdate.state as PlaybackState).periodId.isAd()) {
                                timeline.lookupPeriod(
                                    (playbackInfoUpdate.state as PlaybackState).periodId.uid,
                                    this@with.period
                                )
                                minWindowStartPositionUs = this@with.period.offsetInWindowUs + (playbackInfoUpdate.state as PlaybackState).positionUs
                            } else minWindowStartPositionUs = (playbackInfoUpdate.state as PlaybackState).positionUs
                        }
                        // The flag is cleared once consumed, so the next completed batch starts
                        // without it.
                        this@with.hasPendingChange = false
                        this@with.updatePlaybackState(playbackInfoUpdate.state as PlaybackState, 1, newInitialDiscontinuity, this@with.pendingSeekAcks, minWindowStartPositionUs, -1, false)
                    }
                }


            13 ->
                with(target as PlayerInternal) {
                    try {
                        with(argument as QueuedMessage) {
                            // The empty synchronized block only acquires and releases the
                            // message's monitor. This waits out any thread holding it and makes
                            // that thread's earlier writes visible before handling.
                            synchronized(this) {}
                            // Because markProcessed(true) is in finally, the message is marked
                            // even when the handler throws.
                            try { handler.handleMessage(type, payload) } finally {
                                markProcessed(true)
                            }
                        }
                    } catch (e: ExoPlaybackException) {
                        Diagnostics.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                        throw RuntimeException(e)
                    }
                }


            14 ->
                with(target as ForegroundStarter) {
                    // If the observed future already holds the cancelled marker, the result is
                    // cancelled with interruption allowed. Otherwise it is chained to the worker's
                    // foreground-info future through setFuture.
                    if (future.value is CancelledMarker) (argument as SettableResult<Any?>).cancel(true) else (argument as SettableResult<Any?>).setFuture(worker.getForegroundInfoAsync())
                }


            15 ->
                with(target as DeferredProvider) {
                    val provider = argument as ValueProvider<Any?>
                    // EMPTY means nothing has been provided yet, so only one provide succeeds. A
                    // second call throws IllegalStateException.
                    if (delegate === DeferredProvider.EMPTY) {
                        // The pending handler is swapped out and the delegate set under the lock,
                        // but handle() runs after the lock is released.
                        val listeners = synchronized(this) { val tmp = pendingHandler; pendingHandler = null; delegate = provider; tmp }
                        // The !! requires that a pending handler was registered whenever the
                        // delegate was still EMPTY.
                        listeners!!.handle(provider)
                    } else throw IllegalStateException("provide() can be called only once.")
                }


            // Under the lock, a provider that arrives before values exist is queued. Afterwards,
            // each provider's value is fetched immediately with get() and added.
            16 ->
                with(target as LazyValueSet) { val provider = argument as ValueProvider<Any?>; synchronized(this) { if (values == null) pendingProviders.add(provider)
                        else values!!.add(provider.get()) } }


            // Only the entry's key is used; the value half of the map entry is ignored.
            17 ->
                with((target as Map.Entry<*, *>).key as Subscriber) { handle(argument as PublishedEvent) }


            18 ->
                with((target as TargetHolder).target as ScanSession) {
                    val outcome = argument as ScanOutcome
                    // With returnImage off, no image work happens and the path extra is omitted.
                    val lastScannedImagePath : String? = if (returnImage) {
                        val source = outcome.frame
                        //create an bitmap from yuv bytes
                        val planes = source.image
                        val width = planes.width
                        val height = planes.height
                        val rect =  Rect(0,0,width,height)
                        val out = ByteArrayOutputStream()
                        val yuvImage = YuvImage(planes.data,source.format,width,height,null)
                        // The whole frame is encoded to JPEG at quality 90, then decoded again to
                        // get a Bitmap.
                        yuvImage.compressToJpeg(rect,90,out)

                        val imageBytes = out.toByteArray()
                        val options = BitmapFactory.Options().apply {
                            // inSampleSize 2 halves each dimension. For example, a 1280x720 frame
                            // decodes to 640x360, a quarter of the pixels.
                            inSampleSize=2
                        }
                        var bitmap = BitmapFactory.decodeByteArray(imageBytes,0,imageBytes.size,options)

                        //rotate the bitmap as required
                        val rotationDegrees = source.rotation
                        // createBitmap with the rotation matrix returns a rotated copy; a
                        // 90-degree rotation swaps width and height.
                        if(rotationDegrees!=0) {
                            val matrix = Matrix().apply {
                                postRotate(rotationDegrees.toFloat())
                            }
                            bitmap = Bitmap.createBitmap(bitmap, 0,0,bitmap.width,bitmap.height,matrix,false)
                        }

                        // The final bitmap is written at quality 100 to a new cache file. An
                        // IOException only drops the path; the scan result is still delivered.
                        try {
                            //save the bitmap in a file which can be used in result
                            val tempFileImage = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                            val fos = FileOutputStream(tempFileImage)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.close()
                            tempFileImage.absolutePath
                        } catch (ioe: IOException) {
                            Log.w("m","Unable to create temporary file and store bitmap! $ioe")
                            null
                        }
                    }
                    else {
                        null
                    }

                    // Only non-empty raw bytes and metadata entries that are present become
                    // extras. Absent ones are simply left out.
                    val intent =
                        Intent("com.google.zxing.client.android.SCAN").apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                            putExtra("SCAN_RESULT", outcome.result.text)
                            putExtra("SCAN_RESULT_FORMAT", outcome.result.barcodeFormat.toString()
                            )
                            val rawBytes: ByteArray? = outcome.result.rawBytes
                            if (rawBytes != null && rawBytes.isNotEmpty()) {
                                putExtra("SCAN_RESULT_BYTES", rawBytes)
                            }
                            val metadata = outcome.result.resultMetadata
                            if (metadata != null) {
                                if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                                    putExtra(
                                        "SCAN_RESULT_UPC_EAN_EXTENSION",
                                        metadata[ResultMetadataType.UPC_EAN_EXTENSION]
                                            .toString()
                                    )
                                }
                                val orientation =
                                    metadata[ResultMetadataType.ORIENTATION] as Number?
                                if (orientation != null) {
                                    putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                                }
                                val ecLevel =
                                    metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                                if (ecLevel != null) {
                                    putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                                }
                                val segments =
                                    metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                                if (segments != null) {
                                    // Byte segments become numbered extras, starting at
                                    // SCAN_RESULT_BYTE_SEGMENTS_0, in iteration order.
                                    var i = 0
                                    for (seg in segments) {
                                        putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", seg)
                                        i++
                                    }
                                }
                            }
                            if (lastScannedImagePath != null) {
                                putExtra("SCAN_RESULT_IMAGE_PATH", lastScannedImagePath)
                            }
                        }
                    // The result is attached to the activity before closeScanner() is called.
                    activity.setResult(Activity.RESULT_OK, intent)
                    closeScanner()

                }


            19 ->
                with(target as FrameCropper) {
                    val frame = argument as Mat?
                    Log.e("TAG","Thread pool running, active thread count: ${threadPool.activeCount},pool size: ${threadPool.poolSize}, queue: ${threadPool.queue}");
                    // Each call records its start time in lastRunTime for the next call's log
                    // line, even when it returns early below.
                    val currentTime=Calendar.getInstance().timeInMillis;
                    if(lastRunTime!=null) {
                        Log.e("TAG","executing difference ${lastRunTime?.minus(currentTime)}")
                    }
                    lastRunTime = Calendar.getInstance().timeInMillis
                    if (finished) return@with//will stop cropping if correct crop has been defined from other crop method
                    // An overlapping call that finds busy set reports NOT_CROPPED and leaves busy to
                    // the running crop, which clears it when it ends.
                    if (busy) {
                        callback.onResult(MessageException(CropFailure.NOT_CROPPED))
                        return@with
                    }
                    //will not call crop method again if another crop method is running.
                    busy = true
                    val croppedResultFromOpencv= Mat()


                    // With no frame or no reference, the thread waits 100 ms before reporting
                    // NOT_CROPPED, which delays the next attempt on this thread.
                    if (frame == null||reference==null ) {
                        Thread.sleep(100)
                        busy = false
                        callback.onResult(MessageException(CropFailure.NOT_CROPPED))
                        return@with
                    }
                    // The native matcher fills croppedResultFromOpencv and returns flags for
                    // whether a crop was found and whether it is blurred or glared.
                    val croppedResult: CroppedResult =
                        featureMatcher.processMethod(frame.nativeObj, 300, croppedResultFromOpencv.nativeObj)
                    // Blur is tested before glare, so a crop that is both blurred and glared
                    // reports BlUR. Every non-success outcome clears busy before reporting.
                    if (croppedResult.isCropped&&!croppedResult.isGlared&&!croppedResult.isBlurred) {//success
                        // Only this outcome reaches the bitmap code below. It also recolours the
                        // shared static SelfieCameraView.e.
                        SelfieCameraView.strokePaint.color = Color.GREEN
                    }else if(croppedResult.isCropped&&croppedResult.isBlurred){
                        busy = false
                        callback.onResult(MessageException(CropFailure.BlUR))
                        return@with
                    } else if(croppedResult.isCropped&&croppedResult.isGlared){
                        busy = false
                        callback.onResult(MessageException(CropFailure.GLARE))
                        return@with
                    } else {
                        busy = false
                        callback.onResult(MessageException(CropFailure.NOT_CROPPED))
                        return@with
                    }
                    //croppedResult is not null

                    //creating bitmap from source Mat
                    val croppedResultBitmap =
                        Bitmap.createBitmap(croppedResultFromOpencv.a(),croppedResultFromOpencv.b(),Bitmap.Config.ARGB_8888)
                    //copying croppedResultBitmap into croppedResultFromOpencv
                    Utils.bitmapToMat(croppedResultBitmap,croppedResultFromOpencv)

                    // On success busy stays true and finished is set, so any later run on this
                    // cropper returns at the finished check.
                    callback.onResult(CroppedImage(croppedResultBitmap))
                    busy = true
                    threadPool.shutdownNow() // Attempts to stop all actively
                    // executing tasks, halts the processing of waiting
                    // tasks, and returns a list of the tasks that were
                    // awaiting execution.
                    // finished will stop cropping if correct crop has been found; no need to run further
                    finished = true
                }


            20 ->
                with(target as EventEmitter) {
                    // The player is reached through the ListenerAdapter stored as targetTaskId.
                    val analytics = (targetTaskId as ListenerAdapter).player.analytics
                    // The event time is taken once and used both for dispatch and inside the
                    // callback, so the two always agree.
                    val eventTime = analytics.currentEventTime()
                    analytics.dispatch(eventTime, 1030, PlayerEventCallback(eventTime, argument as Exception, 12))
                }


            21 ->
                with(target as EventEmitter) {
                    // Same lookup as the branch above, but it carries a String message instead of
                    // an Exception.
                    val analytics = (targetTaskId as ListenerAdapter).player.analytics
                    val eventTime = analytics.currentEventTime()
                    analytics.dispatch(eventTime, 1019, PlayerEventCallback(eventTime, argument as String, 23))
                }


            22 ->
                with(target as EventEmitter) {
                    val player = (targetTaskId as ListenerAdapter).player
                    // Sends a size-changed event built from the frame size to every player
                    // listener.
                    player.listeners.sendEvent(25, SizeChangedEvent(argument as FrameSize))
                }


            23 ->
                with(target as ProductItemView) {
                    val wishlistResult = argument as STRWishlistEventResult
                    // The action button is re-enabled, and the icon and product binding are
                    // refreshed before the result's message is shown.
                    actionButton().isClickable = true
                    actionButton().isEnabled = true
                    ProductItemView.updateIcon(iconState, iconView())
                    val localProduct = product
                    val styling = config
                    bindProduct(localProduct, styling.colors(), false)

                    // The comparison with true is false for a null product or a null flag, so both
                    // show the inactive colour.
                    val wishList: Boolean? = product?.wishlist == true
                    val iconNameColor =
                        if (wishList == true) styling.colors().activeColor else styling.colors().inactiveColor
                    ProductItemView.showMessage(this@with, context, wishlistResult.message, iconNameColor)
                }


            24 ->
                with(argument as ProductItemView) {
                    // Here the roles are swapped: argument is the view and target is the product
                    // item.
                    val storyProduct = target as STRProductItem?
                    if (storyProduct?.productId == product?.productId) {
                        actionButton().isClickable = true
                        actionButton().isEnabled = true
                        // The item's wishlist flag is copied onto the view's product before
                        // rebinding. The added or removed message is then chosen by the same flag.
                        product?.setWishlist(storyProduct?.wishlist)
                        ProductItemView.updateIcon(iconState, iconView())
                        val localProduct = product
                        val styling = config
                        bindProduct(localProduct, styling.colors(), false)

                        val wishList: Boolean? = storyProduct?.wishlist == true
                        val iconNameColor =
                            if (wishList == true) styling.colors().activeColor else styling.colors().inactiveColor
                        val messageToShow =
                            if (wishList == true) styling.addedMessage else styling.removedMessage
                        ProductItemView.showMessage(this@with, context, messageToShow, iconNameColor)
                    }
                }


            25 ->
                with(target as ProductSheetView) {
                    val cartResult = argument as STRCartEventResult
                    // Variant selection is reactivated, the scroll container gets
                    // e(View.FOCUS_UP), and availability returns to Default before the cart
                    // message is shown.
                    getVariantsView().setActive(true)

                    val scroll: NestedScrollView = scrollContainerLazy.value
                    scroll.e(View.FOCUS_UP)


                    val productSheetView = getProductView()

                    productSheetView.setAvailability(ProductAvailability.Default)
                    val bottomText: AppCompatTextView = bottomTextLazy.value
                    bottomText.text = cartResult.message

                    // The sheet is dismissed only while its bottom layout is not visible.
                    // Otherwise it stays open with the message in its bottom text.
                    if (getBottomLayout().visibility != View.VISIBLE) {
                        ProductSheetView.dismissWithTransition(this@with, SheetAction(this@with, 1))
                    }
                }


            26 ->
                with(target as PriorityThreadSettings) {
                    // The priority, and the StrictMode policy when one is given, are applied to
                    // the current thread before the wrapped runnable runs. They are not restored
                    // afterwards, so they remain for later work on that thread.
                    android.os.Process.setThreadPriority(priority)
                    if (threadPolicy != null) StrictMode.setThreadPolicy(threadPolicy)
                    (argument as Runnable).run()
                }


            27 ->
                with(target as Callable<*>) {
                    (argument as PluginBridge).run {
                        // The bridge's resultHolder is settled with either the callable's value or
                        // the Exception it threw.
                        try { (resultHolder as SettableTask<Any?>).setResult(this@with.call()) } catch (e: Exception) { (resultHolder as SettableTask<Any?>).setException(e) }
                    }
                }


            28 ->
                with(target as EventDispatcher) {
                    // The event time is read once and shared by the dispatch and the callback, as
                    // in the player analytics branches.
                    val analytics = listener.owner.analytics
                    val eventTime = analytics.currentEventTime()
                    analytics.dispatch(eventTime, 1012, RendererEventCallback(eventTime, argument as String, 26))
                }


            else -> {
                // Every other kind lands here, including negative values and values above 28.
                with((target as RendererAdapter).renderer as CodecRenderer) {
                    val u = eventDispatcher
                    // The track config is posted to the dispatcher's handler. If that handler is
                    // null, nothing is posted and the config is dropped.
                    u.handler?.post(DispatchTask(u, argument as TrackConfig, 1))
                }
            }
        }
    }
}
