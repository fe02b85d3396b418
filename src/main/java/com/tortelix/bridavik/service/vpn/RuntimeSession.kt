package com.tortelix.bridavik.service.vpn

import android.net.Network
import android.os.ParcelFileDescriptor
import java.net.InetSocketAddress

/**
 * Active runtime session (tunnel created and connected).
 */
data class RuntimeSession(
    val tunFd: ParcelFileDescriptor,
    val underlyingNetwork: Network?,
    val systemDns: List<String>,
    val upstreamDns: List<InetSocketAddress>,
    val mode: RuntimeMode,
    val browserPackages: Set<String>? = null,
)
