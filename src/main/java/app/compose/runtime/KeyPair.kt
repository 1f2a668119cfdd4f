/*
 * A group's key joined with its object key: equal when both are equal.
 */
package app.compose.runtime

data class KeyPair(val left: Any?, val right: Any?)
