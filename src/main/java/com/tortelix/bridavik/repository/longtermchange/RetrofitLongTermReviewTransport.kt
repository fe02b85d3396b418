/*
 * Sends long-term change review commands and reads the previous review through the API, using the
 * token of the stored authenticated session. Each call first resolves a Delivery for that user's
 * session and makes one request bounded by a 1,500 ms timeout. Once the response is back, it
 * checks again that the same session and token still exist before using the response. Failures
 * become Retryable, Unsupported or AccountInactive results rather than thrown exceptions; only
 * cancellation propagates.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.io.IOException
import java.time.ZoneId
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
class RetrofitLongTermReviewTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val preferences: EncryptedUserPreferences,
) : LongTermReviewTransport {

    /**
     * Holds the user, session and token used for one request, so that exact session can be checked
     * again after the response arrives.
     */
    data class Delivery(val userId: String, val sessionId: String, val token: String)

    /**
     * Null when no session is authenticated, when the session belongs to a different user, or when
     * that session has no token.
     */
    private fun session(userId: String): Delivery? = preferences.authenticatedSession()
        ?.takeIf { it.first == userId }
        ?.let { preferences.getAuthTokenForSession(it.first, it.second)?.let { token -> Delivery(it.first, it.second, token) } }

    /**
     * False if the user logged out, switched sessions or lost the token while the request was in
     * flight.
     */
    private fun current(delivery: Delivery): Boolean =
        preferences.authenticatedSession() == Pair(delivery.userId, delivery.sessionId) &&
            preferences.getAuthTokenForSession(delivery.userId, delivery.sessionId) != null

    override suspend fun command(userId: String, command: ReviewCommand): ReviewCommandResult {
        val delivery = session(userId) ?: return ReviewCommandResult.AccountInactive
        // A timeout makes this block return null, which the elvis below turns into Retryable.
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.commandLongTermChangeReview(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    periodId = command.periodId,
                    body = requestBody(command),
                )
                when {
                    // The session check runs before the HTTP status check, so a stale session
                    // reports AccountInactive even when the server returned an error.
                    !current(delivery) -> ReviewCommandResult.AccountInactive
                    !response.isSuccessful -> ReviewCommandResult.Retryable
                    else -> response.body()?.decodeReviewCommand(command) ?: ReviewCommandResult.Retryable
                }
            } catch (error: CancellationException) {
                // Rethrown so the caller's cancellation and this block's own timeout are not
                // swallowed by the Exception branch below.
                throw error
            } catch (error: IOException) {
                ReviewCommandResult.Retryable
            } catch (error: Exception) {
                ReviewCommandResult.Retryable
            }
        } ?: ReviewCommandResult.Retryable
    }

    override suspend fun readPrevious(userId: String, timezone: String): ReviewReadResult {
        // An invalid zone ID returns Unsupported before any session lookup or network call.
        if (runCatching { ZoneId.of(timezone) }.isFailure) return ReviewReadResult.Unsupported
        val delivery = session(userId) ?: return ReviewReadResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.getLongTermChangePreviousReview(
                    bearer = "Bearer ${delivery.token}",
                    expectedUserId = userId,
                    timezone = timezone,
                )
                when {
                    !current(delivery) -> ReviewReadResult.AccountInactive
                    !response.isSuccessful -> ReviewReadResult.Retryable
                    else -> response.body()?.decodeReviewRead(timezone) ?: ReviewReadResult.Unsupported
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                ReviewReadResult.Retryable
            } catch (error: Exception) {
                // Other exceptions are Unsupported here, while command maps them to Retryable.
                ReviewReadResult.Unsupported
            }
        } ?: ReviewReadResult.Retryable
    }

    private companion object {
        /**
         * Shared time limit for both requests.
         */
        const val AUTHORITY_TIMEOUT_MILLIS = 1_500L
    }
}
