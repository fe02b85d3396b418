/*
 * Pairs a checkpoint id with a revision; data-class equality compares both fields.
 */
package com.tortelix.bridavik.repository.longtermchange

data class ReviewInsightCheckpoint(
    val checkpointId: String,
    val revision: Long,
)
