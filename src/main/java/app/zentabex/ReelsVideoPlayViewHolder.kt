/*
 * The play button of a paused video on a group page, in its container: clearPending drops a show
 * still waiting to happen and hides the button.
 */
package app.zentabex

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView

internal class ReelsVideoPlayViewHolder(val container: ViewGroup) {
    val handler = Handler(Looper.getMainLooper())
    val playButton = AppCompatImageView(container.context).apply {
        setImageResource(android.R.drawable.ic_media_play)
        visibility = View.GONE
    }

    init {
        container.addView(playButton, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
    }

    fun clearPending() {
        handler.removeCallbacksAndMessages(null)
        playButton.visibility = View.GONE
    }
}
