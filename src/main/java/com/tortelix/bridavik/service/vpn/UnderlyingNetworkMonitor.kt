package com.tortelix.bridavik.service.vpn

interface UnderlyingNetworkMonitor {
    /**
     * stop takes no argument, so the callback given here is never handed back.
     */
    fun start(onChanged: suspend (ConnectivitySnapshot) -> Unit)

    fun stop()
}
