/*
 * A JSON value, the JSON null and a JSON object: kotlinx's JsonElement, JsonNull and JsonObject.
 */
package app.serial

typealias JsonValue = kotlinx.serialization.json.JsonElement
typealias JsonNullValue = kotlinx.serialization.json.JsonNull
typealias JsonContent = kotlinx.serialization.json.JsonObject
