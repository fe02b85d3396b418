/*
 * Decides how each outbound socket handed over by the bridge gets out of the VPN tunnel. Protect
 * requests go straight to the VpnProtector, while bind4 and bind6 share one path. Sockets aimed at
 * a virtual DNS address are accepted untouched. Other sockets are bound to the underlying network
 * when a binder exists. Protect is the fallback when there is no binder or the bind fails.
 */
package com.tortelix.bridavik.service.vpn

import android.util.Log

class AndroidFirestackBridgeDelegate(
    private val vpnProtector: VpnProtector,
    private val networkBinder: UnderlyingNetworkBinder?,
) : FirestackBridgeDelegate {
    override fun protect(socketFd: Int): Boolean = vpnProtector.protect(socketFd)

    override fun bind4(
        socketFd: Int,
        address: String,
        port: Int,
    ): Boolean = bindOrProtect(socketFd, address)

    override fun bind6(
        socketFd: Int,
        address: String,
        port: Int,
    ): Boolean = bindOrProtect(socketFd, address)

    private fun bindOrProtect(
        socketFd: Int,
        address: String,
    ): Boolean {
        val isVirtualDnsSocket = isVirtualDnsSocket(address)
        if (isVirtualDnsSocket) {
            runCatching {
                Log.i(TAG, "Skip bind/protect for virtual DNS socketFd=$socketFd address=$address")
            }
        }
        // Because of the short-circuit, a virtual DNS socket never reaches the binder, and a null
        // binder counts as a failed bind.
        val boundToUnderlyingNetwork = isVirtualDnsSocket || (networkBinder?.bind(socketFd) == true)
        if (!boundToUnderlyingNetwork) {
            runCatching {
                Log.i(TAG, "Fallback to protect for socketFd=$socketFd address=$address")
            }
        }
        return boundToUnderlyingNetwork || vpnProtector.protect(socketFd)
    }

    private fun isVirtualDnsSocket(address: String): Boolean {
        val host = extractHost(address)
        return FirestackVirtualAddressing.vpnDnsAddresses.contains(host)
    }

    // Strips IPv6 brackets or a trailing numeric port from the address.
    private fun extractHost(address: String): String {
        val value = address.trim()
        if (value.startsWith("[")) {
            val endBracket = value.indexOf(']')
            if (endBracket != -1) {
                return value.substring(1, endBracket)
            }
            return value
        }

        val lastColon = value.lastIndexOf(':')
        if (lastColon == -1 || lastColon >= value.length - 1) {
            return value
        }

        val tail = value.substring(lastColon + 1)
        if (tail.all { it.isDigit() }) {
            return value.substring(0, lastColon)
        }
        return value
    }

    companion object {
        private const val TAG = "FirestackBridge"
    }
}
