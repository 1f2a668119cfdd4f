/*
 * A JSON value and the JSON null: kotlinx's JsonElement and JsonNull.
 */
package app.serial

typealias JsonValue = kotlinx.serialization.json.JsonElement
typealias JsonNullValue = kotlinx.serialization.json.JsonNull
