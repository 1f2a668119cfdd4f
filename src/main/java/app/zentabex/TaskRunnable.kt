/*
 * Runs one of several unrelated tasks picked by op, each reading target and value its own way. The
 * tasks are: telling an adapter about an inserted row, growing a progress header and re-syncing
 * the story index, handling surfaces after a camera error, reacting to audio focus changes for two
 * player types, reporting a failed pixel copy over a Flutter channel, retrying queued requests, or
 * handing value to an index handler. The branches share no state. The target's type must match the
 * op, or the cast throws.
 */
package app.zentabex

import android.view.ContextThemeWrapper
import android.widget.LinearLayout

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.j_2
import androidx.datastore.preferences.protobuf.d0_2

import attributes.AudioAttributesInfo
import audio.FocusListener
import audio.FocusManager
import audio.PlayerControl
import camera.CaptureSessionImpl
import camera.Logs

import com.pelteno.insider.E0_2
import com.pelteno.insider.Insider
import com.pelteno.insider.T0_2
import com.pelteno.insider.c0_2
import com.pelteno.insider.m_2
import com.pelteno.insider.y0_2

import handler.IndexHandler

import io.flutter.plugin.common.MethodChannel

import media.MediaAudioAttributes
import mediaplayer.MediaPlayerControl
import progress.ProgressSegment
import daldelia.DaldeLiaRecyclerView
import app.story.ui.StoryPresenter as DaldeLiaView
import util.ListUtils
import util.Logger

class TaskRunnable(
    val target: Any?,
    val value: Int,
    val op: Int
) : Runnable {

    override fun run() {
        when (op) {
            0 -> {
                val recyclerView = target as ZentaBexGroupView
                // value is the inserted position; with no adapter set, nothing happens.
                recyclerView.adapter?.notifyItemInserted(value)
            }
            1 -> {
                val view = target as ZentaBexView
                val progressView = view.header.progressView
                val segments = progressView.segments
                // Yields null when the active index is out of range, and segments are then left
                // untouched.
                val current = ListUtils.getOrNull(segments, progressView.activeIndex)
                var index: Int? = null
                // When there is an active segment, elapsed progress is reset to 0 before the new
                // segments are added.
                val elapsed: Long? = if (current == null) null else 0L
                if (elapsed != null) {
                    progressView.elapsed = elapsed
                    val size = segments.size
                    val added = value
                    var i = 0
                    // Every segment, old and new, shares the row equally
                    val params = LinearLayout.LayoutParams(0, -2, 1.0f / (size + added))
                    val container = progressView.container
                    params.setMargins(
                        container.resources.getDimensionPixelSize(2131165661),
                        container.resources.getDimensionPixelSize(2131165663),
                        container.resources.getDimensionPixelSize(2131165662),
                        container.resources.getDimensionPixelSize(2131165660)
                    )
                    params.height = container.resources.getDimensionPixelSize(2131165664)
                    // Adds value new segments, each built with a themed context and the header's
                    // style.
                    while (i < added) {
                        val segment = ProgressSegment(ContextThemeWrapper(container.context, 2131951982), progressView.style)
                        segments.add(segment)
                        container.addView(segment)
                        i++
                    }
                    // A single params object is shared by every segment, so old and new ones get
                    // the same weight, margins and height.
                    for (segment in segments) {
                        segment.layoutParams = params
                    }
                }
                // The index stays null when there is no group or story list, and indexOf gives -1
                // if the story is absent.
                val group = view.daldeLiaItem
                if (group != null) {
                    val stories = group.storyList
                    if (stories != null) {
                        index = stories.indexOf(view.storyItem)
                    }
                }
                // This runs even when no segments were added.
                view.setCurrentIndex(index)
            }
            2 -> {
                (target as j_2).a(value)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val sessions = target as LinkedHashSet<CaptureSessionImpl>
                val error = value
                for (session in sessions) {
                    // Only error value 5 does any work; any other value leaves every session
                    // alone.
                    if (error == 5) {
                        val lock = session.lock
                        // The open check and the walk over the surfaces happen under the session
                        // lock, so the session can't change state in between.
                        synchronized(lock) {
                            if (session.isSessionOpen() && session.deferrableSurfaces != null) {
                                session.debugLog("Close DeferrableSurfaces for CameraDevice error.")
                                @Suppress("UNCHECKED_CAST")
                                for (surface in session.deferrableSurfaces as List<DeferrableSurface>) {
                                    surface.a()
                                }
                            }
                        }
                    }
                }
            }
            4 -> {
                val manager = (target as FocusListener).manager as FocusManager
                val focusChange = value
                // Values -3 and -2 take the transient branch, -1 takes the loss branch, and 1
                // takes the gain branch. Any other value is only logged.
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            Logs.warn(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                        } else {
                            // On gain, the state becomes 1 and the player is updated with (1, 1,
                            // current playWhenReady).
                            manager.setFocusState(1)
                            val control = manager.playerControl as PlayerControl?
                            if (control != null) {
                                val player = control.player
                                player.updatePlayWhenReady(1, 1, player.playWhenReady())
                            }
                        }
                    } else {
                        val control = manager.playerControl as PlayerControl?
                        if (control != null) {
                            val player = control.player
                            val playWhenReady = player.playWhenReady()
                            // On -1, the second argument is 1 if the player was not set to play,
                            // otherwise 2. Focus is then abandoned.
                            player.updatePlayWhenReady(-1, if (!playWhenReady) 1 else 2, playWhenReady)
                        }
                        manager.abandonFocus()
                    }
                } else {
                    // For -3, unless the attributes report content type 1, only state 3 is set and
                    // the player is left alone.
                    if (focusChange != -2) {
                        val attributes = manager.audioAttributes as AudioAttributesInfo?
                        if (!(attributes != null && attributes.contentType == 1)) {
                            manager.setFocusState(3)
                            return
                        }
                    }
                    val control = manager.playerControl as PlayerControl?
                    if (control != null) {
                        val player = control.player
                        val playWhenReady = player.playWhenReady()
                        // For -2, or for -3 with content type 1, the second argument is 2 if the
                        // player was playing, otherwise 1. The state then becomes 2.
                        player.updatePlayWhenReady(0, if (playWhenReady) 2 else 1, playWhenReady)
                    }
                    manager.setFocusState(2)
                }
            }
            5 -> {
                val recyclerView = target as DaldeLiaRecyclerView
                // Same as op 0, for the group recycler view.
                recyclerView.adapter?.notifyItemInserted(value)
            }
            6 -> {
                val view = target as DaldeLiaView
                val controller = view.headerController
                var index: Int? = null
                // Unlike op 1, segments are added without checking for an active segment.
                controller.headerView.addSegments(value)
                val group = view.daldeLiaItem
                if (group != null) {
                    val stories = group.storyList
                    if (stories != null) {
                        index = stories.indexOf(view.storyItem)
                    }
                }
                view.setCurrentIndex(index)
            }
            7 -> {
                (target as MethodChannel.Result).error("Could not copy the pixels", "result was " + value, null)
            }
            8 -> {
                // value counts the retries made so far.
                var retry = value
                val manager = target as m_2
                val context = manager.c
                try {
                    // While any key remains stored under the queue name, a log is written, E0_2.k0
                    // is called, and manager.E gets the count plus one. For example, value 2
                    // passes 3. An empty store ends with a finished log.
                    if (c0_2.c(context, y0_2.INSIDER_QUEUE.a()).all.keys.size > 0) {
                        Logger.log(T0_2.retriedQueuedRequests, 4, retry)
                        E0_2.k0(context)
                        retry++
                        manager.E(retry)
                    } else {
                        Logger.log(T0_2.finishedRetriedRequests, 4)
                    }
                } catch (e: Exception) {
                    // Any failure is handed to Insider.Instance.putException instead of escaping
                    // run.
                    Insider.Instance.putException(e)
                }
            }
            9 -> {
                // Same branching as op 4, with different numbers. Gain sets state 2. The -1 case
                // abandons focus and then sets state 1. A -3 without content type 1 sets state 4.
                // The transient case sets state 3.
                val manager = (target as FocusListener).manager as FocusManager
                val focusChange = value
                if (focusChange != -3 && focusChange != -2) {
                    if (focusChange != -1) {
                        if (focusChange != 1) {
                            d0_2.n(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                        } else {
                            manager.setFocusState(2)
                            val control = manager.playerControl as MediaPlayerControl?
                            if (control != null) {
                                val player = control.player
                                player.updatePlayWhenReady(1, 1, player.playWhenReady())
                            }
                        }
                    } else {
                        val control = manager.playerControl as MediaPlayerControl?
                        if (control != null) {
                            val player = control.player
                            // Unlike op 4, the second argument is always 2 here, whatever the
                            // player's state.
                            player.updatePlayWhenReady(-1, 2, player.playWhenReady())
                        }
                        manager.abandonFocus()
                        manager.setFocusState(1)
                    }
                } else {
                    if (focusChange != -2) {
                        val attributes = manager.audioAttributes as MediaAudioAttributes?
                        if (!(attributes != null && attributes.contentType == 1)) {
                            manager.setFocusState(4)
                            return
                        }
                    }
                    val control = manager.playerControl as MediaPlayerControl?
                    if (control != null) {
                        val player = control.player
                        // The second argument is always 1 here, not chosen by playWhenReady.
                        player.updatePlayWhenReady(0, 1, player.playWhenReady())
                    }
                    manager.setFocusState(3)
                }
            }
            else -> {
                (target as IndexHandler).handle(value)
            }
        }
    }
}
