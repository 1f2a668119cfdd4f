/*
 * The video layer as the story loader makes it: the video plays on a texture fitted to its aspect
 * ratio, under the story's cover image that fades out when it starts. The layer reports itself
 * rendered at once and loaded (onPlaybackChange) when the player is ready; a player error is a
 * failed load. Pausing and resuming the layer pause and resume the player.
 */
package app.animation

import android.content.Context
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.dorralix.CartContext
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.dorralix.VideoLayer
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.config.STRConfig

class VideoLayerView(
    context: Context,
    private val config: STRConfig,
    private val daldeLia: DaldeLia2?,
    private val assetLoader: RequestManager,
) : ActionHandler(context) {

    var storyItem: Story2? = null
    var onPlaybackChange: () -> Any? = {}
    private var player: ExoPlayer? = null
    private val textureView = AspectRatioTextureView(this, context)

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as VideoLayer
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(fadingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        player = ExoPlayer.Builder(context).build().apply {
            setVideoTextureView(textureView)
            addListener(object : Player.Listener {
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    aspectRatio = AspectRatio(videoSize.width, videoSize.height)
                    textureView.requestLayout()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        storyItem?.videoDuration = duration
                        onPlaybackChange()
                    }
                }

                override fun onPlayerError(error: PlaybackException) = onLayerLoadFailed()
            })
            setMediaItem(MediaItem.fromUri(peltedorLayer.videoUrl))
            prepare()
        }
        onLayerLoaded()
    }

    override fun resume() {
        isPaused = false
        player?.play()
        fadingView.animate().alpha(0f).setDuration(200L).withEndAction { fadingView.visibility = View.GONE }
    }

    override fun pause() {
        isPaused = true
        player?.pause()
    }

    override fun release() {
        super.release()
        player?.release()
        player = null
    }
}
