/*
 * Writes a session's user id and custom keys as JSON files in the session's directory under the
 * store's root.
 */
package storage

import java.io.File
import org.json.JSONObject

class MetadataStore(private val root: File) {
    fun writeUserId(sessionId: String, userId: String?) {
        write(sessionId, "user-data", JSONObject().put("userId", userId ?: JSONObject.NULL))
    }

    fun writeKeys(sessionId: String, keys: Map<*, *>, isInternal: Boolean) {
        write(sessionId, if (isInternal) "internal-keys" else "keys", JSONObject(keys))
    }

    private fun write(sessionId: String, name: String, json: JSONObject) {
        val dir = File(root, sessionId)
        dir.mkdirs()
        File(dir, name).writeText(json.toString())
    }
}
