/*
 * Reads relapse state rows and returns them only while they are active, meaning the server status
 * is "active", no later submission supersedes them and no deletion is requested. Each returned
 * event combines its stored row, its decoded activity list and the questionnaire completion saved
 * under the same user and submission. Either decoded part becomes null when it is missing or its
 * JSON cannot be parsed.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RelapseEventReadRepository @Inject constructor(
    private val database: BridavikDatabase
) {
    private val gson = Gson()
    /**
     * Gson needs this full generic type, because a plain List class loses its element type at
     * runtime.
     */
    private val activityType = object : TypeToken<List<CapturedActivity>>() {}.type

    suspend fun active(userId: String, submissionId: String): ReadableRelapseEvent? {
        val state = database.behaviorRelapseStateDao().get(userId, submissionId) ?: return null
        if (!state.isActive()) return null
        return decode(userId, state)
    }

    /**
     * Loads every row for the user and filters in memory, comparing the stored text against the
     * ISO form that LocalDate.toString produces.
     */
    suspend fun activeOnDate(userId: String, date: LocalDate): List<ReadableRelapseEvent> =
        database.behaviorRelapseStateDao().getAllByUser(userId)
            .filter { it.localDate == date.toString() && it.isActive() }
            .map { decode(userId, it) }

    private suspend fun decode(userId: String, state: BehaviorRelapseState): ReadableRelapseEvent {
        // Malformed JSON yields null activities instead of failing the whole read.
        val activities = runCatching {
            gson.fromJson<List<CapturedActivity>>(state.selectedActivitiesJson, activityType)
        }.getOrNull()
        val questionnaire = database.behaviorRelapseQuestionnaireCompletionDao()
            .get(userId, state.submissionId)
            ?.let { runCatching { gson.fromJson(it.payloadJson, StoredQuestionnaireCompletion::class.java) }.getOrNull() }
        return ReadableRelapseEvent(state, activities, questionnaire)
    }

    private fun BehaviorRelapseState.isActive(): Boolean =
        serverStatus == "active" &&
            supersededBySubmissionId == null &&
            deletionRequestId == null
}
