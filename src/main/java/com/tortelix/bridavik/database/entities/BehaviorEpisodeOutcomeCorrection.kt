/*
 * Records one correction to an action attempt's result, keeping the previous and new result
 * strings, a correction version and a nullable server receipt time.
 */
package com.tortelix.bridavik.database.entities

data class BehaviorEpisodeOutcomeCorrection(
    val userId: String,
    val requestId: String,
    val recommendationInstanceId: String,
    val actionAttemptId: String,
    val correctionVersion: Long,
    val previousResult: String,
    val immediateResult: String,
    val correctedAt: Long,
    val serverReceivedAt: Long?,
    val createdAt: Long,
    val updatedAt: Long
)
