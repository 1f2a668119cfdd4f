/*
 * Reads the current network for the agent's connection profile: the kind of the active network
 * (ethernet, wifi, cellular), and, while it is cellular, the carrier's name and the radio
 * generation (2g, 3g, 4g). Anything that can't be read (no network, no manager, no permission to
 * read the phone state) gives null.
 */
package app.net

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import app.analytics.ConnectionType
import app.analytics.NetworkType

/**
 * Each reading starts from the active network's capabilities, and carrierName and connectionType
 * first call networkType and return null unless it says CELLULAR, so a phone on wifi reports
 * neither a carrier nor a generation. The context is used only for the permission check in
 * connectionType.
 */
object NetworkUtils {
    fun networkType(context: Context, connectivityManager: ConnectivityManager?): NetworkType? {
        // A missing manager, no active network, or no capabilities for that network all return
        // null here.
        val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return null
        return when {
            // When a network has several transports, the order decides: ethernet is chosen over
            // wifi, and wifi over cellular, so a device on both wifi and cellular reports WIFI.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            else -> null
        }
    }

    fun carrierName(context: Context, connectivityManager: ConnectivityManager?, telephonyManager: TelephonyManager?): String? {
        if (networkType(context, connectivityManager) != NetworkType.CELLULAR) return null
        // An empty operator name becomes null, so no blank carrier name is reported.
        return telephonyManager?.networkOperatorName?.takeIf { it.isNotEmpty() }
    }

    fun connectionType(context: Context, connectivityManager: ConnectivityManager?, telephonyManager: TelephonyManager?): ConnectionType? {
        if (telephonyManager == null || networkType(context, connectivityManager) != NetworkType.CELLULAR) return null
        // dataNetworkType needs READ_PHONE_STATE, so without that permission the method returns
        // null instead of reading it.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) return null
        return when (telephonyManager.dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN -> ConnectionType.TYPE_SLOW_2G
            TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_GSM -> ConnectionType.TYPE_2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> ConnectionType.TYPE_3G
            // IWLAN and NR are counted as 4G, and any type not listed here, such as
            // NETWORK_TYPE_UNKNOWN, gives null.
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, TelephonyManager.NETWORK_TYPE_NR -> ConnectionType.TYPE_4G
            else -> null
        }
    }
}
