/*
 * Told when a remote-config update has finished: null on success, else the error text.
 */
package app.runtime

interface RemoteConfigCallback {
    fun onConfigUpdated(str: String?)
}
