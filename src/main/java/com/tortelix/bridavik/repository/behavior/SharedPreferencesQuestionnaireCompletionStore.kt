/*
 * Keeps questionnaire completions in two places: the latest snapshot per user as Gson JSON in
 * SharedPreferences, and per-submission records read through a database DAO. save and loadLatest
 * use UserManager's current user id and treat a blank id as logged out. load and clearForUser take
 * the user id explicitly. save writes only the preference snapshot, while load reads only the
 * database. clearForUser deletes both and treats a failed preference commit as an error. All work
 * runs on Dispatchers.IO, and JSON that cannot be decoded reads as null.
 */
package com.tortelix.bridavik.repository.behavior

import android.content.Context
import androidx.core.content.edit
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.tortelix.bridavik.utils.UserManager
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class SharedPreferencesQuestionnaireCompletionStore @Inject constructor(
    @param:ApplicationContext context: Context,
    private val userManager: UserManager,
    private val database: BridavikDatabase
) : QuestionnaireCompletionStore {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * 读取当前登录用户最近一次保存的问卷快照；未登录时返回 null。
     */
    override suspend fun loadLatest(): StoredQuestionnaireCompletion? {
        return withContext(Dispatchers.IO) {
            // A blank id returns null before any key such as "latest." is read.
            val userId = userManager.getCurrentUserId().takeIf { it.isNotBlank() } ?: return@withContext null
            val rawValue = preferences.getString(userLatestKey(userId), null) ?: return@withContext null
            decodeCompletion(rawValue)
        }
    }

    override suspend fun load(
        userId: String,
        submissionId: String
    ): StoredQuestionnaireCompletion? {
        return withContext(Dispatchers.IO) {
            // A blank id or submission id throws IllegalArgumentException.
            require(userId.isNotBlank())
            require(submissionId.isNotBlank())
            // A missing row or a null payloadJson yields null.
            database.behaviorRelapseQuestionnaireCompletionDao()
                .get(userId, submissionId)
                ?.payloadJson
                ?.let(::decodeCompletion)
        }
    }

    override suspend fun save(value: StoredQuestionnaireCompletion) {
        withContext(Dispatchers.IO) {
            // When no user is logged in, this throws IllegalStateException and nothing is written.
            val userId = userManager.getCurrentUserId().takeIf { it.isNotBlank() }
                ?: error("未登录，无法保存问卷答案")
            // Rejects a snapshot whose questionnaire id or version differs from its completion
            // record, before anything is stored.
            check(
                value.questionnaire.id == value.completion.questionnaireId &&
                        value.questionnaire.version == value.completion.version
            ) {
                "问卷定义与完成记录版本不一致"
            }
            preferences.edit {
                // Each user has one snapshot, so this replaces the previous one.
                putString(userLatestKey(userId), gson.toJson(value))
            }
        }
    }

    /**
     * 数据库记录与本地快照都须清理成功，本地快照未能持久化删除时抛出异常。
     */
    override suspend fun clearForUser(userId: String) {
        withContext(Dispatchers.IO) {
            require(userId.isNotBlank())
            // The database rows are removed first. If this call throws, the preference snapshot is
            // left in place.
            database.behaviorRelapseQuestionnaireCompletionDao().deleteAllByUser(userId)
            // commit writes synchronously and returns false on failure. check turns that false
            // result into an IllegalStateException, which apply could not do.
            check(
                preferences.edit()
                    .remove(userLatestKey(userId))
                    .commit()
            ) {
                "注销账号的问卷答案清理未能持久化"
            }
        }
    }

    private fun decodeCompletion(rawValue: String): StoredQuestionnaireCompletion? {
        return runCatching {
            gson.fromJson(rawValue, StoredQuestionnaireCompletion::class.java)
        }.getOrNull()
    }

    private fun userLatestKey(userId: String): String {
        // For example, user "u1" maps to "latest.u1".
        return "latest.$userId"
    }

    private companion object {
        const val PREFS_NAME = "behavior_relapse_questionnaire_completions"
    }
}
