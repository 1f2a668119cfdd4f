/*
 * Records and checks, per update reason and token, when a load completed, under the key reason
 * name, a pipe and the token.
 */
package app.cache

import android.content.Context
import app.core.TimestampUtils
import app.dispatch2.UpdateReason

internal class LoadCompletedEventStore(context: Context) : PreferenceStore(context, "stryly-load-completed-event") {

    fun save(
        timeStamp: Long?,
        requestType: UpdateReason,
        token: String
    ) {
        put(timeStamp, requestType.name + "|" + token)
    }

    fun isCompleted(requestType: UpdateReason, token: String): Boolean {
        val key = requestType.name + "|" + token
        // A missing or non-Long value counts as not completed; otherwise TimestampUtils.isRecent
        // decides.
        val timeStamp = getRaw(key) as? Long ?: return false
        return TimestampUtils.isRecent(timeStamp)
    }
}
