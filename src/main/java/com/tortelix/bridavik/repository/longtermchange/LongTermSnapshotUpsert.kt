/*
 * Snapshot replacement carrying id, revision, JSON payload and server time.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermSnapshotUpsert(
    val snapshotId: String?,
    val revision: Long,
    val payloadJson: String,
    val serverTimeMs: Long
) : LongTermSnapshotMutation
