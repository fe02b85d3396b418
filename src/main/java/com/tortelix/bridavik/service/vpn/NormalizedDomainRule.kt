/*
 * Pairs a domain rule's original text with its normalized form and wildcard flag.
 */
package com.tortelix.bridavik.service.vpn

data class NormalizedDomainRule(
    val originalDomain: String,
    val normalizedDomain: String,
    val isWildcard: Boolean
)
