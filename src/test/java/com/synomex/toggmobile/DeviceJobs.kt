/*
 * The device's side of background jobs, for the tests and the start: WorkManager as the app's
 * startup provider starts it on a device (Robolectric runs no providers), keeping time by the
 * device's clock, and a connected, validated network for the jobs that need one.
 */
package com.synomex.toggmobile

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSystem

fun startWorkManager(context: Context) {
    // Robolectric leaves the application's process name unset when the manifest has application
    // meta-data (the car library's API level): name the default process.
    WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().setDefaultProcessName(context.packageName)
        .setClock { ShadowSystem.currentTimeMillis() }.build()))
}

fun connectNetwork(context: Context) {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
