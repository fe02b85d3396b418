package com.tortelix.bridavik.service.vpn

import android.net.VpnService

/**
 * VpnService implement of [VpnProtector]. Delegates to [VpnService.protect].
 */
class ServiceVpnProtector(private val service: VpnService) : VpnProtector {
    /**
     * False means the socket was not excluded from the tunnel.
     */
    override fun protect(socket: Int): Boolean = service.protect(socket)
}
