/*
 * Fetches long-term checkpoint evidence for a user through the network API, authenticating with
 * the stored active session's token. A read validates its inputs, resolves the session, calls the
 * API under a timeout, and rechecks the session before using the response.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
class RetrofitLongTermCheckpointEvidenceReader @Inject constructor(
    private val api: BehaviorDataApiService,
    private val preferences: EncryptedUserPreferences
) : LongTermCheckpointEvidenceReader {
    data class Delivery(val userId: String, val sessionId: String, val token: String)
    /**
     * True while a token is still stored for this user and session; checked after the call so a
     * response landing after sign-out is dropped.
     */
    private fun current(delivery: Delivery): Boolean = preferences.getAuthTokenForSession(delivery.userId, delivery.sessionId) != null
    private fun session(userId: String): Delivery? {
        // Only the active session counts, and only if it belongs to userId; another user's session
        // gives null.
        val active = preferences.authenticatedSession()?.takeIf { it.first == userId } ?: return null
        val token = preferences.getAuthTokenForSession(active.first, active.second) ?: return null
        return Delivery(active.first, active.second, token)
    }
    override suspend fun read(
        userId: String,
        checkpointId: String,
        revision: Long
    ): LongTermCheckpointEvidenceRead {
        // Malformed ids or revisions below 1 are rejected before any preference or network access.
        if (!validUuid(checkpointId) || revision < 1) return LongTermCheckpointEvidenceRead.Unsupported

        val delivery = session(userId) ?: return LongTermCheckpointEvidenceRead.AccountInactive

        // After 1.5 seconds the block yields null, which becomes Failure below.
        return withTimeoutOrNull(TIMEOUT_MILLIS) {
            try {
                val response =
                    api.getLongTermChangeCheckpointEvidence(
                        bearer = "Bearer ${delivery.token}",
                        expectedUserId = userId,
                        checkpointId = checkpointId,
                        revision = revision
                    )

                when {
                    // The session check runs first, so even a successful response becomes
                    // AccountInactive if the token vanished meanwhile.
                    !current(delivery) -> LongTermCheckpointEvidenceRead.AccountInactive
                    !response.isSuccessful -> LongTermCheckpointEvidenceRead.Failure

                    else ->
                        response.body()?.toEvidence(
                            checkpointId = checkpointId,
                            revision = revision
                        ) ?: LongTermCheckpointEvidenceRead.Unsupported
                }
            } catch (exception: CancellationException) {
                // Rethrowing lets cancellation, including the timeout's own, propagate; the
                // generic catch below would otherwise turn it into Unsupported.
                throw exception
            } catch (_: IOException) {
                // Network I/O errors count as Failure, while any other exception counts as
                // Unsupported.
                LongTermCheckpointEvidenceRead.Failure
            } catch (_: Exception) {
                LongTermCheckpointEvidenceRead.Unsupported
            }
        } ?: LongTermCheckpointEvidenceRead.Failure
    }
    private companion object { const val TIMEOUT_MILLIS = 1_500L }
}
