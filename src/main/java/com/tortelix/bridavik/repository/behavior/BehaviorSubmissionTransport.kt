package com.tortelix.bridavik.repository.behavior

/**
 * Uploads one change's JSON payload and returns the outcome.
 */
interface BehaviorSubmissionTransport {
    suspend fun submit(userId: String, payloadJson: String): BehaviorTransportResult
}
