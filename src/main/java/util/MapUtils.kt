/*
 * Small map and string helpers: a map from alternating keys and values, and a value wrapped
 * between two markers.
 */
package util

object MapUtils {
    @JvmStatic
    fun of(vararg keysAndValues: String): Map<String, String> =
        keysAndValues.toList().chunked(2).associate { (key, value) -> key to value }

    @JvmStatic
    fun wrap(prefix: String, value: String?, suffix: String): String = prefix + value + suffix
}
