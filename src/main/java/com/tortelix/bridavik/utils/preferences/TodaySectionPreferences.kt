/*
 * Persists one day's home section pick as a date string and a comma-joined ID string in the
 * "today_section_prefs" file, shared through a process-wide singleton. A save writes both keys in
 * one edit. Reads split the ID string on commas and drop blank pieces.
 */
package com.tortelix.bridavik.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Persists the daily home section selection: the date and the chosen activity IDs.
 */
class TodaySectionPreferences(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val todaySectionDate: String?
        get() = prefs.getString(KEY_TODAY_SECTION_DATE, null)

    /**
     * Example: the stored text "a,,b" reads back as {"a", "b"}. An ID that contains a comma is
     * split into separate IDs on read.
     */
    val todaySectionIds: Set<String>
        get() {
            val storedIds = prefs.getString(KEY_TODAY_SECTION_IDS, null)
            if (storedIds.isNullOrEmpty()) return emptySet()
            return storedIds.split(',').filter { it.isNotBlank() }.toSet()
        }

    /**
     * An empty set is stored as "", which the getter returns as an empty set.
     */
    fun saveTodaySectionSelection(date: String, ids: Set<String>) {
        prefs.edit {
            putString(KEY_TODAY_SECTION_DATE, date)
            putString(KEY_TODAY_SECTION_IDS, ids.joinToString(","))
        }
    }

    fun clearAllTodaySectionPrefs() {
        prefs.edit {
            remove(KEY_TODAY_SECTION_DATE)
            remove(KEY_TODAY_SECTION_IDS)
        }
    }

    companion object {
        private const val PREFS_NAME = "today_section_prefs"
        private const val KEY_TODAY_SECTION_DATE = "today_section_date"
        private const val KEY_TODAY_SECTION_IDS = "today_section_ids"

        @Volatile
        private var instance: TodaySectionPreferences? = null

        /**
         * Double-checked locking: the volatile field is read without the lock, then checked again
         * inside synchronized, so only one instance is created. Later calls ignore their context,
         * and the application context is kept.
         */
        fun getInstance(context: Context): TodaySectionPreferences {
            return instance ?: synchronized(this) {
                instance ?: TodaySectionPreferences(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
