/*
 * The story data's JSON format: lenient, and keys the models do not know are skipped, so a newer
 * story API answer still decodes.
 */
package app.serial

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class JsonSerializer {
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T =
        json.decodeFromString(deserializer, string)
}
