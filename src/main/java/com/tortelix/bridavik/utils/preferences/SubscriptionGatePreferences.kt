/*
 * Caches per-user subscription gate results in SharedPreferences, with each key built by appending
 * the user id to a fixed prefix. Two schemes sit side by side: a status string with its checked-at
 * time, and a separate boolean active flag with its own last-check time. The gate-state reader
 * prefers the status string and falls back to the boolean flag. Period-end and server-time strings
 * are stored as raw text next to them. Every method ignores a blank user id: getters return null,
 * 0 or "", and writers store nothing.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionGateState
import com.tortelix.bridavik.ui.app.subscription.CachedSubscriptionStatus

/**
 * Caches subscription gate status, plus the server-side period timestamps. All keys are scoped
 * by user id so multiple accounts on the same device do not overwrite each other.
 */
class SubscriptionGatePreferences(private val prefs: SharedPreferences) {

    /**
     * Returns null only when no status can be read from the status key and no boolean flag is
     * stored either.
     */
    internal fun getCachedSubscriptionGateStateOrNull(userId: String): CachedSubscriptionGateState? {
        if (userId.isBlank()) return null

        val statusKey = KEY_CACHED_SUBSCRIPTION_STATUS_PREFIX + userId
        val checkedAtKey = KEY_CACHED_SUBSCRIPTION_CHECKED_AT_PREFIX + userId
        val status = CachedSubscriptionStatus.fromStorageValue(prefs.getString(statusKey, null))
        if (status != null) {
            // A status saved without a checked-at key reads back with time 0.
            val lastCheckedAtMs = prefs.getLong(checkedAtKey, 0L)
            return CachedSubscriptionGateState(status = status, lastCheckedAtMs = lastCheckedAtMs)
        }

        // Fallback example: with no "sub_status_u1" but "sub_is_active_u1" = true and
        // "sub_last_check_at_u1" = 5000, the result is ACTIVE at 5000.
        val legacyIsActive = getSubscriptionIsActiveOrNull(userId) ?: return null
        val legacyCheckedAtMs = getSubscriptionLastCheckAt(userId)
        return CachedSubscriptionGateState(
            status = if (legacyIsActive) {
                CachedSubscriptionStatus.ACTIVE
            } else {
                CachedSubscriptionStatus.INACTIVE
            },
            lastCheckedAtMs = legacyCheckedAtMs
        )
    }

    /**
     * Both keys go into one edit, so the status and its time are applied together. The boolean
     * keys are left alone and stay hidden behind any status the getter can read.
     */
    internal fun saveCachedSubscriptionGateState(userId: String, state: CachedSubscriptionGateState) {
        if (userId.isBlank()) return
        prefs.edit {
            putString(KEY_CACHED_SUBSCRIPTION_STATUS_PREFIX + userId, state.status.storageValue)
            putLong(KEY_CACHED_SUBSCRIPTION_CHECKED_AT_PREFIX + userId, state.lastCheckedAtMs)
        }
    }

    /**
     * This removes only the status keys. If a boolean flag is still stored, the gate-state getter
     * falls back to it rather than returning null.
     */
    fun clearCachedSubscriptionGateState(userId: String) {
        if (userId.isBlank()) return
        prefs.edit {
            remove(KEY_CACHED_SUBSCRIPTION_STATUS_PREFIX + userId)
            remove(KEY_CACHED_SUBSCRIPTION_CHECKED_AT_PREFIX + userId)
        }
    }

    /**
     * The contains check separates a stored false from a key that was never written. getBoolean
     * alone would return false for both.
     */
    fun getSubscriptionIsActiveOrNull(userId: String): Boolean? {
        if (userId.isBlank()) return null
        val key = KEY_SUBSCRIPTION_IS_ACTIVE_PREFIX + userId
        if (!prefs.contains(key)) return null
        return prefs.getBoolean(key, false)
    }

    fun saveSubscriptionIsActive(userId: String, isActive: Boolean) {
        if (userId.isBlank()) return
        prefs.edit {
            putBoolean(KEY_SUBSCRIPTION_IS_ACTIVE_PREFIX + userId, isActive)
        }
    }

    fun clearSubscriptionIsActive(userId: String) {
        if (userId.isBlank()) return
        prefs.edit {
            remove(KEY_SUBSCRIPTION_IS_ACTIVE_PREFIX + userId)
        }
    }

    /**
     * Returns 0 both for a blank user id and for a time that was never stored.
     */
    fun getSubscriptionLastCheckAt(userId: String): Long {
        if (userId.isBlank()) return 0L
        return prefs.getLong(KEY_SUBSCRIPTION_LAST_CHECK_AT_PREFIX + userId, 0L)
    }

    fun setSubscriptionLastCheckAt(userId: String, lastCheckAt: Long) {
        if (userId.isBlank()) return
        prefs.edit {
            putLong(KEY_SUBSCRIPTION_LAST_CHECK_AT_PREFIX + userId, lastCheckAt)
        }
    }

    /**
     * Null arguments are stored as "", so the getters below cannot tell a saved null from a value
     * that was never saved.
     */
    fun saveSubscriptionGateCache(userId: String, currentPeriodEnd: String?, serverTime: String?) {
        if (userId.isBlank()) return
        prefs.edit {
            putString(KEY_SUBSCRIPTION_GATE_CURRENT_PERIOD_END_PREFIX + userId, currentPeriodEnd ?: "")
            putString(KEY_SUBSCRIPTION_GATE_SERVER_TIME_PREFIX + userId, serverTime ?: "")
        }
    }

    /**
     * Cached current period end string, or empty if never stored.
     */
    fun getSubscriptionGateCurrentPeriodEnd(userId: String): String {
        if (userId.isBlank()) return ""
        return prefs.getString(KEY_SUBSCRIPTION_GATE_CURRENT_PERIOD_END_PREFIX + userId, "") ?: ""
    }

    /**
     * Cached server time string, or empty if never stored.
     */
    fun getSubscriptionGateServerTime(userId: String): String {
        if (userId.isBlank()) return ""
        return prefs.getString(KEY_SUBSCRIPTION_GATE_SERVER_TIME_PREFIX + userId, "") ?: ""
    }

    private companion object {
        private const val KEY_SUBSCRIPTION_GATE_CURRENT_PERIOD_END_PREFIX = "sub_gate_current_period_end_"
        private const val KEY_SUBSCRIPTION_GATE_SERVER_TIME_PREFIX = "sub_gate_server_time_"
        private const val KEY_SUBSCRIPTION_IS_ACTIVE_PREFIX = "sub_is_active_"
        private const val KEY_SUBSCRIPTION_LAST_CHECK_AT_PREFIX = "sub_last_check_at_"
        private const val KEY_CACHED_SUBSCRIPTION_STATUS_PREFIX = "sub_status_"
        private const val KEY_CACHED_SUBSCRIPTION_CHECKED_AT_PREFIX = "sub_status_checked_at_"
    }
}
