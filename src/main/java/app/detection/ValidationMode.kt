/*
 * How strictly a detected document is checked: as a passport page (StrictPA) or an ID card
 * (StrictID), each with its shape.
 */
package app.detection

enum class ValidationMode(val aspectRatio: Float) {
    StrictPA(125f / 88f),
    StrictID(85.6f / 54f)
}
