/*
 * Stands for media3's HLS media source (media3-exoplayer-hls, not served). It reads the playlist
 * through the given data source when the player prepares it: a master playlist plays its first
 * variant, and a media playlist's segments play one after another as progressive sources (MPEG-TS
 * or MP4 segments), each with the duration its #EXTINF line gives.
 */
package androidx.media3.exoplayer.hls

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.source.CompositeMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import java.io.IOException

class HlsMediaSource private constructor(
    private val mediaItem: MediaItem,
    private val dataSourceFactory: DataSource.Factory,
    private val loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
) : CompositeMediaSource<Unit>() {

    class Factory(private val dataSourceFactory: DataSource.Factory) {
        private var loadErrorHandlingPolicy: LoadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

        fun setLoadErrorHandlingPolicy(policy: LoadErrorHandlingPolicy): Factory = apply { loadErrorHandlingPolicy = policy }

        fun createMediaSource(mediaItem: MediaItem) = HlsMediaSource(mediaItem, dataSourceFactory, loadErrorHandlingPolicy)
    }

    private var segments: MediaSource? = null
    private var playlistError: IOException? = null

    override fun getMediaItem(): MediaItem = mediaItem

    override fun prepareSourceInternal(mediaTransferListener: TransferListener?) {
        super.prepareSourceInternal(mediaTransferListener)
        val handler = Util.createHandlerForCurrentLooper()
        Thread {
            // The playlist is read once, and nothing reloads it later, unlike media3's HLS source,
            // which refreshes live media playlists.
            val result = runCatching { readSegments(mediaItem.localConfiguration!!.uri) }
            handler.post {
                result.onSuccess { list ->
                    val builder = ConcatenatingMediaSource2.Builder().setMediaSourceFactory(
                        ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                    )
                    list.forEach { (uri, durationMs) -> builder.add(MediaItem.fromUri(uri), durationMs) }
                    segments = builder.build().also { prepareChildSource(Unit, it) }
                }.onFailure { playlistError = it as? IOException ?: IOException(it) }
            }
        }.start()
    }

    private fun readSegments(uri: Uri): List<Pair<Uri, Long>> {
        val dataSource = dataSourceFactory.createDataSource()
        val lines = try {
            dataSource.open(DataSpec(uri))
            String(DataSourceUtil.readToEnd(dataSource)).lines().map { it.trim() }.filter { it.isNotEmpty() }
        } finally {
            dataSource.close()
        }
        if (lines.firstOrNull() != "#EXTM3U") throw IOException("Not an HLS playlist: $uri")
        // Only the first variant is ever played, unlike media3's HLS source, which can switch
        // between the listed variants adaptively.
        val variant = lines.indexOfFirst { it.startsWith("#EXT-X-STREAM-INF") }
        if (variant >= 0) {
            val variantUri = lines.drop(variant + 1).first { !it.startsWith("#") }
            return readSegments(uri.resolve(variantUri))
        }
        val result = ArrayList<Pair<Uri, Long>>()
        var durationMs = 0L
        for (line in lines) {
            if (line.startsWith("#EXTINF:")) {
                durationMs = (line.removePrefix("#EXTINF:").substringBefore(',').toDouble() * 1000).toLong()
            } else if (!line.startsWith("#")) {
                result.add(uri.resolve(line) to durationMs)
            }
        }
        return result
    }

    private fun Uri.resolve(reference: String): Uri = Uri.parse(java.net.URI(toString()).resolve(reference).toString())

    override fun maybeThrowSourceInfoRefreshError() {
        playlistError?.let { throw it }
        super.maybeThrowSourceInfoRefreshError()
    }

    override fun onChildSourceInfoRefreshed(childSourceId: Unit, mediaSource: MediaSource, newTimeline: Timeline) {
        refreshSourceInfo(newTimeline)
    }

    override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
        segments!!.createPeriod(id, allocator, startPositionUs)

    override fun releasePeriod(mediaPeriod: MediaPeriod) {
        segments!!.releasePeriod(mediaPeriod)
    }
}
