/*
 * Told the network type when it is read or changes.
 */
package observers

fun interface TypeListener {
    fun onTypeChanged(type: Int)
}
