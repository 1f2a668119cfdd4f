/*
 * Collects the JSON elements of an array that product writers append to, then builds the array.
 */
package app.serial

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

class ArrayBuilder {
    val items = ArrayList<JsonElement>()

    fun add(element: JsonElement): Boolean = items.add(element)

    fun build(): JsonArray = JsonArray(items.toList())
}
