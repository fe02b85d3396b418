/*
 * Converts a RuntimeSession into a NativeFirestackConfig, taking the descriptor number, mode and
 * DNS host strings from the session and the MTU and dup flag from the constructor.
 */
package com.tortelix.bridavik.service.vpn

class FirestackRuntimeAdapter(
    private val dupTunFd: Boolean = true,
    private val mtu: Int = 1500,
) {
    fun adapt(session: RuntimeSession): NativeFirestackConfig {
        return NativeFirestackConfig(
            tunFd = session.tunFd.fd,
            mtu = mtu,
            mode = session.mode,
            upstreamDns = session.upstreamDns.map { it.hostString },
            hasUnderlyingNetwork = session.underlyingNetwork != null,
            dupTunFd = dupTunFd,
        )
    }
}
