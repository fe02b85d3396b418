/*
 * Holds one snapshot version's exact and wildcard DNS domains, plus connection signals that
 * default to empty.
 */
package com.tortelix.bridavik.service.vpn

data class MappedDomainRuntimePolicy(
    val snapshotVersion: String,
    val dnsExactDomains: Set<String>,
    val dnsWildcardDomains: Set<String>,
    val connectionSignals: List<String> = emptyList()
)
