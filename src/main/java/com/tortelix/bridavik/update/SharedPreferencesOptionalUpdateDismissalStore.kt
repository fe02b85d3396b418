/*
 * Keeps, in private shared preferences, a per-release count of automatic prompts and a single
 * silenced release with its deadline. Suppression holds while that release's deadline is still
 * ahead, or once its count reaches the limit.
 */
package com.tortelix.bridavik.update

import android.content.Context
import androidx.core.content.edit

class SharedPreferencesOptionalUpdateDismissalStore(
    context: Context
) : OptionalUpdateDismissalStore {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    @Synchronized
    override fun recordAutomaticPrompt(releaseId: String): Boolean {
        val key = promptCountKey(releaseId)
        return preferences.edit().putInt(
            key,
            preferences.getInt(key, 0) + 1
        ).commit()
    }

    override fun shouldSuppressAutomaticPrompt(
        releaseId: String,
        nowMillis: Long,
        maxAutomaticPrompts: Int
    ): Boolean {
        // && binds before ||, so a silence covers only the stored release while the count limit
        // covers any release; a limit of 0 always suppresses.
        return preferences.getString(KEY_RELEASE_ID, null) == releaseId &&
            preferences.getLong(KEY_UNTIL, 0L) > nowMillis ||
            preferences.getInt(promptCountKey(releaseId), 0) >= maxAutomaticPrompts
    }

    override fun silence(releaseId: String, untilMillis: Long) {
        preferences.edit {
            putString(KEY_RELEASE_ID, releaseId)
            putLong(KEY_UNTIL, untilMillis)
        }
    }

    private fun promptCountKey(releaseId: String): String = "$KEY_AUTOMATIC_PROMPT_COUNT_PREFIX$releaseId"

    private companion object {
        const val PREFERENCES = "android_update_dismissal"
        const val KEY_RELEASE_ID = "release_id"
        const val KEY_UNTIL = "until"
        const val KEY_AUTOMATIC_PROMPT_COUNT_PREFIX = "automatic_prompt_count_"
    }
}
