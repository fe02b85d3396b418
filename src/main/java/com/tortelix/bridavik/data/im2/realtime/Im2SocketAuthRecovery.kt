/*
 * Decides what a realtime socket should do after the server rejects its access token. sessionFor
 * returns the stored session only while its token still equals the token the socket used. recover
 * then returns a newer stored token as Ready, or refreshes and classifies the outcome as Ready,
 * Retry or Rejected.
 */
package com.tortelix.bridavik.data.im2.realtime

import com.tortelix.bridavik.network.services.TokenRefreshService
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

import javax.inject.Inject

class Im2SocketAuthRecovery @Inject constructor(
    private val preferences: EncryptedUserPreferences,
    private val refreshService: TokenRefreshService,
) {
    sealed interface Result {
        class Ready(val token: String) : Result
        data object Retry : Result
        data object Rejected : Result
    }

    internal fun sessionFor(accessToken: String): Pair<String, String>? {
        val session = preferences.authenticatedSession() ?: return null
        return session.takeIf {
            preferences.getAuthTokenForSession(it.first, it.second) == accessToken
        }
    }

    internal suspend fun recover(session: Pair<String, String>, accessToken: String): Result {
        val (userId, sessionId) = session
        val stored = preferences.getAuthTokenForSession(userId, sessionId)
            ?: return Result.Rejected
        // Another path has already replaced the token, so the newer one is used without a refresh.
        if (stored != accessToken) return Result.Ready(stored)
        return refreshRejectedToken(session, accessToken)
    }

    // Refreshes the rejected token, then decides from the stored token and the refresh outcome.
    private suspend fun refreshRejectedToken(session: Pair<String, String>, rejectedToken: String): Result {
        val (userId, sessionId) = session
        val refresh = refreshService.refreshToken(session)
        // The token is read again after the refresh, because the stored value may have changed; a
        // null read rejects the session.
        val current = preferences.getAuthTokenForSession(userId, sessionId)
            ?: return Result.Rejected
        if (current != rejectedToken) return Result.Ready(current)
        // Only an unauthorized or missing-refresh-token failure is final; a success that left the
        // token unchanged, and any other failure, becomes Retry.
        return when ((refresh as? TokenRefreshService.RefreshResult.Failure)?.type) {
            TokenRefreshService.FailureType.UNAUTHORIZED,
            TokenRefreshService.FailureType.NO_REFRESH_TOKEN -> Result.Rejected
            else -> Result.Retry
        }
    }
}
