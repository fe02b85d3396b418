/*
 * A mutation that carries only the id of a checkpoint to invalidate.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermCheckpointInvalidate(
    val checkpointId: String,
) : LongTermCheckpointMutation
