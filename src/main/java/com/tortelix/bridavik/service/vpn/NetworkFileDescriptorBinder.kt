/*
 * Binds a raw socket descriptor to the network the provider returns. It returns false when there
 * is no network or when binding throws.
 */
package com.tortelix.bridavik.service.vpn

import android.net.Network
import android.os.ParcelFileDescriptor
import android.util.Log

class NetworkFileDescriptorBinder(
    private val networkProvider: () -> Network?
) : UnderlyingNetworkBinder {
    override fun bind(fd: Int): Boolean {
        // A null network returns before the descriptor is wrapped, so nothing needs detaching.
        val network = networkProvider() ?: return false
        val duplicated = ParcelFileDescriptor.adoptFd(fd)
        return try {
            // Any throwable from bindSocket is logged and turned into false rather than
            // propagated.
            runCatching {
                network.bindSocket(duplicated.fileDescriptor)
            }.onFailure { error ->
                Log.w("FirestackBridge", "Failed to bind socket to network", error)
            }.isSuccess
        } finally {
            // Detach so the descriptor stays owned by the caller.
            runCatching { duplicated.detachFd() }
        }
    }
}
