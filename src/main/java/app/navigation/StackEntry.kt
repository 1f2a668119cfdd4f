/*
 * An entry of a navigation back stack.
 */
package app.navigation

typealias StackEntry = nav.BackStackEntry
