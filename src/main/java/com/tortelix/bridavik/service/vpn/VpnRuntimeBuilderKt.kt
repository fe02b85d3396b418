/*
 * Android helpers that gather the inputs for a VPN session. They find the non-VPN internet network
 * to route through, with its DNS servers, and the set of installed web-browser packages the VPN
 * may be limited to. Browsers are found by querying VIEW handlers for http and https probe URLs
 * and keeping only scheme-level matches.
 */
@file:JvmName("VpnRuntimeBuilderKt")

package com.tortelix.bridavik.service.vpn

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.VpnService
import android.os.Build

private fun isOwnPackage(context: Context, packageName: String): Boolean {
    return packageName == context.packageName
}

private fun packageNameOf(activity: ResolveInfo): String? {
    return activity.activityInfo?.packageName
}

fun VpnService.browserPackagesForVpn(): Set<String>? {
    // The SDK check must run first because isAlwaysOn only exists from Q. On older versions, or
    // when the VPN is always-on, the method returns null instead of a package set.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
    if (isAlwaysOn) return null
    return findWebsiteBrowserPackages()
}

private fun isWebBrowserMatch(resolveInfo: ResolveInfo): Boolean {
    // Keeps only handlers whose filter matched on the scheme alone, which excludes apps that claim
    // specific hosts or paths.
    return resolveInfo.match and IntentFilter.MATCH_CATEGORY_MASK == IntentFilter.MATCH_CATEGORY_SCHEME
}

fun VpnService.captureConnectivitySnapshot(): ConnectivitySnapshot {
    val connectivityManager = getSystemService(ConnectivityManager::class.java)

    val underlyingNetwork = connectivityManager?.activeNetwork
    val activeNetworks = connectivityManager?.allNetworks ?: emptyArray()
    // Prefers the active network when it is usable, otherwise the first usable entry of
    // allNetworks. If no network is usable, the snapshot has a null network and an empty DNS list.
    val selectedNetwork = underlyingNetwork.takeIf { isUsableUnderlyingNetwork(connectivityManager, it) }
        ?: activeNetworks.firstOrNull { isUsableUnderlyingNetwork(connectivityManager, it) }

    val dnsServers = selectedNetwork?.let { network ->
        connectivityManager?.getLinkProperties(network)
            ?.dnsServers
            .orEmpty()
            .mapNotNull { dnsServer -> dnsServer.hostAddress }
    }.orEmpty()

    return ConnectivitySnapshot(
        underlyingNetwork = selectedNetwork,
        systemDns = dnsServers,
    )
}

private fun isUsableUnderlyingNetwork(connectivityManager: ConnectivityManager?, network: Network?): Boolean {
    val capabilities = network
        ?.let { connectivityManager?.getNetworkCapabilities(it) }
        ?: return false
    // Excluding VPN transports stops the selection from picking this VPN or another one as its own
    // underlying network.
    return !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) &&
        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

private fun queryBrowsersForScheme(
    context: Context,
    scheme: String,
) = context.packageManager.queryIntentActivities(
    Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://quittr-browser-probe.invalid/"))
        .addCategory(Intent.CATEGORY_BROWSABLE),
    PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_ALL,
).asSequence()

fun Context.findWebsiteBrowserPackages(): Set<String> {
    return sequenceOf("http", "https")
        .flatMap { queryBrowsersForScheme(this, it) }
        .filter(::isWebBrowserMatch)
        .mapNotNull(::packageNameOf)
        .filterNot { isOwnPackage(this, it) }
        .toSet()
}
