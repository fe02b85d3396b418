/*
 * Implements completion submission by returning NetworkFailure for every call, whatever the user
 * or request.
 */
package com.tortelix.bridavik.repository.behavior

internal object NetworkFailureCompletionTransport : BehaviorCompletionTransport {
    override suspend fun submit(
        userId: String,
        requestJson: String
    ): BehaviorTransportResult = BehaviorTransportResult.NetworkFailure
}
