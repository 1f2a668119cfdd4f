/*
 * The background style of a text layer: none, a capsule, a filled or sticker box with rounded
 * corners, or a box with a shadow in the text colour.
 */
package app.textstyle

enum class TextViewStyle {
    NONE,
    CAPSULE,
    FILLED,
    STICKER,
    SHADOWED
}
