/*
 * Decoded view of one checkpoint: the same identifying and revision fields an upsert carries, plus
 * its state and two counts.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedCheckpoint(
    val checkpointId: String,
    val revision: Long,
    val revisionState: String,
    val horizonDays: Int,
    val windowEndDate: String,
    val state: String,
    val evidenceCount: Int,
    val redactedFactCount: Int,
)
