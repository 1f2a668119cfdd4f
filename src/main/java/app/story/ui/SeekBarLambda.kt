/*
 * Handles three presenter events by mode. Mode 0 gives the touch handler the container's current
 * size and then forwards a touch to it. Mode 1 rebuilds the seek bar's progress drawable from a
 * list of segments. Other modes apply an optional new duration to the active story, then refresh
 * progress.
 */
package app.story.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.SeekBar
import app.ui.seekbar.ProgressSegmentDrawable
import app.ui.seekbar.TwoColorSegmentDrawable
import kotlin.jvm.internal.Lambda

internal class SeekBarLambda(
    private val owner: FeedPresenter,
    private val mode: Int,
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        val result = Unit
        val repo = owner
        when (mode) {
            0 -> {
                val event = p1 as MotionEvent
                val callback = repo.touchHandler.value
                val view = repo.binding
                // The size is refreshed on every touch, so gestures use the container's current
                // dimensions. A null gestureHandler drops the event.
                callback.viewSize = Pair((view.container as FrameLayout).width, (view.container as FrameLayout).height)
                callback.gestureHandler?.handleTouch(event)
                return result
            }
            1 -> {
                val segments = p1 as List<Pair<Int, Float>>
                val seekInfo = repo.seekBarController()
                val seekBar = seekInfo.seekBar
                if (seekBar != null) {
                    // Layer 0 draws the segmented background and layer 1 the progress over it.
                    // Tagging the layers with the platform background and progress ids lets the
                    // seek bar find each one. Without a seek bar, nothing is rebuilt.
                    val drawable = LayerDrawable(arrayOf<Drawable>(
                        TwoColorSegmentDrawable(seekBar, segments),
                        ProgressSegmentDrawable(seekBar, segments)
                    ))
                    drawable.setId(0, android.R.id.background)
                    drawable.setId(1, android.R.id.progress)
                    ((seekBar.progressLayout as com.google.firebase.messaging.r_2).d_2 as SeekBar).progressDrawable = drawable
                }
                return result
            }
            else -> {
                val pauseDuration = p1 as Int?
                if (pauseDuration != null) {
                    val durationMs = pauseDuration.toInt()
                    val currentGroup = repo.activeStory()
                    if (currentGroup != null) {
                        currentGroup.duration = durationMs.toLong()
                    }
                }
                repo.updateProgress()
                return result
            }
        }
    }
}
