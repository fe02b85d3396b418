/*
 * Loads, inside one Room transaction, the stored facts a check-in report draws on for one user, so
 * all the queries run within a single transaction. Some sources are limited to the from..to
 * window: reflections, custom and effective revisions, and formal check-in days. The relapse
 * states, questionnaire submissions, outbox rows and episode actions are read for the whole user.
 * The questionnaire definitions named by effective revisions are also resolved, and everything is
 * returned as one CheckinReportSources value.
 */
package com.tortelix.bridavik.repository.dopamine

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireCache
import com.google.gson.Gson
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckinReportSourceRepository @Inject constructor(
    private val reflectionRepository: DopamineReflectionRepository,
    private val customCheckinRepository: CustomCheckinRepository,
    private val database: BridavikDatabase,
    private val questionnaireCache: RelapseQuestionnaireCache
) {
    /**
     * Used only to decode the JSON payloads of stored questionnaire completions.
     */
    private val gson = Gson()

    /**
     * from..to bounds the window queries, while currentStart..to only bounds the last-saved
     * timestamp; if currentStart is after to, that range is empty and checkinUpdatedAt becomes
     * null.
     */
    suspend fun load(
        userId: String,
        from: LocalDate,
        to: LocalDate,
        currentStart: LocalDate
    ): CheckinReportSources = database.withTransaction {
        // 回流报告需要读取分析窗口内已保存的事实，这里用一次性查询。
        val reflections = reflectionRepository.getReflectionsByDateRange(userId, from, to)
        val revisions = customCheckinRepository.daysBetween(userId, from, to)
        val effectiveRevisions = customCheckinRepository.effectiveRevisionsBetween(userId, from, to)
        // 按记录下来的问卷 ID 与版本加载题库结构，以 (ID, 版本) 为键。
        val versionPairs = effectiveRevisions.values.mapNotNull { day ->
            day.questionnaireId?.let { id -> day.questionnaireVersion?.let { version -> id to version } }
        }.distinct()
        // distinct means three days on the same questionnaire and version trigger one cache load;
        // pairs the cache returns null for are dropped, so a revision's pair may have no
        // definition.
        val renderedQuestionnaires = versionPairs.mapNotNull { (questionnaireId, version) ->
            questionnaireCache.loadVersion(questionnaireId, version)?.let { (questionnaireId to version) to it }
        }.toMap()
        val formalDays = database.dopamineCheckinDayDao().getByDateRange(userId, from, to)
        val formalDates = formalDays.map { it.checkinDate }.toSet()
        val relapseStates = database.behaviorRelapseStateDao().getAllByUser(userId)
        val questionnaireSubmissions = database.behaviorRelapseQuestionnaireCompletionDao().getAllByUser(userId)
            .mapNotNull { stored ->
                runCatching {
                    stored.submissionId to gson.fromJson(
                        stored.payloadJson,
                        StoredQuestionnaireCompletion::class.java
                    )
                }.getOrNull()
            }
            .toMap()
        val behaviorOutbox = database.behaviorOutboxDao().getAllByUser(userId)
        val episodeFacts = database.behaviorEpisodeActionDao().getFactsByUser(userId)
        val episodeCorrections = database.behaviorEpisodeActionDao().getCorrectionsByUser(userId)
        // Gathers up to three candidates: the newest reflection update and the newest formal-day
        // sync time, both ignoring deleted rows, plus the newest lastSavedAt among custom and
        // effective revisions.
        val lastSavedCandidates = buildList {
            reflections
                .asSequence()
                .filter { it.activityDate in currentStart..to && it.deletedAt == null }
                .maxOfOrNull { it.updatedAt }
                ?.let(::add)

            formalDays.asSequence()
                .filter { it.checkinDate in currentStart..to && it.deletedAt == null }
                .maxOfOrNull { it.syncUpdatedAt }
                ?.let(::add)

            (revisions + effectiveRevisions).asSequence()
                .filter { it.key in currentStart..to }
                .mapNotNull { it.value.lastSavedAt }
                .maxOrNull()
                ?.let(::add)
        }

        // checkinUpdatedAt is the latest candidate, or null when no row in currentStart..to
        // supplied one.
        CheckinReportSources(
            rows = reflections,
            customDays = revisions,
            finalDays = effectiveRevisions,
            completedDays = formalDates,
            states = relapseStates,
            completions = questionnaireSubmissions,
            outboxRows = behaviorOutbox,
            actionFacts = episodeFacts,
            corrections = episodeCorrections,
            checkinUpdatedAt = lastSavedCandidates.maxOrNull(),
            definitions = renderedQuestionnaires
        )
    }
}
