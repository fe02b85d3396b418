/*
 * A stored checkpoint row, with its revision, horizon, window end date and raw JSON payload.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermCheckpointProjection(
    val checkpointId: String,
    val revision: Long,
    val revisionState: String,
    val horizonDays: Int,
    val windowEndDate: String,
    val payloadJson: String,
)
