/*
 * Holds one feed page: an optional snapshot change, checkpoint changes, resume cursor and server
 * time.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermProjectionFeedBatch(
    val snapshotMutation: LongTermSnapshotMutation?,
    val checkpointMutations: List<LongTermCheckpointMutation>,
    val nextCursor: String,
    val serverTimeMs: Long
)
