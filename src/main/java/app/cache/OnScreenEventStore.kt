/*
 * Answers whether a token was on screen recently, reading a Long timestamp stored under the token;
 * a missing or non-Long value gives false. save stores that timestamp.
 */
package app.cache

import android.content.Context
import app.core.TimestampUtils

internal class OnScreenEventStore(context: Context) : PreferenceStore(context, "stryly-on-screen-event") {

    fun isOnScreen(token: String): Boolean {
        val timeStamp = getRaw(token) as? Long ?: return false
        return TimestampUtils.isRecent(timeStamp)
    }

    fun save(timeStamp: Long?, token: String) = put(timeStamp, token)
}
