package com.tortelix.bridavik.repository.behavior

/**
 * Sends one completed submission for the given user.
 */
interface BehaviorCompletionTransport {
    suspend fun submit(userId: String, requestJson: String): BehaviorTransportResult
}
