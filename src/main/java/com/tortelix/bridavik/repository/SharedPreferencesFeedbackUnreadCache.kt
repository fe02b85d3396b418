package com.tortelix.bridavik.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps each account's last known feedback unread count, so the badge shows before the first
 * refresh after a restart.
 */
@Singleton
class SharedPreferencesFeedbackUnreadCache @Inject constructor(
    @ApplicationContext context: Context,
) : FeedbackUnreadCache {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun read(userId: String): FeedbackUnreadSnapshot? {
        if (!preferences.contains(countKey(userId))) return null
        return FeedbackUnreadSnapshot(
            count = preferences.getInt(countKey(userId), 0),
            updatedAtMillis = preferences.getLong(updatedKey(userId), 0L),
        )
    }

    override fun write(userId: String, snapshot: FeedbackUnreadSnapshot) {
        preferences.edit()
            .putInt(countKey(userId), snapshot.count)
            .putLong(updatedKey(userId), snapshot.updatedAtMillis)
            .apply()
    }

    override fun clear(userId: String) {
        preferences.edit().remove(countKey(userId)).remove(updatedKey(userId)).apply()
    }

    private fun countKey(userId: String) = "unread_count_$userId"

    private fun updatedKey(userId: String) = "unread_updated_at_$userId"

    private companion object {
        const val PREFERENCES_NAME = "feedback_unread_cache"
    }
}
