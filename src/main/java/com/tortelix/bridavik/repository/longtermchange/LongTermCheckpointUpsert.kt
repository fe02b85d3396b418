/*
 * A checkpoint mutation carrying a checkpoint's id, revision details, horizon, window end date and
 * raw JSON payload.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermCheckpointUpsert(
    val checkpointId: String,
    val revision: Long,
    val revisionState: String,
    val horizonDays: Int,
    val windowEndDate: String,
    val payloadJson: String,
) : LongTermCheckpointMutation
