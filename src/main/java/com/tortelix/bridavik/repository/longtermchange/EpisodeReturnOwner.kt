package com.tortelix.bridavik.repository.longtermchange

import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EpisodeReturnOwner @Inject constructor(
    private val transport: EpisodeReturnTransport,
) {
    /**
     * A blank token or an invalid identity yields Unsupported without calling the transport.
     */
    suspend fun read(token: String, identity: EpisodeReturnIdentity): EpisodeReturnReadResult =
        if (token.isBlank() || !valid(identity)) EpisodeReturnReadResult.Unsupported else transport.read(token, identity)

    suspend fun answer(
        token: String,
        identity: EpisodeReturnIdentity,
        occurredAtMs: Long,
        status: EpisodeReturnStatus,
        returnedAtMs: Long?,
        requestId: String = UUID.randomUUID().toString(),
        nowMs: Long = System.currentTimeMillis(),
    ): EpisodeReturnCommandResult {
        // A status only counts when its return time fits it; UNKNOWN is never accepted.
        val fieldsOk = when (status) {
            // A return time later than nowMs is rejected; equal is allowed.
            EpisodeReturnStatus.RETURNED -> returnedAtMs != null && returnedAtMs <= nowMs
            EpisodeReturnStatus.NOT_YET, EpisodeReturnStatus.UNSURE -> returnedAtMs == null
            EpisodeReturnStatus.UNKNOWN -> false
        }
        // Any failed check returns Invalid before the transport is reached; a caller-supplied
        // requestId must also pass validUuid.
        if (token.isBlank() || !valid(identity) || occurredAtMs < 0L || !fieldsOk || !validUuid(requestId)) {
            return EpisodeReturnCommandResult.Invalid
        }
        return transport.command(
            token = token,
            command = EpisodeReturnCommand(
                episode = identity,
                occurredAtMs = occurredAtMs,
                status = status,
                returnedAtMs = returnedAtMs,
                requestId = requestId,
            ),
        )
    }
}
