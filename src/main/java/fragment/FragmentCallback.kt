/*
 * Told when a fragment is attached.
 */
package fragment

interface FragmentCallback {
    fun onAttached()
}
