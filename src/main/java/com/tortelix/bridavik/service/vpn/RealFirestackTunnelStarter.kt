/*
 * Starts Firestack tunnels by building a new FirestackNativeClient on each start call from the
 * constructor's class loader, traffic classifier and native API factory, and returning that
 * client's handle.
 */
package com.tortelix.bridavik.service.vpn

import kotlin.Throws

/**
 * By default it uses this class's own loader (requireNotNull throws if that is null), a no-op
 * classifier and reflection-based native API access.
 */
class RealFirestackTunnelStarter(
    private val classLoader: ClassLoader = requireNotNull(RealFirestackTunnelStarter::class.java.classLoader),
    private val trafficClassifier: FirestackTrafficClassifier = NoOpFirestackTrafficClassifier,
    private val nativeApiFactory: (ClassLoader) -> FirestackNativeApi = { loader ->
        ReflectionFirestackNativeApi(loader)
    },
) : FirestackTunnelStarter {

    @Throws(NoSuchMethodException::class)
    override fun start(config: NativeFirestackConfig, bridge: FirestackBridge): FirestackTunnelHandle {
        // Since no client is kept, no client state carries from one start call to the next.
        return FirestackNativeClient(
            classLoader = classLoader,
            trafficClassifier = trafficClassifier,
            nativeApiFactory = nativeApiFactory,
        ).start(config, bridge)
    }
}
