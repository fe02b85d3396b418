package com.tortelix.bridavik.repository.user

import android.content.Context
import androidx.core.content.edit

/**
 * The local rate limits of profile writes: a profile update starts a cooldown, an avatar upload
 * waits out the server's Retry-After window, and the home screen refreshes the profile at most once
 * per interval. Times are kept in SharedPreferences, so they survive a restart.
 */
class UserProfileUpdateWindow(context: Context) {
    private val preferences = context.applicationContext
        .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun recordUpdateTime(nowMs: Long = System.currentTimeMillis()) {
        preferences.edit { putLong(KEY_LAST_UPDATE, nowMs) }
    }

    fun canUpdate(nowMs: Long = System.currentTimeMillis()): Boolean =
        getSecondsUntilNextUpdate(nowMs) == 0

    fun getSecondsUntilNextUpdate(nowMs: Long = System.currentTimeMillis()): Int =
        secondsUntil(preferences.getLong(KEY_LAST_UPDATE, 0L) + UPDATE_COOLDOWN_MS, nowMs)

    /** Avatar uploads are limited only by the server: the window it names in Retry-After. */
    fun recordAvatarRateLimit(retryAfterSeconds: Int, nowMs: Long = System.currentTimeMillis()) {
        preferences.edit { putLong(KEY_AVATAR_BLOCKED_UNTIL, nowMs + retryAfterSeconds * 1_000L) }
    }

    fun canUploadAvatar(nowMs: Long = System.currentTimeMillis()): Boolean =
        getSecondsUntilNextAvatarUpdate(nowMs) == 0

    fun getSecondsUntilNextAvatarUpdate(nowMs: Long = System.currentTimeMillis()): Int =
        secondsUntil(preferences.getLong(KEY_AVATAR_BLOCKED_UNTIL, 0L), nowMs)

    fun shouldRefreshHomeProfile(nowMs: Long = System.currentTimeMillis()): Boolean {
        val last = preferences.getLong(KEY_LAST_HOME_FETCH, 0L)
        // A clock set back before the last fetch also refreshes.
        return nowMs < last || nowMs - last >= HOME_REFRESH_INTERVAL_MS
    }

    fun recordHomeProfileFetchTime(nowMs: Long = System.currentTimeMillis()) {
        preferences.edit { putLong(KEY_LAST_HOME_FETCH, nowMs) }
    }

    /** Whole seconds left, rounded up, so 1 ms left still reads as 1 second. */
    private fun secondsUntil(untilMs: Long, nowMs: Long): Int =
        if (untilMs <= nowMs) 0 else ((untilMs - nowMs + 999L) / 1_000L).toInt()

    companion object {
        private const val PREFERENCES_NAME = "user_profile_update_window"
        private const val KEY_LAST_UPDATE = "last_profile_update_at"
        private const val KEY_AVATAR_BLOCKED_UNTIL = "avatar_blocked_until"
        private const val KEY_LAST_HOME_FETCH = "last_home_profile_fetch_at"
        private const val UPDATE_COOLDOWN_MS = 60_000L
        private const val HOME_REFRESH_INTERVAL_MS = 24L * 60L * 60L * 1_000L

        @JvmStatic
        fun fromContext(context: Context): UserProfileUpdateWindow = UserProfileUpdateWindow(context)
    }
}
