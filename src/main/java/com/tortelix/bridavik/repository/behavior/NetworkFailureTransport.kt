package com.tortelix.bridavik.repository.behavior

/**
 * Always reports NetworkFailure, ignoring both the user id and the request body.
 */
internal object NetworkFailureTransport : BehaviorEpisodeActionTransport {
    override suspend fun submit(
        userId: String,
        requestBody: String,
    ): BehaviorTransportResult = BehaviorTransportResult.NetworkFailure
}
