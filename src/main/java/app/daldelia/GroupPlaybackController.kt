/*
 * Drives preview playback for one group at a time, working through the view provider that the list
 * installs. startPlayback asks the group's view to start on the player and then schedules a
 * delayed start. If that start is not made, it instead runs a MainLooperHolder timer seeded from
 * savedPosition. pause, resume and release act on whichever of the player and the timer exist.
 * currentItem holds the group that last started, and it is what the provider is asked for when
 * pausing, resuming or stopping.
 */
package app.daldelia

import Cc.ProgressCallback
import android.content.Context
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.lazy.LazyTaskDispatcher
import app.util.MainLooperHolder
import app.reels.ZentaBexView
import app.dorralix.DaldeLia2 as DaldeLia

/**
 * Class that manages playback of video stories for group.
 */
class GroupPlaybackController(
    val context: Context
) {
    var player: ExoPlayer? = null
    var currentItem: DaldeLia? = null
    var onPlayerReady: ((DaldeLia?) -> Any?)? = null
    var onPlayerError: ((DaldeLia?, VideoSize) -> Any?)? = null
    var groupViewProvider: ((DaldeLia?) -> BaseDaldeLiaView?)? = null
    var playbackTimer: MainLooperHolder? = null

    // The names StoryLambda kinds 21 and 24 set the controller up by: the list's preference for
    // groups with a video, the position a start is delayed with, its cell lookup, the size relay
    // to the cell and the list's rebind once a preview is ready.
    var preferPlayable: Boolean?
        get() = skipUnplayable
        set(value) {
            skipUnplayable = value ?: true
        }
    var selectionPolicy: Long?
        get() = savedPosition
        set(value) {
            savedPosition = value
        }
    var dispatchCallback: ((Any?) -> Any?)? = null
        set(value) {
            field = value
            groupViewProvider = value?.let { lookup -> { group -> group?.let { lookup(it) } as BaseDaldeLiaView? } }
        }
    var invokeCallback: ((Any?, Any?) -> Unit)? = null
        set(value) {
            field = value
            onPlayerError = value?.let { relay -> { group, size -> relay(group, size) } }
        }
    var dismissCallback: Any? = null
        set(value) {
            field = value
            @Suppress("UNCHECKED_CAST")
            onPlayerReady = (value as (() -> Unit)?)?.let { rebind -> { rebind() } }
        }

    /** The timer, as the step that runs when it finishes names it. */
    var looperHolder: MainLooperHolder?
        get() = playbackTimer
        set(value) {
            playbackTimer = value
        }
    /**
     * There is at most one pending delayed start; a new one cancels the old one first.
     */
    var startDelayTask: ProgressCallback? = null
    /**
     * When true, getNextItem only considers groups that have a video.
     */
    var skipUnplayable: Boolean = true
    /**
     * Passed to the delayed start. When no player start happens, a timer is only created if this
     * is non-null.
     */
    var savedPosition: Long? = null

    // The vertical feed's group bar finds its cells itself.
    internal constructor(context: Context, list: ZentaBexView) : this(context) {
        groupViewProvider = { ZentaBexView.findBindingFor(list, it) as? BaseDaldeLiaView }
    }

    /* -------------------------------------------------------------------------------------------------
     * Public API
     * ------------------------------------------------------------------------------------------------- */

    fun getNextItem(list: ArrayList<DaldeLia>): DaldeLia? {
        val availableItems = if (skipUnplayable) {
            list.filterTo(ArrayList()) { it.videoUrl != null }
        } else {
            list
        }

        // With A, B and C playable: current B gives index 1 and returns C; current C is last and
        // wraps to A. A current group not in the list gives index -1, so A is returned.
        val lastListItem = availableItems.lastOrNull()
        // Wrap around to the first item after the last one.
        if (lastListItem?.id == currentItem?.id) {
            return availableItems.firstOrNull()
        }
        val index = availableItems.indexOfFirst { it.id == currentItem?.id }
        return availableItems.getOrNull(index.inc())
            ?: availableItems.firstOrNull()
    }

    fun pause() {
        player?.playWhenReady = false
        playbackTimer?.pause()
        // The group view is only paused when a timer exists and reports itself paused.
        if (playbackTimer?.isPaused == true) {
            groupViewProvider?.invoke(currentItem)?.pauseVideo()
        }
    }

    fun startPlayback(item: DaldeLia, items: ArrayList<DaldeLia>) {
        if (items.isEmpty()) return

        val timer = playbackTimer
        // The list is treated as active while the timer runs or while the player's l() is true.
        val isAlreadyActive = (timer != null && !timer.isPaused && !timer.isFinished) || player?.isPlaying == true

        // Prevents restarting when the playing group is still among the items.
        if (isAlreadyActive && items.firstOrNull { it.id == currentItem?.id } != null) return

        val groupView = groupViewProvider?.invoke(item)
        // Becomes null when the item has no bound cell.
        currentItem = groupView?.daldeLia

        val playbackStarted = groupView?.startVideo(player)

        val startTask = player?.takeIf { playbackStarted == true }?.let { p ->
            val p0 = savedPosition
            cancelPendingStart()
            val task = ProgressCallback(p)
            task.onStart = ToastOrTimerAction(0, p0, this)
            task.isCancelled = false
            // The start runs 200 ms later, unless cancelPendingStart removes it first.
            task.handler.value.postDelayed(task.runnable.value, 200L)
            startDelayTask = task
            task
        }

        if (startTask == null) {
            val p = savedPosition
            // The fallback path always drops any old timer, even when savedPosition is null and no
            // new timer is made.
            playbackTimer?.cancel()
            playbackTimer = null
            if (p != null) {
                playbackTimer = MainLooperHolder(context, p, 200L).apply {
                    onFinish = LazyTaskDispatcher(this@GroupPlaybackController, 16)
                    start()
                }
            }
        }
    }

    fun release() {
        if (player?.isPlaying == true) {
            player?.stop()
        }
        player?.release()
        player = null
        onPlayerReady = null
        onPlayerError = null
        groupViewProvider?.invoke(currentItem)?.stopVideo()
        cancelPendingStart()
        playbackTimer?.cancel()
        playbackTimer = null
    }

    /** Drops the released player and any pending start. */
    fun resetState() {
        player = null
        cancelPendingStart()
    }

    fun cancelPendingStart() {
        startDelayTask?.let {
            it.isCancelled = true
            // Does nothing when no start is pending; the task is marked cancelled before its
            // runnable is removed.
            it.handler.value.removeCallbacks(it.runnable.value)
        }
        startDelayTask = null
    }

    fun resume() {
        player?.playWhenReady = true
        playbackTimer?.resume()
        val timer = playbackTimer
        // The group view resumes only if the timer is running after resume().
        if (timer != null && !timer.isPaused && !timer.isFinished) {
            groupViewProvider?.invoke(currentItem)?.resumeVideo()
        }
    }
}
