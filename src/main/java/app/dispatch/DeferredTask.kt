/*
 * Runs one of many unrelated deferred actions chosen by kind, casting target to the type that
 * branch expects, so a kind paired with the wrong target fails with a ClassCastException only when
 * run. Branches act on their target's own state plus a few shared global profiles, and kinds 8 to
 * 10 do nothing. Any kind outside 0 to 28, including negatives, falls to the last branch, which
 * delivers null to a ResultTarget.
 */
package app.dispatch

import android.hardware.camera2.CameraDevice
import android.os.Trace
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import app.analytics.QueueItem
import app.beacon.BeaconDefaults
import app.bucket.PositionBucket
import app.camera.CameraDeviceController as CameraController
import app.camera.CameraHolder
import app.camera.CameraRetry
import app.camera.CameraState
import app.camera.EventBatcher
import app.camera.SessionController
import app.camera.StateObserver
import app.camera.compat.AvailabilityCallbackWrapper
import app.compose.runtime.PendingCaptureSession
import app.children.ChildCallback
import app.core.FileBuffers
import app.core.state.EventCollector
import core.state.EventHandler
import app.emoji.FontLoader
import app.error.ErrorCallback
import app.error.ResultTarget
import app.feed.ZentaBexDialog
import app.amani.helpers.DebugLog
import app.helpers.MetadataReader
import app.evtetra.agent.EvtetraAgent
import app.layout.ChildLayoutManager
import app.media.PendingUpdate
import app.network.NetworkSource
import app.queue.TaskQueue
import app.session.SessionTask
import app.story.view.ZentaBexView
import app.story.view.FooterViewHolder
import app.peltedor.feed.DisplayMode
import app.tasks.ScheduledWork
import app.typeface.TypefaceHelper
import app.ui.custom.BackAwareEditText
import app.ui.custom.LoadingView
import app.util.Conditions
import app.zentabex.VideoPlayViewHolder
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import com.google.firebase.messaging.r_2

class DeferredTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as FullyDrawnListener
                // Runs the runnable that FullyDrawnListener.execute stored before a draw listener
                // was attached, then clears it so a later onDraw cannot run it a second time.
                listener.pending?.let { deferred ->
                    deferred.run()
                    listener.pending = null
                }
            }
            1 -> ScheduledAction.perform(target as ScheduledAction)
            2 -> (target as LoadingView).indicatorView.setVisibility(0)
            3 -> {
                val editText = target as BackAwareEditText
                // The keyboard is toggled only when the wanted state differs from the
                // keyboardVisible flag, which is set before the call, so repeated runs with the
                // same wish change nothing; a null input method manager leaves only the flag
                // updated.
                if (editText.shouldShowKeyboard) {
                    if (!editText.keyboardVisible) {
                        editText.keyboardVisible = true
                        editText.getInputMethodManager()?.toggleSoftInput(1, 0)
                    }
                } else if (editText.keyboardVisible) {
                    editText.keyboardVisible = false
                    editText.getInputMethodManager()?.toggleSoftInput(0, 1)
                }
            }
            4 -> {
                val session = target as PendingCaptureSession
                // Each run counts one pending item down. Reaching exactly zero notifies the idle
                // listener, while a count already at 0 becomes -1 and throws with that value
                // instead of notifying.
                session.pendingCount--
                if (session.pendingCount <= 0) {
                    if (session.pendingCount < 0) {
                        throw IllegalStateException(session.pendingCount.toString())
                    }
                    session.idleListener.onIdle()
                }
            }
            5 -> (target as ZentaBexDialog).dismiss()
            6 -> (target as STRZentaBexView).getReelsListRecyclerView()?.d0(0)
            7 -> (target as VideoPlayViewHolder).displayMode = DisplayMode.HIDE
            // Nothing to do for this kind.
            8 -> {}
            // Nothing to do for this kind.
            9 -> {}
            // Nothing to do for this kind.
            10 -> {}
            11 -> (target as FooterViewHolder).footerMode = DisplayMode.HIDE
            12 -> run {
                val feedView = target as ZentaBexView
                // A page bound again since it left the window (a scroll reuses it) keeps its group.
                if (feedView.isAttachedToWindow) return@run
                val manager = feedView.layoutManager.value as ChildLayoutManager
                // Removes every child view, from the last one to the first.
                for (childIndex in manager.countChildren() - 1 downTo 0) {
                    val tracker = manager.children
                    // Each child index is mapped to its offset in the RecyclerView, and a missing
                    // view is skipped. A position marked hidden is cleared from the bucket and its
                    // view unhidden before removeAt.
                    val offset = tracker.offsetOf(childIndex)
                    val callback = tracker.host as ChildCallback
                    val child = (callback.owner as RecyclerView).getChildAt(offset) ?: continue
                    if ((tracker.hiddenPositions as PositionBucket).clear(offset)) {
                        tracker.unhide(child)
                    }
                    callback.removeAt(offset)
                }
                feedView.stories = ArrayList()
            }
            13 -> run {
                val taskQueue = target as TaskQueue
                // Drains from the head, running each runnable before removing it, so a runnable
                // that throws stays at the head; the loop stops once current becomes non-null,
                // leaving the rest for a later run.
                while (taskQueue.pending.isNotEmpty() && taskQueue.current == null) {
                    taskQueue.pending[0].runnable.run()
                    taskQueue.pending.removeAt(0)
                }
            }
            14 -> run {
                val fontLoader = target as FontLoader
                // Nothing is fetched when no callback is registered; the check reads callback
                // under the loader's lock.
                synchronized(fontLoader.lock) { if (fontLoader.callback == null) return@run }
                try {
                    val font = fontLoader.fetchFont()
                    val result = font.resultCode
                    if (result == 2) {
                        synchronized(fontLoader.lock) {}
                    }
                    // Any result other than 0 throws into the catch below, which reports it
                    // through onFailed; for example, a result of 1 gives "fetchFonts result is not
                    // OK. (1)".
                    if (result != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($result)")
                    }
                    // Two nested trace sections time typeface creation and metadata parsing. Each
                    // finally ends its own section, so they stay paired even when the buffer or
                    // typeface is null and the exception is thrown.
                    val repo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceHelper.impl.createTypeface(fontLoader.context, arrayOf(font), 0)
                        val buffer = FileBuffers.map(fontLoader.context, font.uri)
                        if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            r_2(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // Both paths notify the callback under the lock and then call cleanUp; an
                    // exception thrown by onLoaded is caught below and reported again through
                    // onFailed.
                    synchronized(fontLoader.lock) { fontLoader.callback?.onLoaded(repo) }
                    fontLoader.cleanUp()
                } catch (t: Throwable) {
                    synchronized(fontLoader.lock) { fontLoader.callback?.onFailed(t) }
                    fontLoader.cleanUp()
                }
            }
            15 -> run {
                val networkSource = target as NetworkSource
                // Marks the queue refreshed, then stamps every queued item with current user,
                // device and cached metadata in a first pass, and processes the items only in a
                // second pass.
                networkSource.queueRefreshed = true
                val queue = networkSource.queue
                DebugLog.log("Updating " + queue.size + " queue items")
                for (item in queue) {
                    val data = item.attributes
                    DebugLog.log(data["bid"] + "Updating queue item with: `beaconId` ")
                    val profile = EvtetraAgent.userProfile
                    val userName = profile.userName
                    // User name, ID and email are set only when present, each passed through
                    // QueueItem.trimmed with a limit of 128 and overwriting any earlier value.
                    if (userName != null) {
                        data["un"] = QueueItem.trimmed(128, userName, "User Name")
                    }
                    val userId = profile.userId
                    if (userId != null) {
                        data["ui"] = QueueItem.trimmed(128, userId, "User ID")
                    }
                    val userEmail = profile.userEmail
                    if (userEmail != null) {
                        data["ue"] = QueueItem.trimmed(128, userEmail, "User Email")
                    }
                    // Only items without a "v" entry get the pending view, if one exists, along
                    // with each beacon default whose key is still absent from the data.
                    if (data["v"] == null) {
                        EvtetraAgent.pendingView?.let { item.applyView(it) }
                        for (entry in BeaconDefaults.defaults) {
                            val field = entry.key
                            val defaultValue = entry.value
                            if (data["$field" + "im_"] == null) {
                                item.addInternalMeta(field, defaultValue)
                            }
                        }
                    }
                    val metadata = item.flags
                    // The ro and gpsm flags are filled only when they are missing and the device
                    // profile has a value, so existing flags are never overwritten.
                    if (metadata["ro"] == null) {
                        val release = EvtetraAgent.deviceProfile.roValue
                        if (release != null) {
                            metadata["ro"] = release
                        }
                    }
                    if (metadata["gpsm"] == null) {
                        val gpsEnabled = EvtetraAgent.deviceProfile.gpsmValue
                        if (gpsEnabled != null) {
                            metadata["gpsm"] = gpsEnabled
                        }
                    }
                    // Cached short entries are added as meta unless the data already holds the
                    // matching suffixed key.
                    for (entry in EvtetraAgent.shortCache.snapshot().entries) {
                        val field = entry.key
                        if (data[field + "m_"] == null) {
                            item.addMeta(entry.key, entry.value)
                        }
                    }
                }
                for (item in queue) {
                    networkSource.process(item)
                }
                // An upload is started only when nextUpload returns a batch.
                val nextBatch = networkSource.nextUpload()
                nextBatch?.let { networkSource.startUpload(it) }
            }
            16 -> run {
                val controller = target as CameraController
                // Both config-and-close flags are cleared before the state is read, whatever the
                // outcome.
                controller.configAndClosePending = false
                controller.configAndCloseStarted = false
                controller.log("OpenCameraConfigAndClose is done, state: ${controller.state}", null)
                // The branch is picked by state ordinal. For 1 or 4, the code checks that no
                // sessions are active and finishes the close. For 6, a nonzero error code is
                // logged and reported, while code 0 reopens the device. Every other state is only
                // logged.
                val ordinal = controller.state.ordinal
                if (ordinal != 1 && ordinal != 4) {
                    if (ordinal != 6) {
                        controller.log("OpenCameraConfigAndClose finished while in state: ${controller.state}", null)
                    } else {
                        val errorCode = controller.errorCode
                        if (errorCode != 0) {
                            controller.log("OpenCameraConfigAndClose in error: " + CameraController.describeError(errorCode), null)
                            controller.errorReporter.report()
                        } else {
                            controller.openDevice(false)
                        }
                    }
                } else {
                    Conditions.check(null, controller.activeSessions.isEmpty())
                    controller.completeClose()
                }
            }
            17 -> (target as CameraDevice).close()
            18 -> run {
                val retry = target as CameraRetry
                // A cancelled retry does nothing. Otherwise the camera must be in REOPENING or
                // REOPENING_QUIRK, and the device is force-opened when the holder asks for it,
                // else opened normally, both with true.
                if (!retry.cancelled) {
                    val holder = retry.holder as CameraHolder
                    Conditions.check(null, holder.camera.state == CameraState.REOPENING || holder.camera.state == CameraState.REOPENING_QUIRK)
                    if (holder.shouldForceOpen()) {
                        holder.camera.forceOpenDevice(true)
                    } else {
                        holder.camera.openDevice(true)
                    }
                }
            }
            19 -> (target as SessionController).listener.notifyChanged()
            20 -> (target as ScheduledWork).complete()
            21 -> {
                val consumer = target as EventBatcher
                // The batch is delivered and cleared while holding the lock. Clearing in finally
                // empties it even when deliver throws, and the exception still propagates; an
                // empty batch is never delivered.
                synchronized(consumer.lock) {
                    if (consumer.pending.isNotEmpty()) {
                        try {
                            consumer.deliver(consumer.pending)
                        } finally {
                            consumer.pending.clear()
                        }
                    }
                }
            }
            22 -> {
                val disposables = target as LinkedHashSet<StateObserver>
                // Every observer in the set is passed itself to notifyObserver, in insertion
                // order.
                for (disposable in disposables) disposable.notifyObserver(disposable)
            }
            23 -> (target as PendingUpdate).applyUpdate()
            24 -> (target as AvailabilityCallbackWrapper).callback.onCameraAccessPrioritiesChanged()
            25 -> run {
                val collector = target as EventCollector
                // One snapshot is both sent and wrapped in the handler, and listeners are released
                // only after sendEvent returns.
                val snapshot = collector.createEventSnapshot()
                collector.sendEvent(snapshot, 1028, EventHandler(snapshot))
                collector.listeners.release()
            }
            26 -> (target as SessionTask).runPending()
            27 -> (target as CoroutineWorker).onStopped()
            28 -> run {
                val callback = target as ErrorCallback
                // The finished flag makes this run at most once, so later runs are ignored. The
                // result goes to the listener when one is set, and the callback leaves the owner's
                // pending set either way.
                if (!callback.finished) {
                    callback.listener?.onResult(callback.result)
                    callback.owner.pendingCallbacks.remove(callback)
                    callback.finished = true
                }
            }
            else -> (target as ResultTarget).deliver(null)
        }
    }
}
