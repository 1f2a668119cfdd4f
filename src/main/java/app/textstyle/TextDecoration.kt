/*
 * The line a text layer draws through or under its text.
 */
package app.textstyle

enum class TextDecoration {
    NONE,
    UNDERLINE,
    STRIKE_THROUGH,
    UNDERLINE_AND_STRIKE_THROUGH
}
