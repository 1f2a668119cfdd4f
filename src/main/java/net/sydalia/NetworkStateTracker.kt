/*
 * Tracks the active network's NetworkState for WorkManager's constraint listeners: while tracked,
 * a NetworkStateCallback registered for the default network pushes each fresh state through
 * updateState, and the listeners hear of every change.
 */
package net.sydalia

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import network.NetworkState

class NetworkStateTracker(context: Context, taskExecutor: TaskExecutor) :
    ConstraintTracker<NetworkState>(context, taskExecutor) {

    val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = NetworkStateCallback(this)

    fun updateState(networkState: NetworkState) {
        state = networkState
    }

    override fun readSystemState(): NetworkState = connectivityManager.networkState

    override fun startTracking() {
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    override fun stopTracking() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
