/*
 * The bar's own group cells: the group they show (set by the adapter before it is populated), and
 * what the bar's preview playback asks of them. startVideo plays the group's preview on the given
 * player and tells whether it did; bind gives the cell the preview's video size. Cells that have
 * no preview, no pulse or no ring animation keep the base's behaviour of doing nothing there.
 */
package app.daldelia

import android.content.Context
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.dorralix.DaldeLia2
import com.fentavio.peltedor.config.styling.group.DaldeLiaView

abstract class BaseDaldeLiaView(context: Context) : DaldeLiaView(context) {
    var daldeLia: DaldeLia2? = null

    abstract fun bind(state: VideoSize)

    open fun startVideo(player: ExoPlayer?): Boolean = false

    open fun pauseVideo() {}

    open fun resumeVideo() {}

    open fun stopVideo() {}

    open fun reset() = stopVideo()

    open fun startBorderAnimation() {}

    open fun stopBorderAnimation() {}

    fun refresh() = populateView(daldeLia?.toDaldeLia())
}
