package com.tortelix.bridavik.repository.behavior

/**
 * Default completion transport: every submit reports NetworkFailure and sends nothing.
 */
internal object NetworkFailureCompletionTransport : BehaviorCompletionTransport {
    override suspend fun submit(
        supabaseUserId: String,
        payloadJson: String
    ): BehaviorTransportResult = BehaviorTransportResult.NetworkFailure
}
