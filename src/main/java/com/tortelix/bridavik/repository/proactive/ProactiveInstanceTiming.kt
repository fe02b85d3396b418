/*
 * Bundles one instance's schedule, time zone, optional lease times, and issue, expiry and update
 * times into a module-internal value.
 */
package com.tortelix.bridavik.repository.proactive

internal data class ProactiveInstanceTiming(
    val scheduledDate: String,
    val scheduledMinute: Int,
    val scheduledAt: Long,
    val timezone: String,
    val leaseInstallation: String?,
    val leaseIssuedAt: Long?,
    val leaseExpiresAt: Long?,
    val issuedAt: Long,
    val expiresAt: Long,
    val updatedAt: Long
)
