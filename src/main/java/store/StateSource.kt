/*
 * A source whose current value its observers are given.
 */
package store

interface StateSource {
    val value: Any?
}
