/*
 * Keeps one clock anchor per user, a wall-clock time paired with an elapsed-realtime reading, in
 * private shared preferences. Both of a user's keys share a prefix hashed from the user id. read
 * returns null unless both keys exist and pass its range check, write stores both values in one
 * edit, and clear removes both.
 */
package com.tortelix.bridavik.repository.proactive

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SharedPreferencesProactiveProtectionClockAnchorStore @Inject constructor(
    @ApplicationContext context: Context
) : ProactiveProtectionClockAnchorStore {
    private val preferences = context.getSharedPreferences(
        PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    override fun read(userId: String): ProactiveProtectionClockAnchor? {
        val keyPrefix = keyPrefix(userId)
        // Both keys must be present, because a missing elapsed key would otherwise read as 0, and
        // the range check below accepts 0.
        if (!preferences.contains("${keyPrefix}_wall") || !preferences.contains("${keyPrefix}_elapsed")) {
            return null
        }
        // A stored pair with a wall time at or below 0, or a negative elapsed time, counts as
        // absent; for example, wall 0 with elapsed 500 returns null.
        return ProactiveProtectionClockAnchor(
            wallTimeMs = preferences.getLong("${keyPrefix}_wall", 0L),
            elapsedRealtimeMs = preferences.getLong("${keyPrefix}_elapsed", 0L)
        ).takeIf { it.wallTimeMs > 0L && it.elapsedRealtimeMs >= 0L }
    }

    override fun write(userId: String, anchor: ProactiveProtectionClockAnchor) {
        val keyPrefix = keyPrefix(userId)
        preferences.edit()
            .putLong("${keyPrefix}_wall", anchor.wallTimeMs)
            .putLong("${keyPrefix}_elapsed", anchor.elapsedRealtimeMs)
            .apply()
    }

    override fun clear(userId: String) {
        val keyPrefix = keyPrefix(userId)
        preferences.edit()
            .remove("${keyPrefix}_wall")
            .remove("${keyPrefix}_elapsed")
            .apply()
    }

    // Keys are derived from a SHA-256 hex digest so the raw user id is not stored.
    private fun keyPrefix(userId: String): String =
        MessageDigest.getInstance("SHA-256")
            .digest(userId.toByteArray(Charsets.UTF_8))
            .joinToString(prefix = "", postfix = "", separator = "") { byte -> "%02x".format(byte) }

    private companion object {
        const val PREFERENCES_NAME = "proactive_protection_clock_anchor"
    }
}
