/*
 * A count as the story views show it: below a thousand as is, then in thousands (K), millions (M)
 * or billions (B) with at most one decimal, e.g. 1500 as "1.5K" and 2000000 as "2M".
 */
package app.core

import java.util.Locale

object CountFormatter {
    @JvmStatic
    fun format(count: Long): String {
        if (count < 1000) return count.toString()
        val units = listOf(1_000_000_000L to "B", 1_000_000L to "M", 1_000L to "K")
        val (divisor, suffix) = units.first { count >= it.first }
        val value = (count * 10 / divisor) / 10.0
        return String.format(Locale.US, if (value % 1.0 == 0.0) "%.0f%s" else "%.1f%s", value, suffix)
    }
}
