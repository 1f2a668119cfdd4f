/*
 * A list of options whose tapped row hands its item to onItemClick (DispatchingClickListener kind 5).
 */
package app.options

interface OptionsAdapter {
    val onItemClick: ((Any?) -> Unit)?
    val items: List<Any?>
}
