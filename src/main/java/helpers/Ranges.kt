/*
 * A random value of a range; an empty range has none.
 */
package helpers

import kotlin.random.Random

object Ranges {
    fun random(random: Random, range: IntProgression): Int {
        val values = range.toList()
        if (values.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
        return values[random.nextInt(values.size)]
    }
}
