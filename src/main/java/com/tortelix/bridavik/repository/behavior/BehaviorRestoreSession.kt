/*
 * Records the signed-in user's session id and bearer header at one moment, so later restore work
 * can check that it still runs under the same login. capture builds a session only when the
 * authenticated session belongs to the given user and has a non-blank token. isCurrent then
 * compares both the session pair and the rebuilt header against the preferences.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.utils.security.EncryptedUserPreferences

class BehaviorRestoreSession(
    val userId: String,
    internal val sessionId: String,
    internal val authorization: String,
    internal val datasetEpoch: Long,
) {
    internal fun isCurrent(preferences: EncryptedUserPreferences): Boolean {
        if (preferences.authenticatedSession() != (userId to sessionId)) {
            return false
        }

        val currentToken = preferences.getAuthTokenForSession(userId, sessionId)
        // A token that was rotated or cleared after capture makes this false, even when the
        // session id has not changed.
        return currentToken?.let { "Bearer $it" } == authorization
    }

    companion object {
        fun capture(
            userId: String,
            preferences: EncryptedUserPreferences,
            datasetEpoch: Long = 0L,
        ): BehaviorRestoreSession? {
            val session = preferences.authenticatedSession()?.takeIf { it.first == userId }
                ?: return null
            val sessionId = session.second
            val token = preferences.getAuthTokenForSession(userId, sessionId)
                ?.takeIf(String::isNotBlank)
                ?: return null
            return BehaviorRestoreSession(
                userId = userId,
                sessionId = sessionId,
                authorization = "Bearer $token",
                datasetEpoch = datasetEpoch,
            )
        }
    }
}
