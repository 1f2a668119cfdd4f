/*
 * Which way a counter's digits roll: ascending ends on the real value.
 */
package layers

enum class RollDirection { Ascending, Descending }
