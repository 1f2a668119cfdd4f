/*
 * Puts a story event's parameters into the JSON object builder the event is sent with.
 */
package app.core

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

object EventParams {
    @JvmStatic
    fun put(builder: JsonObjectBuilder, key: String, value: String?) {
        builder.put(key, value)
    }
}
