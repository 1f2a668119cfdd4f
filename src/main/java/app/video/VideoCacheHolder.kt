/*
 * The story videos' disk cache (media3's SimpleCache under the app's cache folder, one per
 * process); contentIndex gives, by cache key, the spans of a video that are on disk.
 */
package app.video

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

class VideoCacheHolder(val context: Context) {
    class Entry(val spans: Set<CacheSpan>)

    class ContentIndex(private val cache: SimpleCache) {
        fun get(key: String): Entry? = cache.getCachedSpans(key).takeIf { it.isNotEmpty() }?.let { Entry(it) }
    }

    class VideoCache(cache: SimpleCache) {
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
