/*
 * The story videos' disk cache (media3's SimpleCache under the app's cache folder, one per
 * process); contentIndex gives, by cache key, the spans of a video that are on disk, and
 * cacheDataSourceFactory reads videos through that cache from the network.
 */
package app.video

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

class VideoCacheHolder(val context: Context) {
    val cacheDataSourceFactory: Lazy<DataSource.Factory> = lazy {
        CacheDataSource.Factory().setCache(getCache(context).cache).setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
    }

    class Entry(val spans: Set<CacheSpan>)

    class ContentIndex(private val cache: SimpleCache) {
        fun get(key: String): Entry? = cache.getCachedSpans(key).takeIf { it.isNotEmpty() }?.let { Entry(it) }
    }

    class VideoCache(val cache: SimpleCache) {
        val contentIndex = ContentIndex(cache)
    }

    companion object {
        private var cache: VideoCache? = null

        @Synchronized
        fun getCache(context: Context): VideoCache = cache ?: VideoCache(
            SimpleCache(File(context.cacheDir, "stryly_video_cache"), LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024),
                StandaloneDatabaseProvider(context))
        ).also { cache = it }
    }
}
