package com.tortelix.bridavik.database.entities

/**
 * An app whose network traffic the VPN blocks for one user, a row of app_network_block_rules.
 */
data class AppNetworkBlockRule(
    val id: Long = 0,
    val userId: String,
    val packageName: String,
    val isEnabled: Boolean = true,
    val createdAt: Long = System.currentTimeMillis()
)
