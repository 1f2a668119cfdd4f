/*
 * Loads the typefaces of the story layers and keeps downloaded font files in the app's font cache
 * directory (one file per URL). A given typeface is handed back at once; a family without a URL is
 * the system's font of that name; a URL is downloaded once, on a worker thread, and read from the
 * cache afterwards. A font that cannot be had falls back to the default typeface.
 */
package app.fonts

import android.content.Context
import android.graphics.Typeface
import app.helpers.createSynchronizedLazy
import app.lazy.LazyTaskDispatcher
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

class FontCacheHolder(val context: Context) {

    private val directory = createSynchronizedLazy(LazyTaskDispatcher(this, 29))
    private val executor = Executors.newSingleThreadExecutor()

    fun load(spec: FontSpec, onLoaded: (Any?) -> Any?) {
        val url = spec.url
        when {
            spec.typeface != null -> onLoaded(spec.typeface)
            url == null -> onLoaded(spec.family?.let { Typeface.create(it, Typeface.NORMAL) } ?: Typeface.DEFAULT)
            else -> executor.execute {
                val file = File(directory.value as File, url.hashCode().toUInt().toString(16))
                val typeface = runCatching {
                    if (!file.exists()) URL(url).openStream().use { input -> File(file.path + ".part").also { part -> part.outputStream().use { input.copyTo(it) } }.renameTo(file) }
                    Typeface.createFromFile(file)
                }.getOrDefault(Typeface.DEFAULT)
                onLoaded(typeface)
            }
        }
    }
}
