/*
 * Pairs the current underlying network, which may be null, with the system DNS server strings.
 */
package com.tortelix.bridavik.service.vpn

import android.net.Network

data class ConnectivitySnapshot(
    val underlyingNetwork: Network?,
    val systemDns: List<String>
)
