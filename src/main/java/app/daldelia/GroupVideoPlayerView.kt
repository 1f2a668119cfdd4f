/*
 * Hosts the texture surface that a player draws a group's preview video into, and holds the source
 * and focal data that GroupVideoTextureView reads while measuring. playVideo builds a media source
 * from the link and hands it and the surface to the player. clearPlayer hides the view and drops
 * that data. For a link whose path ends in m3u8, the source is built with stream keys. Any other
 * link is read through the VideoCacheManager's cache data source factory, which is created on the
 * first such call.
 */
package app.daldelia

import Z6.BoundCallback
import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.VideoSize
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.dorralix.FocalData
import app.video.VideoCacheHolder as VideoCacheManager

class GroupVideoPlayerView(context: Context) : FrameLayout(context) {
    var videoSource: VideoSize? = null
    var settings: FocalData? = null

    val mediaSourceFactory = lazy { VideoCacheManager(context) }

    val textureView = lazy { GroupVideoTextureView(this, context) }

    init {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.LEFT
        // Forcing the lazy value here means the texture view exists from construction on.
        addView(textureView.value, params)
    }

    fun clearPlayer() {
        // The view is hidden only when something was set and it sits in a ViewGroup parent. In
        // every other case its visibility is left as it is.
        if (videoSource != null || settings != null) {
            val owner = parent as? ViewGroup
            if (owner != null) {
                val transition: Transition = Fade()
                transition.duration = 400L
                transition.addTarget(this)
                transition.addListener(G3.n_2(this, 1))
                TransitionManager.beginDelayedTransition(owner, transition)
                visibility = View.GONE
            }
        }

        // Cleared in every case, so the next measure of the texture view takes the default path.
        videoSource = null
        settings = null
    }

    fun playVideo(
            player: ExoPlayer?,
            link: String?,
    ) {
        // A null link returns before any change to visibility or to the player.
        if (link == null) return

        visibility = View.VISIBLE

        val userAgent = "Peltedor/4.16.3 (Linux;Android " + Build.VERSION.RELEASE + ") Player/2.18.1"
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        httpDataSourceFactory.setUserAgent(userAgent)
        val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        val uri = Uri.parse(link)
        val mediaItem = MediaItem.fromUri(uri)
        val path = uri.path

        // The check is case-sensitive and uses Uri.path, which excludes the query, so a link
        // ending in ".m3u8?t=1" still takes the second branch.
        val source: MediaSource = if (path == null || !path.endsWith("m3u8", false)) {
            val cacheDataSourceFactory: DataSource.Factory = mediaSourceFactory.value.cacheDataSourceFactory.value
            val extractorsFactory = DefaultExtractorsFactory()
            val extractorFactory = BoundCallback(extractorsFactory, 9)
            val loadPolicy = DefaultLoadErrorHandlingPolicy()
            val drmManager = DrmSessionManager.DRM_UNSUPPORTED
            ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorFactory, { drmManager }, loadPolicy,
                ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(mediaItem)
        } else {
            val loadPolicy = DefaultLoadErrorHandlingPolicy()
            HlsMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(loadPolicy).createMediaSource(mediaItem)
        }

        player?.volume = 0F
        player?.setMediaSource(source)
        player?.prepare()
        player?.setVideoTextureView(textureView.value)
        player?.playWhenReady = true
    }
}
