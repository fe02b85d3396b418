/*
 * Returns the provider's backend when native support is enabled. Otherwise create throws
 * IllegalStateException and no fallback backend is returned.
 */
package com.tortelix.bridavik.service.vpn

class DefaultFirestackBackendFactory(
    private val nativeEnabled: Boolean,
    private val nativeBackendProvider: (RuntimeSession, FirestackBridge) -> FirestackBackend
) : FirestackBackendFactory {
    override fun create(
        session: RuntimeSession,
        bridge: FirestackBridge
    ): FirestackBackend {
        return if (nativeEnabled) {
            nativeBackendProvider(session, bridge)
        } else {
            throw IllegalStateException("Firestack native backend is unavailable")
        }
    }
}
