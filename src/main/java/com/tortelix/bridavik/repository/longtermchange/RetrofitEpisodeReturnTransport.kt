/*
 * Sends and reads long-term-change episode returns through the behavior data API, limited to the
 * currently authenticated session. Each call first resolves a session for the given user and its
 * token. It then makes one request, bounded by a 1,500 ms timeout, and checks again that the same
 * session and token are still present before using the response. A missing or changed session
 * yields AccountInactive, while timeouts and I/O errors yield Failure.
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
class RetrofitEpisodeReturnTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val preferences: EncryptedUserPreferences,
) : EpisodeReturnTransport {

    override suspend fun command(
        userId: String,
        command: EpisodeReturnCommand,
    ): EpisodeReturnCommandResult {
        // Returns AccountInactive without any network call when there is no matching session or
        // token.
        val delivery = session(userId) ?: return EpisodeReturnCommandResult.AccountInactive
        // withTimeoutOrNull yields null after 1,500 ms, and the trailing elvis turns that null
        // into Failure.
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.commandLongTermChangeEpisodeReturn(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    episodeType = command.episode.type.wireValue,
                    episodeId = command.episode.episodeId,
                    body = requestBody(command),
                )
                // Checked before the status, so a session that changed during the request
                // overrides any server result, even a success.
                if (!current(delivery)) return@withTimeoutOrNull EpisodeReturnCommandResult.AccountInactive
                if (!response.isSuccessful) return@withTimeoutOrNull EpisodeReturnCommandResult.Failure
                // A successful response with no body is Failure here, while read treats the same
                // case as Unsupported.
                response.body()?.let { decodeEpisodeReturnCommand(it, command.episode) }
                    ?: EpisodeReturnCommandResult.Failure
            } catch (cancelled: CancellationException) {
                // Rethrown so cancellation, including the timeout's own
                // TimeoutCancellationException, reaches withTimeoutOrNull instead of becoming
                // Failure in the generic catch below.
                throw cancelled
            } catch (_: IOException) {
                EpisodeReturnCommandResult.Failure
            } catch (_: Exception) {
                EpisodeReturnCommandResult.Failure
            }
        } ?: EpisodeReturnCommandResult.Failure
    }

    override suspend fun read(
        userId: String,
        episode: EpisodeReturnIdentity,
    ): EpisodeReturnReadResult {
        val delivery = session(userId) ?: return EpisodeReturnReadResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.getLongTermChangeEpisodeReturn(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    episodeType = episode.type.wireValue,
                    episodeId = episode.episodeId,
                )
                if (!current(delivery)) return@withTimeoutOrNull EpisodeReturnReadResult.AccountInactive
                if (!response.isSuccessful) return@withTimeoutOrNull EpisodeReturnReadResult.Failure
                response.body()?.let { decodeEpisodeReturnRead(it, episode) }
                    ?: EpisodeReturnReadResult.Unsupported
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: IOException) {
                EpisodeReturnReadResult.Failure
            } catch (_: Exception) {
                // Any other exception, whether from the call or from decoding, yields Unsupported
                // here, while command yields Failure.
                EpisodeReturnReadResult.Unsupported
            }
        } ?: EpisodeReturnReadResult.Failure
    }

    private fun session(userId: String): Delivery? {
        // Only a session whose first element equals userId is accepted, so a request for another
        // user resolves to null.
        val authenticated = preferences.authenticatedSession()?.takeIf { it.first == userId } ?: return null
        val token = preferences.getAuthTokenForSession(authenticated.first, authenticated.second) ?: return null
        return Delivery(authenticated.first, authenticated.second, token)
    }

    // The session must still be the authenticated one and keep its token after the request returns.
    private fun current(delivery: Delivery): Boolean {
        val current = preferences.authenticatedSession()
        // The pair comparison also fails when the same user has logged in again under a different
        // session id.
        return current == delivery.userId to delivery.sessionId &&
            preferences.getAuthTokenForSession(delivery.userId, delivery.sessionId) != null
    }

    /**
     * Snapshot of identity and token taken before the request, so current can compare against it
     * afterwards.
     */
    private data class Delivery(
        val userId: String,
        val sessionId: String,
        val token: String,
    )

    private companion object {
        const val AUTHORITY_TIMEOUT_MILLIS = 1_500L
    }
}
