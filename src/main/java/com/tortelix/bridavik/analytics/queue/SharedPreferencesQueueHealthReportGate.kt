/*
 * Keeps one day and content-hash pair in private shared preferences: isUnchanged reports true only
 * when both match the stored pair, and acknowledge overwrites the pair.
 */
package com.tortelix.bridavik.analytics.queue

import android.content.Context
import android.content.SharedPreferences

/** Stores the last acknowledged day and content hash so unchanged queue-health reports can be skipped. */
internal class SharedPreferencesQueueHealthReportGate(context: Context) : QueueHealthReportGate {
    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    override suspend fun acknowledge(day: Long, contentHash: String) {
        // commit writes synchronously and returns false on failure, so check throws
        // IllegalStateException instead of letting a failed write pass silently.
        check(preferences.edit().putLong(KEY_DAY, day).putString(KEY_HASH, contentHash).commit())
    }
    /**
     * With nothing stored, the defaults Long.MIN_VALUE and null make this false for any hash,
     * unless day is Long.MIN_VALUE.
     */
    override suspend fun isUnchanged(day: Long, contentHash: String) =
        preferences.getLong(KEY_DAY, Long.MIN_VALUE) == day &&
            preferences.getString(KEY_HASH, null) == contentHash
    private companion object {
        const val PREFERENCES_NAME = "analytics_queue_health_report"
        const val KEY_DAY = "day"
        const val KEY_HASH = "content_hash"
    }
}
