/*
 * Bundles the collaborators a VPN runtime needs into one value; the browser-package resolver
 * defaults to a function returning null.
 */
package com.tortelix.bridavik.service.vpn

data class VpnRuntimeEnvironment(
    val sessionBuilder: RuntimeSessionBuilder,
    val backendFactory: FirestackBackendFactory,
    val trafficClassifier: FirestackTrafficClassifier,
    val bridge: FirestackBridge,
    val networkMonitor: UnderlyingNetworkMonitor,
    val rebuildPolicy: VpnRebuildPolicy,
    val resolveBrowserPackages: () -> Set<String>? = { null },
)
