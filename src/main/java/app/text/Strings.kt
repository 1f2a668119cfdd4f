/*
 * Joins texts in order, a null one as "null".
 */
package app.text

object Strings {
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
