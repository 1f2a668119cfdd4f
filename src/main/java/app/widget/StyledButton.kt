/*
 * The story's buttons (AppCompat's).
 */
package app.widget

typealias StyledButton = androidx.appcompat.widget.AppCompatButton
