package com.tortelix.bridavik.repository

/**
 * 阻挡的域名配置
 */
data class BlockedDomain(
    val id: Long,
    val domain: String,
    val isWildcard: Boolean,
    val isEnabled: Boolean
)
