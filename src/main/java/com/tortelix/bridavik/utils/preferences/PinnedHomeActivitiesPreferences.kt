package com.tortelix.bridavik.utils.preferences

import android.content.Context
import java.util.TreeSet

/**
 * Persists the set of home activity IDs the user has pinned, per user.
 *
 * Storage format: each pinned ID is a separate string entry inside a per-user string set.
 */
class PinnedHomeActivitiesPreferences(context: Context) : PinnedHomeActivitiesStore {

    private val prefs = context.applicationContext.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )

    override fun loadPinnedIds(userId: String): Set<String> {
        // Blank user ids read as nothing pinned, and saves for them are dropped.
        if (userId.isBlank()) return emptySet()
        // The result is copied, so callers never hold the set owned by SharedPreferences.
        return prefs.getStringSet(keyFor(userId), emptySet())?.toSet() ?: emptySet()
    }

    override fun savePinnedIds(userId: String, ids: Set<String>) {
        if (userId.isBlank()) return
        val editor = prefs.edit()
        if (ids.isEmpty()) {
            // Removing the key instead of storing an empty set leaves load returning the same
            // empty default.
            editor.remove(keyFor(userId))
        } else {
            // Store a fresh, sorted copy instead of the caller's set.
            editor.putStringSet(keyFor(userId), ids.toCollection(TreeSet()))
        }
        editor.apply()
    }

    /**
     * For user "u1" the key is "pinned_home_activities_v1:u1".
     */
    private fun keyFor(userId: String): String = KEY_PREFIX + userId

    private companion object {
        const val PREFS_NAME = "pinned_home_activity_preferences"
        const val KEY_PREFIX = "pinned_home_activities_v1:"
    }
}
