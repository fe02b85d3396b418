/*
 * Reports the device's connectivity as a stream of NetworkStatus values and as one-off snapshot
 * queries. Each collection of networkStatus registers its own ConnectivityManager callback for
 * Wi-Fi or cellular networks with internet capability. It then emits the current snapshot,
 * forwards callback events, and unregisters when collection stops. getCurrentNetworkStatus and
 * getNetworkType read the active network directly without any callback, and isNetworkAvailable
 * wraps the former.
 */
package com.tortelix.bridavik.network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

@Singleton
class NetworkStatusMonitor @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The flow is cold, so every collector registers a separate callback. The snapshot is sent
     * after registration, so an event may follow it with the same value; distinctUntilChanged
     * collapses that, e.g. snapshot Available then onAvailable Available yields one emission.
     */
    val networkStatus: Flow<NetworkStatus> = callbackFlow {
        // 定义网络状态回调
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Held per callback instance, so each collector tracks its own set of networks that
            // have been reported available; onLost consults it.
            private val connectedNetworks = mutableSetOf<Network>()

            override fun onAvailable(network: Network) {
                // 网络可用
                connectedNetworks.add(network)
                // trySend never suspends the callback thread; if the channel buffer is full or
                // closed the value is dropped.
                trySend(NetworkStatus.Available)
            }

            // Lost is sent only when no other matching network is still up.
            override fun onLost(network: Network) {
                // 网络丢失
                connectedNetworks.remove(network)
                // Example: with Wi-Fi and cellular both up, losing Wi-Fi leaves cellular in the
                // set, so nothing is sent and the last emitted status stands.
                if (connectedNetworks.isEmpty()) trySend(NetworkStatus.Lost)
            }

            override fun onUnavailable() {
                // 网络不可用
                trySend(NetworkStatus.Unavailable)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

                // Both capabilities are required, so a network that has internet capability but is
                // not yet validated reports Unavailable, even after onAvailable already sent
                // Available for it.
                if (hasInternet && isValidated) {
                    trySend(NetworkStatus.Available)
                } else {
                    trySend(NetworkStatus.Unavailable)
                }
            }
        }

        // 构建网络请求
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        // 注册网络回调
        connectivityManager.registerNetworkCallback(request, networkCallback)

        // 初始状态检查
        trySend(getCurrentNetworkStatus())

        // 当流不再被收集时取消注册回调
        awaitClose {
            // awaitClose keeps the producer suspended until the collector cancels; unregistering
            // here ties the callback's lifetime to that collection.
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }.distinctUntilChanged()

    // 获取当前网络状态
    fun getCurrentNetworkStatus(): NetworkStatus {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // No active network, or no capabilities for it, counts as Unavailable; otherwise the same
        // INTERNET plus VALIDATED rule as the callback applies.
        return if (network == null || capabilities == null) {
            NetworkStatus.Unavailable
        } else {
            val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            if (hasInternet && isValidated) {
                NetworkStatus.Available
            } else {
                NetworkStatus.Unavailable
            }
        }
    }

    // 获取网络类型
    fun getNetworkType(): NetworkType {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // Checks run in order, so a network reporting both Wi-Fi and cellular transports is
        // classified WIFI. Validation is not considered here, so this can return WIFI while the
        // status is Unavailable.
        return when {
            capabilities == null -> NetworkType.NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ETHERNET
            else -> NetworkType.OTHER
        }
    }

    // 检查网络是否可用
    fun isNetworkAvailable(): Boolean {
        return getCurrentNetworkStatus() == NetworkStatus.Available
    }
}
