/*
 * Watches the system default network and reports each change as a fresh ConnectivitySnapshot.
 * start registers one default-network callback and does nothing while one is already registered.
 * stop unregisters it and clears the field so start can register again. Every callback event,
 * whatever its network argument, launches a coroutine in the monitor's own scope. That coroutine
 * calls the snapshot provider and passes the result to the listener.
 */
package com.tortelix.bridavik.service.vpn

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AndroidUnderlyingNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val snapshotProvider: () -> ConnectivitySnapshot,
) : UnderlyingNetworkMonitor {
    /**
     * SupervisorJob keeps a failing listener coroutine from cancelling the scope, so later events
     * still dispatch.
     */
    private val monitorScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var callback: ConnectivityManager.NetworkCallback? = null

    override fun start(onChanged: suspend (ConnectivitySnapshot) -> Unit) {
        if (callback != null) return

        callback =
            object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    dispatch(onChanged)
                }

                override fun onLost(network: Network) {
                    dispatch(onChanged)
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities,
                ) {
                    dispatch(onChanged)
                }

                override fun onLinkPropertiesChanged(
                    network: Network,
                    linkProperties: LinkProperties,
                ) {
                    dispatch(onChanged)
                }
            }

        connectivityManager.registerDefaultNetworkCallback(callback!!)
    }

    override fun stop() {
        val currentCallback = callback ?: return
        // Unregister errors are swallowed so that the field is still cleared.
        runCatching { connectivityManager.unregisterNetworkCallback(currentCallback) }
        callback = null
    }

    private fun dispatch(listener: suspend (ConnectivitySnapshot) -> Unit) {
        monitorScope.launch {
            listener(snapshotProvider())
        }
    }
}
