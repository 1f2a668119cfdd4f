/*
 * The back stack entries a navigation pop keeps (its saved states), under the short name the pop
 * callback gives them.
 */
package vf

typealias j_2 = ArrayDeque<nav.BackStackEntry>
