/*
 * Holds one user's stored context snapshot JSON with its retention expiry.
 */
package com.tortelix.bridavik.repository.behavior

data class CurrentContextRow(
    val userId: String,
    val snapshotId: String,
    val retentionExpiresAt: Long,
    val snapshotJson: String,
)
