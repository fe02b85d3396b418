/*
 * Caches one ProfileAnnualSurveyRecord per user as JSON in a private SharedPreferences file, keyed
 * by the user id read from EncryptedUserPreferences. load, save and clear each switch to
 * Dispatchers.IO and derive the key first. When no non-blank user id is available, all three do
 * nothing and load returns null.
 */
package com.tortelix.bridavik.repository.user

import android.content.Context
import android.content.SharedPreferences
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyRecord
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class ProfileAnnualSurveyCacheStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val encryptedUserPreferences: EncryptedUserPreferences
) {

    private val gson = Gson()
    /**
     * The preferences file is opened on first use, which happens inside an IO block.
     */
    private val preferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    suspend fun load(): ProfileAnnualSurveyRecord? = withContext(Dispatchers.IO) {
        val key = cacheKey() ?: return@withContext null
        // If the stored JSON cannot be parsed, runCatching turns the failure into null, so a
        // corrupt entry reads the same as a cache miss.
        preferences.getString(key, null)
            ?.let { runCatching { gson.fromJson(it, ProfileAnnualSurveyRecord::class.java) }.getOrNull() }
    }

    suspend fun save(record: ProfileAnnualSurveyRecord) {
        withContext(Dispatchers.IO) {
            val key = cacheKey() ?: return@withContext
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later load sees the record immediately.
            preferences.edit().putString(key, gson.toJson(record)).apply()
        }
    }

    suspend fun clear() {
        withContext(Dispatchers.IO) {
            val key = cacheKey() ?: return@withContext
            preferences.edit().remove(key).apply()
        }
    }

    private fun cacheKey(): String? {
        // The id is trimmed, so a stored id of " 42 " gives the key "profile.annualSurvey.42.v1",
        // and each user gets a separate entry.
        val userId = encryptedUserPreferences.getUserId().trim().takeIf { it.isNotBlank() } ?: return null
        return "$CACHE_KEY_PREFIX.$userId.v1"
    }

    private companion object {
        const val PREFS_NAME = "profile_annual_survey_cache"
        const val CACHE_KEY_PREFIX = "profile.annualSurvey"
    }
}
