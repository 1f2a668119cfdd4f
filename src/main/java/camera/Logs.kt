/*
 * Warnings of the camera and player plumbing: the message with the value it is about, under a tag.
 */
package camera

import android.util.Log

object Logs {
    @JvmStatic
    fun warn(value: Int, message: String, tag: String) {
        Log.w(tag, message + value)
    }
}
