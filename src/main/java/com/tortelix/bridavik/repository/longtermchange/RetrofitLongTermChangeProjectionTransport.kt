/*
 * Fetches pages of a user's long-term change feed and checkpoints over Retrofit and turns every
 * outcome into a result value instead of an exception. Both public methods run the same steps in
 * order: check the cursor pattern, look up the stored authenticated session for that user, call
 * the API with its bearer token under a 3-second timeout, then check again that the session token
 * is still stored before reading the response. Delivery carries the session snapshot from
 * session() to current().
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.JsonElement
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Response

@Singleton
class RetrofitLongTermChangeProjectionTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val preferences: EncryptedUserPreferences,
) : LongTermChangeProjectionTransport {

    override suspend fun changes(
        userId: String,
        cursor: String?,
    ): LongTermProjectionFeedResult {
        // A null cursor skips the pattern check and is sent to the API as null. A malformed one is
        // rejected before any session lookup or request.
        if (cursor != null && CHANGE_CURSOR.matches(cursor).not()) {
            return LongTermProjectionFeedResult.InvalidCursor
        }
        // Null when no session is authenticated, it belongs to another user, or its token is gone,
        // so no request is made.
        val authorization = session(userId)
            ?: return LongTermProjectionFeedResult.AccountInactive
        return try {
            // Returns null once 3000 ms pass, and the elvis below turns that into Failure.
            withTimeoutOrNull(TIMEOUT_MILLIS) {
                toFeedResult(
                    response = api.getLongTermChangeChanges(
                        bearer = "Bearer ${authorization.token}",
                        expectedUserId = userId,
                        cursor = cursor,
                    ),
                    delivery = authorization,
                )
            } ?: LongTermProjectionFeedResult.Failure
        } catch (error: CancellationException) {
            // Rethrown so cancellation of the caller propagates instead of being caught by the
            // generic Exception branch below.
            throw error
        } catch (_: IOException) {
            LongTermProjectionFeedResult.Failure
        } catch (_: Exception) {
            // Any other exception raised inside the block, including one from converting the body,
            // becomes Unsupported.
            LongTermProjectionFeedResult.Unsupported
        }
    }

    override suspend fun checkpoints(
        userId: String,
        cursor: String?,
    ): LongTermCheckpointPageResult {
        if (cursor != null && CHECKPOINT_CURSOR.matches(cursor).not()) {
            return LongTermCheckpointPageResult.InvalidCursor
        }
        val authorization = session(userId)
            ?: return LongTermCheckpointPageResult.AccountInactive
        return try {
            withTimeoutOrNull(TIMEOUT_MILLIS) {
                val response = api.getLongTermChangeCheckpoints(
                    bearer = "Bearer ${authorization.token}",
                    expectedUserId = userId,
                    cursor = cursor,
                )
                // A session that ended during the request discards the response, even a successful
                // one.
                if (!current(authorization)) {
                    return@withTimeoutOrNull LongTermCheckpointPageResult.AccountInactive
                }
                // Here any 400 means InvalidCursor, whatever the error body says.
                if (response.raw().code == 400) {
                    return@withTimeoutOrNull LongTermCheckpointPageResult.InvalidCursor
                }
                if (!response.raw().isSuccessful) {
                    return@withTimeoutOrNull LongTermCheckpointPageResult.Failure
                }
                // A missing body or a null conversion result gives Unsupported.
                response.body()?.toCheckpointPage()?.let(LongTermCheckpointPageResult::Success)
                    ?: LongTermCheckpointPageResult.Unsupported
            } ?: LongTermCheckpointPageResult.Failure
        } catch (error: CancellationException) {
            throw error
        } catch (_: IOException) {
            LongTermCheckpointPageResult.Failure
        } catch (_: Exception) {
            LongTermCheckpointPageResult.Unsupported
        }
    }

    private fun toFeedResult(
        response: Response<com.google.gson.JsonElement>,
        delivery: Delivery,
    ): LongTermProjectionFeedResult {
        val code = response.raw().code
        // Read once, before the session check. It is null for successful responses.
        val error = response.errorBody()?.string()
        if (current(delivery).not()) {
            return LongTermProjectionFeedResult.AccountInactive
        }
        // A 400 counts as InvalidCursor only when the body contains the code. A 400 without it
        // falls through to Failure.
        if (code == 400 && error?.contains(INVALID_CURSOR_CODE) == true) {
            return LongTermProjectionFeedResult.InvalidCursor
        }
        // 429 works the same way. A 429 without the code also ends as Failure.
        if (code == 429 && error?.contains(RATE_LIMIT_CODE) == true) {
            return LongTermProjectionFeedResult.RateLimited(retryAfterMillis(response))
        }
        if (!response.raw().isSuccessful) return LongTermProjectionFeedResult.Failure
        val batch = response.body()?.toFeedBatch()
            ?: return LongTermProjectionFeedResult.Unsupported
        return LongTermProjectionFeedResult.Success(batch)
    }

    // The session is still current while its token is stored.
    private fun current(delivery: Delivery): Boolean {
        // Checks only that a token exists, not that it equals the one sent.
        return preferences.getAuthTokenForSession(
            userId = delivery.userId,
            sessionId = delivery.sessionId,
        ) != null
    }

    // Only the authenticated session of the requested user is used.
    private fun session(userId: String): Delivery? {
        // The session pair is (userId, sessionId) and must match the requested user.
        val active = preferences.authenticatedSession()
            ?.takeIf { it.first == userId }
            ?: return null
        val (activeUserId, sessionId) = active
        val token = preferences.getAuthTokenForSession(
            userId = activeUserId,
            sessionId = sessionId,
        ) ?: return null
        return Delivery(
            userId = activeUserId,
            sessionId = sessionId,
            token = token,
        )
    }

    /**
     * Snapshot taken before the request, used for the bearer header and the later session check.
     */
    data class Delivery(
        val userId: String,
        val sessionId: String,
        val token: String,
    )

    private companion object {
        const val TIMEOUT_MILLIS = 3_000L
        const val INVALID_CURSOR_CODE = "long_term_change_invalid_cursor"
        const val RATE_LIMIT_CODE = "long_term_change_rate_limited"
    }
}
