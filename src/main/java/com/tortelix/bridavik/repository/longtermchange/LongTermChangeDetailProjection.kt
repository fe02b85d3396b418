/*
 * Bundles the current projection read, a checkpoint list and a flag saying more checkpoints exist.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermChangeDetailProjection(
    val current: LongTermProjectionRead,
    val checkpoints: List<LongTermCheckpointProjection>,
    val hasMoreCheckpoints: Boolean,
)
