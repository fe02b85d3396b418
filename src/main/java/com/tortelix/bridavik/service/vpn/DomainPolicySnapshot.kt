/*
 * A versioned, timestamped set of normalized rules, with their exact and wildcard domain sets.
 */
package com.tortelix.bridavik.service.vpn

data class DomainPolicySnapshot(
    val version: String,
    val generatedAt: Long,
    val rules: List<NormalizedDomainRule>,
    val normalizedExactDomains: Set<String>,
    val normalizedWildcardDomains: Set<String>
)
