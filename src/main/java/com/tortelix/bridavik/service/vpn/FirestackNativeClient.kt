/*
 * Starts a firestack tunnel through a swappable native API. It first builds a dynamic proxy of the
 * API's bridge interface that routes callbacks to the given bridge. It then reduces the upstream
 * DNS list to one comma-separated string and connects with a custom default DNS, retrying once
 * without it if that fails. Finally it tries to set the system DNS and wraps the tunnel in a
 * handle.
 */
package com.tortelix.bridavik.service.vpn

import android.util.Log
import java.lang.reflect.Proxy

/** 1. 通过原生 API 建立 firestack 隧道并配置上游 DNS。 */
class FirestackNativeClient(
    private val classLoader: ClassLoader,
    private val trafficClassifier: FirestackTrafficClassifier,
    private val nativeApiFactory: (ClassLoader) -> FirestackNativeApi = { ReflectionFirestackNativeApi(it) },
) {
    /** 1. 解析上游 DNS 配置并启动隧道。 */
    @Throws(NoSuchMethodException::class)
    fun start(config: NativeFirestackConfig, bridge: FirestackBridge): FirestackTunnelHandle {
        val nativeApi = nativeApiFactory(classLoader)
        // The proxy is defined in the bridge interface's own class loader, and the client's loader
        // is used when that is null.
        val bridgeProxy = Proxy.newProxyInstance(
            nativeApi.bridgeInterface.classLoader ?: classLoader,
            arrayOf(nativeApi.bridgeInterface),
            FirestackBridgeInvocationHandler(
                bridge = bridge,
                callbackRouter = FirestackCallbackRouter(
                    trafficClassifier = trafficClassifier,
                    config = FirestackCallbackRouterConfig(nativeApi.backendIds),
                ),
            ),
        )
        // For example, [" a ", "", "a", "b"] becomes "a,b"; an empty or all-blank list gives an
        // empty string.
        val upstreamDns = config.upstreamDns
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .joinToString(",")

        // Any throwable from newDefaultDns or the first connect triggers the retry. If the retry
        // also fails or yields null, getOrNull gives null and error() throws
        // IllegalStateException.
        val tunnel = runCatching {
            // 先尝试带上游 DNS 参数的显式 connect
            val defaultDns = nativeApi.newDefaultDns(upstreamDns)
            Log.i(TAG, "Starting firestack via explicit connect, upstreamDns=$upstreamDns")
            nativeApi.connect(
                config.tunFd.toLong(),
                config.mtu.toLong(),
                config.mtu.toLong(),
                FirestackVirtualAddressing.nativeInterfaceAddressesCsv,
                FirestackVirtualAddressing.nativeFakeDnsCsv,
                defaultDns,
                bridgeProxy,
            )
        }.recoverCatching { error ->
            val reason = error.javaClass.simpleName
            // 显式 connect 失败时降级为无 DefaultDns 的重试
            Log.w(TAG, "Firestack explicit connect failed, retrying without custom default DNS: $reason")
            nativeApi.connect(
                config.tunFd.toLong(),
                config.mtu.toLong(),
                config.mtu.toLong(),
                FirestackVirtualAddressing.nativeInterfaceAddressesCsv,
                FirestackVirtualAddressing.nativeFakeDnsCsv,
                null,
                bridgeProxy,
            )
        }.getOrNull() ?: error("Firestack connect returned null tunnel")

        // 2. 将上游 DNS 写入隧道系统 DNS 配置
        if (upstreamDns.isNotBlank()) {
            // A system DNS failure is only logged, so the tunnel is still returned.
            runCatching {
                nativeApi.setSystemDns(tunnel, upstreamDns)
                Log.i(TAG, "Configured firestack system DNS: $upstreamDns")
            }.onFailure { error ->
                val reason = error.javaClass.simpleName
                Log.w(TAG, "Failed to configure firestack system DNS: $reason")
            }
        }
        return TunnelHandle(tunnel)
    }

    companion object {
        private const val TAG = "FirestackStarter"
    }
}
