/*
 * Sends long-term goal create, lifecycle and read requests to the behavior-data API for the
 * signed-in user and turns each outcome into a command or read result. Each call first builds a
 * Delivery from the encrypted preferences and sends its token as a bearer header. After the
 * response it checks the session again, so a sign-out or account switch during the call yields
 * AccountInactive instead of the reply. Every request is bounded by a 1.5 second timeout that ends
 * as Failure.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.network.api.BehaviorDataApiService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
class RetrofitLongTermGoalTransport @Inject constructor(
    private val api: BehaviorDataApiService,
    private val preferences: EncryptedUserPreferences,
) : LongTermGoalTransport {

    override suspend fun create(userId: String, command: LongTermGoalCreateCommand): LongTermGoalCommandResult {
        // A null Delivery means there is no stored session for this user or it has no token, so no
        // request is sent.
        val delivery = session(userId) ?: return LongTermGoalCommandResult.AccountInactive
        // withTimeoutOrNull yields null once 1500 ms pass, and the trailing elvis turns that into
        // Failure.
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.commandLongTermChangeGoal("Bearer ${delivery.token}", userId, command.requestBody())
                // This runs after the response, so a session that changed mid-flight yields
                // AccountInactive even when the server reply was successful.
                if (!current(delivery)) return@withTimeoutOrNull LongTermGoalCommandResult.AccountInactive
                if (!response.isSuccessful) LongTermGoalCommandResult.Failure
                else response.body()?.decodeLongTermGoalCommand() ?: LongTermGoalCommandResult.Failure
            } catch (error: CancellationException) {
                // The timeout's own exception is a CancellationException, so rethrowing lets
                // withTimeoutOrNull return null and lets caller cancellation propagate instead of
                // becoming Failure.
                throw error
            } catch (error: java.io.IOException) {
                LongTermGoalCommandResult.Failure
            } catch (error: Exception) {
                LongTermGoalCommandResult.Failure
            }
        } ?: LongTermGoalCommandResult.Failure
    }

    override suspend fun lifecycle(userId: String, command: LongTermGoalLifecycleCommand): LongTermGoalCommandResult {
        val delivery = session(userId) ?: return LongTermGoalCommandResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.commandLongTermChangeGoalLifecycle(
                    "Bearer ${delivery.token}",
                    userId,
                    command.goalId,
                    command.requestBody(),
                )
                if (!current(delivery)) return@withTimeoutOrNull LongTermGoalCommandResult.AccountInactive
                if (!response.isSuccessful) LongTermGoalCommandResult.Failure
                else response.body()?.decodeLongTermGoalCommand() ?: LongTermGoalCommandResult.Failure
            } catch (error: CancellationException) {
                throw error
            } catch (error: java.io.IOException) {
                LongTermGoalCommandResult.Failure
            } catch (error: Exception) {
                LongTermGoalCommandResult.Failure
            }
        } ?: LongTermGoalCommandResult.Failure
    }

    /**
     * Unlike the commands, a read maps an empty body and unexpected exceptions to Unsupported,
     * while HTTP errors, I/O errors and timeouts still end as Failure.
     */
    override suspend fun read(userId: String): LongTermGoalReadResult {
        val delivery = session(userId) ?: return LongTermGoalReadResult.AccountInactive
        return withTimeoutOrNull(AUTHORITY_TIMEOUT_MILLIS) {
            try {
                val response = api.getLongTermChangeActiveGoal("Bearer ${delivery.token}", userId)
                if (!current(delivery)) return@withTimeoutOrNull LongTermGoalReadResult.AccountInactive
                if (!response.isSuccessful) LongTermGoalReadResult.Failure
                else response.body()?.decodeLongTermGoalRead() ?: LongTermGoalReadResult.Unsupported
            } catch (error: CancellationException) {
                throw error
            } catch (error: java.io.IOException) {
                LongTermGoalReadResult.Failure
            } catch (error: Exception) {
                LongTermGoalReadResult.Unsupported
            }
        } ?: LongTermGoalReadResult.Failure
    }

    /**
     * In the stored pair, the first value is the user id and the second is the session id; null
     * comes back when no session is authenticated, it belongs to another user, or it has no token.
     */
    private fun session(userId: String): Delivery? {
        val session = preferences.authenticatedSession()?.takeIf { it.first == userId } ?: return null
        val token = preferences.getAuthTokenForSession(session.first, session.second) ?: return null
        return Delivery(session.first, session.second, token)
    }

    // True while the session used for the request is still the authenticated one and still has a token.
    private fun current(delivery: Delivery): Boolean =
        preferences.authenticatedSession() == Pair(delivery.userId, delivery.sessionId) &&
            preferences.getAuthTokenForSession(delivery.userId, delivery.sessionId) != null

    /**
     * Holds the identity captured before the request, which current compares against the
     * preferences afterwards.
     */
    private data class Delivery(
        val userId: String,
        val sessionId: String,
        val token: String,
    )

    private companion object {
        /**
         * One limit shared by create, lifecycle and read.
         */
        const val AUTHORITY_TIMEOUT_MILLIS = 1_500L
    }
}
