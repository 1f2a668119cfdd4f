/*
 * Finishes a toString builder: appends a value and a closing suffix, then returns the text.
 */
package app.compose.runtime

object StringFormatter {
    @JvmStatic
    fun appendLong(sb: StringBuilder, value: Long, suffix: String): String =
        sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendString(sb: StringBuilder, value: String, suffix: String): String =
        sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Boolean, suffix: Char): String =
        sb.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Any?, suffix: String): String =
        sb.append(value).append(suffix).toString()

    // The prefix followed by the value, as a message.
    @JvmStatic
    fun format(value: Any?, prefix: String): String = prefix + value

    // Appends the value and writes the text to the log under the tag.
    @JvmStatic
    fun appendAndLog(sb: StringBuilder, value: Any?, tag: String) {
        android.util.Log.d(tag, sb.append(value).toString())
    }

    /** A text with a suffix added. */
    @JvmStatic
    fun append(text: String, suffix: String): String = text + suffix
}
