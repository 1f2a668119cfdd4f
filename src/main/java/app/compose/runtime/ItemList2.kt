/*
 * The groups still to be matched while recomposing, in the order they were met.
 */
package app.compose.runtime

class ItemList2(val items: List<Any?>)
