/*
 * The long-video controls of one story: wires the seek bar to the controller's seek callbacks and
 * keeps whether the controls are shown and whether the user is dragging the seek bar. A call to
 * updateVisibility shows hidden controls and hides shown ones, through VisibilityStep. A tap on
 * the play/pause icon resumes or pauses (DispatchingClickListener kind 6).
 */
package app.capture

import android.view.MotionEvent
import android.view.View
import app.ui.seekbar.HidingState
import app.ui.seekbar.SeekBarListener
import app.ui.seekbar.VideoPlayerController
import app.ui.seekbar.VisibilityStep
import app.zentabex.DispatchingClickListener
import com.google.firebase.messaging.r_2

class ControlsVisibility(controller: VideoPlayerController, binding: r_2) {
    val view: View = binding.b
    val progressLayout: r_2 = binding
    val binding: r_2
        get() = progressLayout
    var isSeeking = false
    var hidingState = HidingState.NotHiding

    init {
        binding.d_2.setOnSeekBarChangeListener(SeekBarListener(controller, this))
        // A drag that starts on the seek bar stays the seek bar's: the pager above takes none of it.
        binding.d_2.setOnTouchListener { view, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) view.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        binding.c.setOnClickListener(DispatchingClickListener(6, this, controller))
    }

    fun updateVisibility() {
        if (hidingState == HidingState.NotShowing) {
            VisibilityStep(this, 2).run()
        } else if (!isSeeking) {
            // Controls stay while the seek bar is dragged.
            VisibilityStep(this, 1).run()
            VisibilityStep(this, 0).run()
        }
    }
}
