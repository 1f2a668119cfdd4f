/*
 * The default source of random numbers.
 */
package randomness

import kotlin.random.Random

object RandomSource {
    val DEFAULT: Random = Random.Default
}
