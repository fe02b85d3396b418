/*
 * Holds one user's pending command JSON for an expected instance, with its retention expiry.
 */
package com.tortelix.bridavik.repository.behavior

data class CurrentContextPendingSet(
    val userId: String,
    val expectedInstanceId: String,
    val requestId: String,
    val retentionExpiresAt: Long,
    val commandJson: String,
)
