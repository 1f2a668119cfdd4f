/*
 * The connection types a network's capabilities name ("wifi", "mobile", ...), "none" without one.
 */
package app.network

import android.net.NetworkCapabilities

/**
 * Each transport the network has adds its own name, so a VPN over wifi gives ["wifi", "vpn"]. The
 * order of the list follows the order of the checks.
 */
object NetworkTypes {
    fun fromCapabilities(caps: NetworkCapabilities?): List<String> {
        if (caps == null) return listOf("none")
        val types = ArrayList<String>()
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) types.add("wifi")
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) types.add("ethernet")
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) types.add("vpn")
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) types.add("mobile")
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) types.add("bluetooth")
        // With no known transport, a network that still offers internet is "other" and any other
        // is "none", so the list is never empty.
        if (types.isEmpty()) types.add(if (caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) "other" else "none")
        return types
    }
}
