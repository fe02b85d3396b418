package com.tortelix.bridavik.repository.behavior

/**
 * Sends the deletion for one relapse and returns the outcome.
 */
interface BehaviorRelapseDeletionTransport {
    suspend fun delete(userId: String, submissionId: String): BehaviorTransportResult
}
