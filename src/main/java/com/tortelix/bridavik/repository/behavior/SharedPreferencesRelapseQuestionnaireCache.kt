/*
 * Caches relapse questionnaire definitions in private SharedPreferences as Gson JSON, one entry
 * per id and version, and records which id and version is current. Reads and saves switch to
 * Dispatchers.IO and run under one Mutex, so a save's duplicate check and its write cannot
 * interleave with another call. When nothing usable is stored, reads fall back to a definition
 * bundled in the app assets.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import android.content.SharedPreferences
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.network.api.RelapseQuestionnaireData
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

@Singleton
class SharedPreferencesRelapseQuestionnaireCache @Inject constructor(
    @ApplicationContext context: Context
) : RelapseQuestionnaireCache {
    private val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()
    private val mutex = Mutex()
    /**
     * Parsed from the asset on first use and reused afterwards; a missing or malformed asset makes
     * that first access throw.
     */
    private val bundledDefinition: RelapseQuestionnaire by lazy {
        context.assets.open("checkin/relapse_questionnaire_v1.json")
            .bufferedReader()
            .use { gson.fromJson(it, RelapseQuestionnaireData::class.java).toDomain() }
    }

    override suspend fun loadCurrent(): RelapseQuestionnaire = withContext(Dispatchers.IO) {
        mutex.withLock {
            val currentId = preferences.getString(CURRENT_ID_KEY, null)
            val currentVersion = preferences.getInt(CURRENT_VERSION_KEY, NO_VERSION)
            if (currentId == null || currentVersion == NO_VERSION) {
                bundledDefinition
            } else {
                // A current pointer whose entry is gone or unreadable yields the bundled
                // definition, never null.
                loadVersionValue(currentId, currentVersion) ?: bundledDefinition
            }
        }
    }

    override suspend fun loadVersion(questionnaireId: String, version: Int): RelapseQuestionnaire? =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                loadVersionValue(questionnaireId, version)
            }
        }

    override suspend fun save(questionnaire: RelapseQuestionnaire) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val key = questionnaireKey(questionnaire.id, questionnaire.version)
                val existing = loadVersionValue(questionnaire.id, questionnaire.version)
                // existing also counts the bundled definition, so saving the bundled id and
                // version with different content fails here too; an equal copy is rewritten and
                // made current again.
                check(existing == null || existing == questionnaire) {
                    "破戒问卷 ${questionnaire.id} Version ${questionnaire.version} 已存在且内容不同"
                }
                // commit writes synchronously and returns whether it succeeded, which the check
                // below turns into an IllegalStateException on failure.
                val written = preferences.edit()
                    .putString(key, gson.toJson(questionnaire))
                    .putString(CURRENT_ID_KEY, questionnaire.id)
                    .putInt(CURRENT_VERSION_KEY, questionnaire.version)
                    .commit()
                check(written) { "问卷定义未可靠保存到本机" }
            }
        }
    }

    private fun loadVersionValue(id: String, version: Int): RelapseQuestionnaire? {
        val stored = preferences.getString(questionnaireKey(id, version), null)
            ?.let { json -> runCatching { gson.fromJson(json, RelapseQuestionnaire::class.java) }.getOrNull() }
        // Takes no lock itself, and every caller here holds mutex; with nothing stored, the
        // bundled definition counts only if both its id and version match.
        return stored ?: bundledDefinition.takeIf { it.id == id && it.version == version }
    }

    private fun questionnaireKey(id: String, version: Int): String {
        // For id a and version 3 the key is questionnaire.a.3.
        return "questionnaire.$id.$version"
    }

    private companion object {
        const val PREFS_NAME = "behavior_relapse_questionnaires"
        const val CURRENT_ID_KEY = "current_questionnaire_id"
        const val CURRENT_VERSION_KEY = "current_version"
        const val NO_VERSION = -1
    }
}
