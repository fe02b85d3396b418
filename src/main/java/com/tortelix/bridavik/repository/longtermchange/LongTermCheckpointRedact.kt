/*
 * A checkpoint mutation that carries only the id of the checkpoint to redact.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermCheckpointRedact(val checkpointId: String) : LongTermCheckpointMutation
