/*
 * A value with a queue of strings saved under key: DispatchRunnable kind 12 writes the queue into
 * the value (SharedPreferences), each item followed by the separator; kind 9 reads the value as a
 * session holder.
 */
package app.storage

import java.util.ArrayDeque

class GestureHolder(var value: Any?, val key: Any? = null, val separator: Any? = null) {
    val items = ArrayDeque<String>()
}
