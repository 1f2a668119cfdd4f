/*
 * Text without its leading and trailing whitespace.
 */
package strings

object Strings {
    fun trim(text: CharSequence): CharSequence = text.trim()
}
