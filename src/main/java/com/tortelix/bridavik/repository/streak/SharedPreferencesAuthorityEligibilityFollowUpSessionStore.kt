/*
 * Keeps one random session epoch per user in private SharedPreferences and serializes every read
 * and write by locking the store instance. currentOrCreate returns the stored epoch or mints a new
 * UUID, isCurrent compares a caller's epoch with the stored one, and invalidate deletes it.
 * currentOrCreate and isCurrent only act for the user id held by userPreferences.
 */
package com.tortelix.bridavik.repository.streak

import android.content.Context
import androidx.core.content.edit
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesAuthorityEligibilityFollowUpSessionStore @Inject constructor(
    @ApplicationContext context: Context,
    private val userPreferences: EncryptedUserPreferences
) : AuthorityEligibilityFollowUpSessionStore {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun currentOrCreate(userId: String): String = synchronized(this) {
        // A blank or non-signed-in user gets an empty string, and nothing is written.
        if (userId.isBlank() || userId != userPreferences.getUserId()) {
            return ""
        }

        val storedUserId = preferences.getString(KEY_USER_ID, null)
        val storedEpoch = preferences.getString(KEY_EPOCH, null)
        // A stored epoch that belongs to another user, or is blank, is not reused. The code falls
        // through and overwrites it.
        if (storedUserId == userId && !storedEpoch.isNullOrBlank()) {
            return storedEpoch
        }

        val epoch = UUID.randomUUID().toString()
        // commit = true writes synchronously, so the new epoch is on disk before it is returned.
        preferences.edit(commit = true) {
            putString(KEY_USER_ID, userId)
            putString(KEY_EPOCH, epoch)
        }
        return epoch
    }

    override fun invalidate(userId: String) = synchronized(this) {
        // Clearing happens only when the stored owner matches, so another user's epoch is left in
        // place.
        if (preferences.getString(KEY_USER_ID, null) == userId) {
            preferences.edit(commit = true) {
                remove(KEY_USER_ID)
                remove(KEY_EPOCH)
            }
        }
    }

    override fun isCurrent(userId: String, epoch: String): Boolean = synchronized(this) {
        if (userId.isBlank() || userId != userPreferences.getUserId()) return false
        // A blank epoch counts as current for the signed-in user, without comparing stored values.
        if (epoch.isBlank()) return true
        preferences.getString(KEY_USER_ID, null) == userId &&
            preferences.getString(KEY_EPOCH, null) == epoch
    }

    private companion object {
        const val PREFERENCES_NAME = "authority_eligibility_follow_up"
        const val KEY_USER_ID = "user_id"
        const val KEY_EPOCH = "session_epoch"
    }
}
