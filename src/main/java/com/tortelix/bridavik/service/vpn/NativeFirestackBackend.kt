/*
 * Starts a single native tunnel from the adapted session and the bridge, then stops it. A second
 * start throws while a handle is held. The handle is stored only once tunnelStarter.start returns,
 * and stop clears it so start can run again.
 */
package com.tortelix.bridavik.service.vpn

internal class NativeFirestackBackend(
    private val adapter: FirestackRuntimeAdapter,
    private val tunnelStarter: FirestackTunnelStarter,
    private val session: RuntimeSession,
    private val bridge: FirestackBridge
) : FirestackBackend {
    private var handle: FirestackTunnelHandle? = null

    @Throws(NoSuchMethodException::class)
    override suspend fun start() {
        if (handle != null) {
            throw IllegalStateException("Native firestack backend already started")
        }
        handle = tunnelStarter.start(adapter.adapt(session), bridge)
    }

    override suspend fun stop() {
        handle?.stop()
        handle = null
    }
}
