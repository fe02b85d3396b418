package com.tortelix.bridavik.repository.behavior

/**
 * Always reports NetworkFailure, ignoring both the endpoint and the payload.
 */
internal object NetworkFailureTransport : BehaviorEpisodeActionTransport {
    override suspend fun submit(
        endpoint: String,
        payload: String,
    ): BehaviorTransportResult = BehaviorTransportResult.NetworkFailure
}
