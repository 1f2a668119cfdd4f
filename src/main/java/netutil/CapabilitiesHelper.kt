/*
 * Reads a network's capabilities and asks one of them, for the network-state reader.
 */
package netutil

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

object CapabilitiesHelper {
    fun getCapabilities(manager: ConnectivityManager, network: Network?): NetworkCapabilities? =
        manager.getNetworkCapabilities(network)

    fun hasCapability(capabilities: NetworkCapabilities, capability: Int): Boolean =
        capabilities.hasCapability(capability)
}
