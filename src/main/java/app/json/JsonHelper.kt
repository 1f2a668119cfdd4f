/*
 * Turns the KYC models into JSON text and back with Gson, for the encrypted preferences. fromJson
 * gives null for null text.
 */
package app.json

import com.google.gson.Gson
import java.lang.reflect.Type

class JsonHelper {
    fun toJson(value: Any?): String = Gson().toJson(value)

    fun <T> fromJson(json: String?, type: Type): T? = json?.let { Gson().fromJson<T>(it, type) }
}
