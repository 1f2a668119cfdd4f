/*
 * Bundles a Context, the sending NetworkSource, the connectivity and telephony services, and a
 * config name. The secondary constructor looks up both services from the context.
 */
package app.network.info

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import app.config.NetworkConfig
import app.config.NetworkSource

class NetworkInfoProvider(
    val context: Context,
    val eventDispatcher: NetworkSource,
    val connectivityManager: ConnectivityManager?,
    val telephonyManager: TelephonyManager?,
    config: NetworkConfig
) {
    /**
     * Keeps only the config's name, not the config object itself.
     */
    val appKey: String = config.name

    constructor(
        context: Context,
        telephonyListener: NetworkSource,
        config: NetworkConfig
    ) : this(
        context,
        telephonyListener,
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager,
        config
    )
}
