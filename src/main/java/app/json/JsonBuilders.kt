/*
 * Shorthands for building event payloads with kotlinx JSON: a string field (null as JSON null) and
 * an array field filled by a builder.
 */
package app.json

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put

fun JsonObjectBuilder.putString(key: String, value: String?) = put(key, value)

fun JsonObjectBuilder.putArray(key: String, fill: (JsonArrayBuilder) -> Unit) = put(key, buildJsonArray(fill))
