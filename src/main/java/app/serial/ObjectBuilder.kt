/*
 * A new kotlinx JSON object builder, that a product is serialized into, and the object it built.
 * Event parameters are built in the same builder, under the name their callers give it.
 */
package app.serial

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder

fun ObjectBuilder(): JsonObjectBuilder = JsonBuilders.newObjectBuilder()

fun JsonArrayBuilder(): JsonObjectBuilder = JsonBuilders.newObjectBuilder()

fun JsonObjectBuilder.build(): JsonObject = JsonBuilders.build(this)
