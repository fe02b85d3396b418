/*
 * Groups the VPN DNS addresses with the plain and private DNS ports, which default to 53 and 853.
 */
package com.tortelix.bridavik.service.vpn

data class FirestackDnsRoutingConfig(
    val vpnDnsAddresses: Set<String> = FirestackVirtualAddressing.vpnDnsAddresses,
    val dnsPort: Int = 53,
    val privateDnsPort: Int = 853,
)
