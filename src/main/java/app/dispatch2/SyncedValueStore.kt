/*
 * A value of the data manager shared between its worker and the views, in its holder.
 */
package app.dispatch2

class SyncedValueStore {
    lateinit var holder: ValueHolder<Any?>
}
