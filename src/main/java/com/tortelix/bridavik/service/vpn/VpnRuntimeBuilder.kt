/*
 * Builds a RuntimeSession from a connectivity snapshot. Upstream DNS is selected from the
 * snapshot's system DNS, then a VPN builder for the chosen network and browser set is established.
 * The resulting tun descriptor is packaged with those inputs, always in FIRESTACK mode.
 */
package com.tortelix.bridavik.service.vpn

import android.content.pm.PackageManager
import android.net.VpnService

class VpnRuntimeBuilder(
    private val upstreamDnsSelector: UpstreamDnsResolver,
    private val vpnBuilderFactory: VpnBuilderFactory,
) {
    @Throws(PackageManager.NameNotFoundException::class)
    fun buildSession(
        service: VpnService,
        snapshot: ConnectivitySnapshot,
        browserPackages: Set<String>?,
    ): RuntimeSession {
        val upstreamDns = upstreamDnsSelector.select(snapshot.systemDns)
        // A null result from establish becomes an IllegalStateException, so callers never receive
        // a session without a tun descriptor.
        val vpnInterface = vpnBuilderFactory.create(
            service,
            snapshot.underlyingNetwork,
            browserPackages,
        ).establish() ?: throw IllegalStateException("Failed to establish VPN")

        return RuntimeSession(
            tunFd = vpnInterface,
            underlyingNetwork = snapshot.underlyingNetwork,
            systemDns = snapshot.systemDns,
            upstreamDns = upstreamDns,
            mode = RuntimeMode.FIRESTACK,
            browserPackages = browserPackages,
        )
    }
}
