/*
 * Bundles an instance command with its request id, expected version and installation id; open
 * source, reason and snooze time default to null.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveInstanceCommandRequest(
    val requestId: String,
    val expectedVersion: Long,
    val command: ProactiveInstanceCommand,
    val deliveryInstallationId: String,
    val openSource: String? = null,
    val reason: String? = null,
    val snoozeUntilMs: Long? = null,
)
