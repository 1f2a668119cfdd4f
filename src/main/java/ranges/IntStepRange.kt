/*
 * The integers from first to last by step.
 */
package ranges

fun IntStepRange(first: Int, last: Int, step: Int): IntProgression = IntProgression.fromClosedRange(first, last, step)
