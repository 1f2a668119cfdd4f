/*
 * Loads the emoji font that a font request names: load starts it on the loader's executor, where
 * DeferredTask kind 14 fetches the font (fetchFont asks the font provider for it) and hands the
 * loaded metadata to the callback; cleanUp drops the callback once the load has ended.
 */
package app.emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat
import app.dispatch.DeferredTask
import java.util.concurrent.Executor

class FontLoader(val context: Context, private val request: FontRequest) {
    val lock = Any()

    var callback: EmojiCompat.MetadataRepoLoaderCallback? = null

    var executor: Executor? = null

    fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        synchronized(lock) { callback = loaderCallback }
        val runner = synchronized(lock) { executor } ?: throw IllegalStateException("No executor for the emoji font load")
        runner.execute(DeferredTask(this, 14))
    }

    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
        }
        val fonts = result.fonts
        if (fonts.isEmpty()) throw RuntimeException("fetchFonts failed (empty result)")
        return fonts[0]
    }

    fun cleanUp() {
        synchronized(lock) { callback = null }
    }
}
