/*
 * The navigation controller and its back stack entry under the short names some merged callbacks
 * give them (the pop callback of a navigator's back stack): A_2 the controller, j_2 an entry, and j
 * the controller's pop of an entry with the entries above it.
 */
package n3

typealias A_2 = nav.Controller

typealias j_2 = nav.BackStackEntry

typealias w_2 = nav.Destination

fun A_2.j(popUpTo: j_2, saveState: Boolean, savedState: vf.j_2) = popEntryFromBackStack(popUpTo, saveState, savedState)
