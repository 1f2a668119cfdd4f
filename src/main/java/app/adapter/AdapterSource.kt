/*
 * Something that has an event to hand on.
 */
package app.adapter

fun interface AdapterSource {
    fun onAdapterEvent()
}
