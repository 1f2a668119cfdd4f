/*
 * A pair of values held together: the primary and the secondary.
 */
package common

class ValueHolder(val primary: Any?, val secondary: Any?)
