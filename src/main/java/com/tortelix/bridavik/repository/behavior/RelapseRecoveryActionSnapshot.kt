/*
 * Immutable record of one action attempt, linking submission, episode and recommendation ids;
 * syncPending defaults to false.
 */
package com.tortelix.bridavik.repository.behavior

data class RelapseRecoveryActionSnapshot(
    val submissionId: String,
    val episodeId: String,
    val recommendationInstanceId: String,
    val actionAttemptId: String,
    val actionKey: String,
    val status: String,
    val immediateResult: String,
    val episodeStatus: String,
    val syncPending: Boolean = false,
)
