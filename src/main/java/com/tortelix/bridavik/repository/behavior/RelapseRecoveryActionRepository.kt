package com.tortelix.bridavik.repository.behavior

interface RelapseRecoveryActionRepository {
    /**
     * Every operation addresses one action by user, source, recommendation instance and action
     * attempt.
     */
    suspend fun load(userId: String, sourceId: String, recommendationInstanceId: String, actionAttemptId: String): RelapseRecoveryActionLoadResult

    suspend fun complete(userId: String, sourceId: String, recommendationInstanceId: String, actionAttemptId: String): RelapseRecoveryActionResult

    suspend fun abandon(userId: String, sourceId: String, recommendationInstanceId: String, actionAttemptId: String): RelapseRecoveryActionResult

    suspend fun close(userId: String, sourceId: String, recommendationInstanceId: String, actionAttemptId: String): RelapseRecoveryActionResult

    /**
     * Same addressing as the others, plus a free-form result string.
     */
    suspend fun recordResult(userId: String, sourceId: String, recommendationInstanceId: String, actionAttemptId: String, result: String): RelapseRecoveryActionResult
}
