/*
 * Holds one reminder instance attempt with its plan revision, action keys, status, and delivery
 * and expiry times in milliseconds.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveHomeCandidate(
    val instanceId: String,
    val attempt: Int,
    val planRevision: Long,
    val actionKey: String,
    val actionDisplayKey: String,
    val status: ProactiveReminderInstanceStatus,
    val deliveryAtMs: Long,
    val expiresAtMs: Long,
)
