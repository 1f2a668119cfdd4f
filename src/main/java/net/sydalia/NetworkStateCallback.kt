/*
 * Pushes a fresh NetworkState to the tracker whenever capabilities change or a network is lost.
 * The capabilities passed in are only logged.
 */
package net.sydalia

import androidx.work.Logger
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class NetworkStateCallback(val tracker: NetworkStateTracker) :
    ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        Logger.get().debug(TAG, "Network capabilities changed: $capabilities")
        // The state is re-read from the ConnectivityManager, so it describes the active network,
        // which may not be the network the callback names.
        val currentState = tracker.connectivityManager.networkState

        tracker.updateState(currentState)
    }

    override fun onLost(network: Network) {
        Logger.get().debug(TAG, "Network connection lost")
        val currentState = tracker.connectivityManager.networkState

        tracker.updateState(currentState)
    }
}
