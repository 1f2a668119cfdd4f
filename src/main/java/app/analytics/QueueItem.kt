/*
 * A beacon waiting in the agent's queue: its attributes (what the beacon reports) and flags, with
 * the view it was recorded on and its metadata entries (keys ending in "m_", internal ones in
 * "im_").
 */
package app.analytics

import app.amani.helpers.DebugLog

class QueueItem {
    val attributes = LinkedHashMap<String, String?>()
    val flags = LinkedHashMap<String, String?>()

    fun applyView(view: String) {
        attributes["v"] = view
    }

    fun addMeta(key: String, value: Any?) {
        attributes[key + "m_"] = value?.toString()
    }

    fun addInternalMeta(key: String, value: Any?) {
        attributes[key + "im_"] = value?.toString()
    }

    companion object {
        /** The value cut to limit characters; a cut is logged under the value's label. */
        fun trimmed(limit: Int, value: String, label: String): String {
            if (value.length <= limit) return value
            DebugLog.log("$label is longer than $limit characters and was cut")
            return value.substring(0, limit)
        }
    }
}
