/*
 * Stand-in for the navigation library's destination (androidx.navigation, not served).
 */
package n3

open class w_2
