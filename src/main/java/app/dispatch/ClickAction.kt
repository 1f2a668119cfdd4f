/*
 * A callback that takes nothing and returns nothing (a tap, a seek start or end), as the players
 * keep them.
 */
package app.dispatch

typealias ClickAction = () -> Unit
