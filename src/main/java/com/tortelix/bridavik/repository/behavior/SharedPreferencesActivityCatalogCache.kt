/*
 * Stores activity catalogs as Gson JSON in a private SharedPreferences file, with one entry per
 * catalog version plus a pointer to the most recently saved version. Every read and write runs on
 * Dispatchers.IO. loadCurrent follows the pointer and returns null when nothing has been saved.
 * save refuses to replace an existing version with different content, and stored JSON that cannot
 * be decoded reads as null instead of throwing.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.core.content.edit
import com.tortelix.bridavik.domain.behavior.ActivityCatalog
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class SharedPreferencesActivityCatalogCache @Inject constructor(
    @param:ApplicationContext context: Context
) : ActivityCatalogCache {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    override suspend fun loadCurrent(): ActivityCatalog? {
        return withContext(Dispatchers.IO) {
            // A pointer of -1 means no catalog has been saved yet.
            val currentVersion = preferences.getInt(CURRENT_VERSION_KEY, NO_VERSION)
            if (currentVersion == NO_VERSION) {
                null
            } else {
                loadVersionValue(currentVersion)
            }
        }
    }

    override suspend fun loadVersion(version: Int): ActivityCatalog? {
        return withContext(Dispatchers.IO) {
            loadVersionValue(version)
        }
    }

    override suspend fun save(catalog: ActivityCatalog) {
        withContext(Dispatchers.IO) {
            val key = catalogKey(catalog.version)
            // If the stored JSON for this version cannot be decoded, this is null and the version
            // is simply overwritten. Resaving identical content passes the check and only moves
            // the pointer.
            val existingValue = loadVersionValue(catalog.version)
            // 同一版本已存在时，只允许写入完全相同的内容
            if (existingValue != null) {
                check(existingValue == catalog) {
                    "活动目录版本 ${catalog.version} 已存在且内容不同"
                }
            }

            // Writing the entry and the pointer in one edit applies them together. Without commit
            // = true, the change is applied asynchronously.
            preferences.edit {
                putString(key, gson.toJson(catalog))
                // The pointer follows the last save, not the highest version. Saving version 3
                // after version 5 makes 3 current.
                putInt(CURRENT_VERSION_KEY, catalog.version)
            }
        }
    }

    private fun loadVersionValue(version: Int): ActivityCatalog? {
        val key = catalogKey(version)
        val rawValue = preferences.getString(key, null) ?: return null
        return runCatching {
            gson.fromJson(rawValue, ActivityCatalog::class.java)
        }.getOrNull()
    }

    private fun catalogKey(version: Int): String {
        // For example, version 7 maps to "catalog.7".
        return "catalog.$version"
    }

    private companion object {
        const val PREFS_NAME = "behavior_activity_catalogs"
        const val CURRENT_VERSION_KEY = "current_version"
        const val NO_VERSION = -1
    }
}
