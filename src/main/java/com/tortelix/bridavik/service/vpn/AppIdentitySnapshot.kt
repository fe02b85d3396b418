/*
 * A timestamped list of app identity records taken together.
 */
package com.tortelix.bridavik.service.vpn

data class AppIdentitySnapshot(
    val generatedAt: Long,
    val records: List<AppIdentityRecord>,
)
