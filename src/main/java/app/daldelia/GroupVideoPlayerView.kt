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
import com.google.android.gms.internal.measurement.j2_2
import app.dorralix.FocalData
import y5.VideoCacheManager

internal class GroupVideoPlayerView(context: Context) : FrameLayout(context) {
    var videoSource: S5.b_2? = null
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
                val transition: G3.s_2 = G3.j_2()
                transition.c = 400L
                transition.b(this)
                transition.a(G3.n_2(this, 1))
                G3.w_2.a(owner, transition)
                visibility = View.GONE
            }
        }

        // Cleared in every case, so the next measure of the texture view takes the default path.
        videoSource = null
        settings = null
    }

    fun playVideo(
            player: T5.y_2?,
            link: String?,
    ) {
        // A null link returns before any change to visibility or to the player.
        if (link == null) return

        visibility = View.VISIBLE

        val userAgent = "Peltedor/4.16.3 (Linux;Android " + Build.VERSION.RELEASE + ") Player/2.18.1"
        val httpDataSourceFactory = k6.j_2()
        httpDataSourceFactory.b = userAgent
        val dataSourceFactory = k6.h_2(context, httpDataSourceFactory)
        val uri = Uri.parse(link)
        val mediaItem = G5.r_2.a(uri)
        val path = uri.path
        val localConfiguration = mediaItem.b

        // The check is case-sensitive and uses Uri.path, which excludes the query, so a link
        // ending in ".m3u8?t=1" still takes the second branch.
        val source: b6.a_2 = if (path == null || !path.endsWith("m3u8", false)) {
            val cacheDataSourceFactory: k6.e = mediaSourceFactory.value.cacheDataSourceFactory.value
            val extractorsFactory = o6.h_2()
            val extractorFactory = BoundCallback(extractorsFactory, 9)
            val loadPolicy = N7.j_2(18)
            val drmManager = X5.m_2.a
            key.D_2(mediaItem, cacheDataSourceFactory, extractorFactory, drmManager, loadPolicy)
        } else {
            val hlsDataSourceFactory = q9.i_2(dataSourceFactory, 23)
            val parserFactory: V6.q_2 = Eb.f(9)
            val loadPolicy = N7.j_2(18)
            val sequenceFactory = uc.a_2(14)
            val streamKeys = localConfiguration.c
            // The parser factory is wrapped only when the media item carries stream keys.
            val playlistParserFactory: V6.q_2 = if (streamKeys.isNotEmpty()) j2_2(22, parserFactory, streamKeys, false) else parserFactory
            val drmManager = X5.m_2.a
            val extractorFactory = V6.c(hlsDataSourceFactory, loadPolicy, playlistParserFactory)
            U6.m_2(mediaItem, hlsDataSourceFactory, sequenceFactory, drmManager, loadPolicy, extractorFactory, -9223372036854775807L)
        }

        player?.X(0F)
        player?.T(source)
        player?.O()
        player?.W(textureView.value)
        player?.U(true)
    }
}
