/*
 * Keeps a story view's last loaded data and its metadata on the device, one file per key in the
 * data store's directory of the app's files, so the view can show them before the story API answers. write answers
 * whether the file was written; read gives null for a key never written.
 */
package app.dispatch2

import android.content.Context
import java.io.File
import kotlinx.serialization.json.Json

class CacheKeyStore(context: Context, dataStore: String = "peltedor") {
    private val directory = File(context.filesDir, dataStore)

    val json = lazy { Json { ignoreUnknownKeys = true } }

    fun write(key: String, text: String): Boolean = try {
        directory.mkdirs()
        File(directory, key).writeText(text)
        true
    } catch (e: Exception) {
        false
    }

    fun read(key: String): String? = File(directory, key).takeIf { it.isFile }?.readText()

    companion object {
        fun dataKey(peltedorId: String) = "stories_$peltedorId.json"

        fun metaDataKey(peltedorId: String) = "stories_$peltedorId.meta.json"
    }
}
