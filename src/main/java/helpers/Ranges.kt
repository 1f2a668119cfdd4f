/*
 * A random value of a range.
 */
package helpers

import kotlin.random.Random

object Ranges {
    fun random(random: Random, range: IntProgression): Int = range.random(random)
}
