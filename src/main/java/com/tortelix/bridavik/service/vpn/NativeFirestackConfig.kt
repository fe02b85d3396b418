/*
 * Holds the tunnel descriptor, MTU, runtime mode, upstream DNS list and two flags as one value.
 */
package com.tortelix.bridavik.service.vpn

data class NativeFirestackConfig(
    val tunFd: Int,
    val mtu: Int,
    val mode: RuntimeMode,
    val upstreamDns: List<String>,
    val hasUnderlyingNetwork: Boolean,
    val dupTunFd: Boolean
)
