/*
 * One domain rule, with wildcard and enabled flags, as the matcher takes it.
 */
package com.tortelix.bridavik.service.vpn

data class DomainBlockRule(
    val domain: String,
    val isWildcard: Boolean,
    val enabled: Boolean
)
