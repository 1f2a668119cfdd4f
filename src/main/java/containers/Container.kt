/*
 * A growable holder of values.
 */
package containers

class Container {
    @JvmField
    val items = ArrayList<Any?>()
}
