/*
 * Sequences made from a first value and a step to the next.
 */
package seq

object SequenceFactory {
    @JvmStatic
    fun <T : Any> generate(next: (T) -> T?, seed: T?): Sequence<T> = generateSequence(seed, next)
}
