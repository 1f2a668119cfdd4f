/*
 * The text view a loaded font is applied to.
 */
package textlayer

typealias FontTarget = android.widget.TextView
