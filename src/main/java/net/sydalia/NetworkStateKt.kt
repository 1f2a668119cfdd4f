/*
 * Builds a NetworkState snapshot from a ConnectivityManager with four flags: connected, validated,
 * metered and not-roaming. It also defines the TAG that the tracker callback uses when logging.
 */
package net.sydalia

import androidx.work.Logger
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import network.NetworkState
import androidx.work.impl.utils.getActiveNetworkCompat
import netutil.CapabilitiesHelper

val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

val ConnectivityManager.networkState: NetworkState
    get() {
        val info = activeNetworkInfo
        // With no active network info, isConnected is false, and isNotRoaming below is false as
        // well.
        val isConnected = info != null && info.isConnected
        var isValidated = false

        // Validated yeterlilik kontrolü
        try {
            val activeNetwork = getActiveNetworkCompat()
            val capabilities = CapabilitiesHelper.getCapabilities(this, activeNetwork)
            // Missing capabilities give false. Otherwise the flag is true only when
            // NET_CAPABILITY_VALIDATED is present.
            isValidated = capabilities?.let {
                CapabilitiesHelper.hasCapability(it, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } ?: false
        } catch (e: SecurityException) {
            // A SecurityException leaves the network marked unvalidated instead of failing the
            // whole snapshot.
            Logger.get().error(TAG, "Unable to validate active network", e)
            isValidated = false
        }

        val isMetered = this.isActiveNetworkMetered
        // Example: active info that is connected and not roaming gives isConnected = true and
        // isNotRoaming = true.
        val isNotRoaming = info != null && !info.isRoaming

        return NetworkState(
            isConnected,
            isValidated,
            isMetered,
            isNotRoaming
        )
    }
