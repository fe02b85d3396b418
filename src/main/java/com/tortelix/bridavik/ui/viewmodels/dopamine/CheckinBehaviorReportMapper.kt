/*
 * Builds one user's behavior report for a check-in review window by merging relapse submissions
 * and final custom check-in days into a single dated event list. Relapse states are filtered to
 * active, unsuperseded, undeleted ones inside the window. Each is linked to the oldest submission
 * of its supersede chain and turned into an event from its stored questionnaire completion and
 * captured-activity JSON. The merged events feed coverage, uncertainty, option, weekday and
 * recurring-pattern counts, while action facts and their corrections are tallied into per-action
 * relief feedback. The report's update time is the latest of the snapshot, state, action and
 * correction timestamps.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.database.entities.BehaviorEpisodeActionFactEntity
import com.tortelix.bridavik.database.entities.BehaviorEpisodeOutcomeCorrection
import com.tortelix.bridavik.database.entities.BehaviorRelapseState
import com.tortelix.bridavik.domain.behavior.BehaviorEpisodeActionFact
import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.domain.behavior.StoredQuestionnaireCompletion
import com.tortelix.bridavik.repository.behavior.CapturedActivity
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate

object CheckinBehaviorReportMapper {
    fun build(
        review: CheckinReview,
        userId: String,
        today: LocalDate,
        states: List<BehaviorRelapseState>,
        completions: Map<String, StoredQuestionnaireCompletion>,
        pendingRequestIds: Set<String> = emptySet(),
        pendingSyncCount: Int? = null,
        snapshotLatestUpdatedAt: Long? = null,
        actionFacts: List<BehaviorEpisodeActionFactEntity> = emptyList(),
        corrections: List<BehaviorEpisodeOutcomeCorrection> = emptyList(),
        failedRequestIds: Set<String> = emptySet(),
        finalDays: Map<LocalDate, CustomCheckinDay> = emptyMap(),
        definitions: Map<Pair<String, Int>, RelapseQuestionnaire> = emptyMap()
    ): CheckinBehaviorReport {
        // The window runs inclusively from review.start to the earlier of review.end and today, so
        // a review ending on a future Sunday stops at today's date.
        val customDaysInReview = finalDays
            .filter { (date, _) -> date <= minOf(review.end, today) && date >= review.start }
        val customDateSet = customDaysInReview.keys
        // A localDate that fails to parse yields null, and the == true check then drops that
        // state. Sorting compares the raw date string first and then submissionId.
        val relevant = states.filter {
            it.userId == userId &&
                it.serverStatus == "active" &&
                it.supersededBySubmissionId == null &&
                it.deletionRequestId == null &&
                (
                    // Days with a final custom check-in are reported from that check-in instead.
                    runCatching { LocalDate.parse(it.localDate) }.getOrNull()
                        ?.let { date ->
                            date <= minOf(review.end, today) && date >= review.start && date !in customDateSet
                        } == true
                    )
        }.sortedWith(compareBy<BehaviorRelapseState> { it.localDate }.thenBy { it.submissionId })
        // The lookup covers every state of the user, not only the relevant ones, so chains can be
        // followed through superseded, inactive or out-of-window submissions.
        val allUserStates = states.filter { it.userId == userId }
        val allStatesById = allUserStates.associateBy { it.submissionId }

        // Map each submission to the oldest submission of its supersede chain,
        // which serves as the event's logical id.
        val logicalByNode = linkedMapOf<String, String>()
        // The walk follows supersedesSubmissionId until an id is not found. With C superseding B
        // and B superseding A, C maps to A. The take(size + 1) cap ends the walk on a cyclic chain
        // instead of looping forever.
        relevant.forEach { state ->
            val oldest = generateSequence(state) { current ->
                current.supersedesSubmissionId?.let(allStatesById::get)
            }.take(allStatesById.size + 1)
                .last()
            logicalByNode[state.submissionId] = oldest.submissionId
        }
        val events = relevant.map { state ->
            val completion = completions[state.submissionId]
            // A null or malformed JSON payload becomes an empty activity list rather than failing
            // the report. Blank activity names are dropped below.
            val activities = runCatching {
                Gson().fromJson<List<CapturedActivity>?>(
                    state.selectedActivitiesJson,
                    object : TypeToken<List<CapturedActivity>>() {}.type
                )
            }.getOrNull().orEmpty()
            // pendingSync and needsSyncAction come only from whether the state's requestId appears
            // in the pending or failed request sets.
            ReportRelapseEvent(
                submissionId = state.submissionId,
                rootSubmissionId = logicalByNode.getValue(state.submissionId),
                date = LocalDate.parse(state.localDate),
                activityNames = activities.map { it.name }.filter { it.isNotBlank() },
                answers = completion?.let { snapshot ->
                    snapshot.questionnaire?.questions?.mapNotNull { question ->
                        val selected = snapshot.completion.answers
                            .firstOrNull { it.questionId == question.id }
                            ?.selectedOptionIds
                            .orEmpty()
                        // Only labels of selected options are kept, with "cannot_recall" excluded.
                        // A question left with no labels is omitted from answers. questionKeys
                        // still lists every asked question, and uncertainQuestions lists those
                        // answered with "cannot_recall".
                        question.options
                            .filter { it.id in selected && it.id != "cannot_recall" }
                            .map { it.label }
                            .takeIf { it.isNotEmpty() }
                            ?.let { question.semanticKey to it }
                    }?.toMap()
                }.orEmpty(),
                questionKeys = completion?.questionnaire?.questions
                    .orEmpty()
                    .mapTo(mutableSetOf()) { it.semanticKey },
                uncertainQuestions = completion?.let { snapshot ->
                    snapshot.questionnaire?.questions
                        ?.filter { question ->
                            snapshot.completion.answers.firstOrNull { it.questionId == question.id }
                                ?.selectedOptionIds
                                ?.contains("cannot_recall") == true
                        }
                        ?.mapTo(mutableSetOf()) { it.semanticKey }
                }.orEmpty(),
                pendingSync = pendingRequestIds.contains(state.requestId),
                needsSyncAction = failedRequestIds.contains(state.requestId)
            )
        }
        // Custom-day events come only from days already limited to the window. The combined list
        // is ordered by date and then submissionId.
        val customEvents = checkinReportDailyEvents(customDaysInReview, definitions)
        val allEvents = (customEvents + events).sortedWith(
            compareBy<ReportRelapseEvent> { it.date }.thenBy { it.submissionId }
        )

        // These four keys always appear in the coverage, uncertainty and option maps, even when no
        // event asked them, in which case their counts are zero.
        val observedKeys = allEvents.flatMap { it.questionKeys } + listOf(
            "pre_state",
            "first_trigger",
            "relapse_time_period",
            "duration"
        )
        val keys = observedKeys.distinct()
        // Counts events with at least one known label for the key. This also serves as the
        // denominator for patterns.
        val knownCounts = keys.associateWith { key ->
            allEvents.count { event -> !event.answers[key].isNullOrEmpty() }
        }
        val uncertainCounts = keys.associateWith { key ->
            allEvents.count { key in it.uncertainQuestions }
        }
        // Repeated labels within one event are counted once for that event.
        val distributions = keys.associateWith { key ->
            allEvents
                .flatMap { it.answers[key].orEmpty().distinct() }
                .groupingBy { it }
                .eachCount()
        }
        // A value becomes a pattern when it occurs in at least 3 distinct events and in at least
        // half of the events that answered the key. For example, a denominator of 5 needs 3 events
        // because 3*2=6>=5, and a denominator of 8 needs 4. Results are sorted by key, then by the
        // largest event set first.
        val patterns = keys.flatMap { key ->
            val denominator = knownCounts.getValue(key)
            allEvents
                .flatMap { event -> event.answers[key].orEmpty().map { value -> value to event.submissionId } }
                .groupBy({ it.first }, { it.second })
                .mapValues { (_, ids) -> ids.distinct() }
                .filter { (_, ids) -> ids.size >= 3 && ids.size * 2 >= denominator }
                .map { (value, ids) ->
                    ReportPattern(key, value, ids, denominator)
                }
        }.sortedWith(compareBy<ReportPattern> { it.semanticKey }.thenByDescending { it.eventIds.size })
        // DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so index 0 holds Monday and
        // index 6 holds Sunday.
        val weekdayCounts = (1..7).map { day -> allEvents.count { it.date.dayOfWeek.value == day } }
        // Root submission ids are matched against each episode's sourceEventId. Action facts
        // recorded against any submission in a chain therefore only count when they reference its
        // oldest id.
        val logicalRelapseIds = logicalByNode.values.toSet()
        val relapseFeedbackRows = actionFacts.mapNotNull { row ->
            if (row.userId != userId) return@mapNotNull null
            // Rows with unparseable JSON, or facts without an action attempt, are skipped.
            val fact = runCatching {
                Gson().fromJson(row.factJson, BehaviorEpisodeActionFact::class.java)
            }.getOrNull() ?: return@mapNotNull null
            val action = fact.actionAttempt ?: return@mapNotNull null
            val sourceEventId = fact.episode.sourceEventId
            // The correction with the highest correctionVersion overrides the action's own
            // immediateResult.
            val correction = corrections
                .filter { it.userId == userId && it.actionAttemptId == action.actionAttemptId }
                .maxByOrNull { it.correctionVersion }
            val result = correction?.immediateResult ?: action.immediateResult
            // Only completed relapse_recovery attempts tied to a reported relapse root, with a
            // result of relieved or still_urge, are kept.
            if (
                fact.episode.episodeType == "relapse_recovery" &&
                sourceEventId in logicalRelapseIds &&
                action.status == "completed" &&
                result in setOf("relieved", "still_urge")
            ) {
                Triple(action.actionKey, sourceEventId, result)
            } else {
                null
            }
        }
        // Event ids are deduplicated per outcome. One event can still appear in both lists when
        // different attempts for the same action report different results.
        val actionFeedback = relapseFeedbackRows.groupBy { it.first }.map { (actionKey, rows) ->
            ReportActionFeedback(
                actionKey = actionKey,
                relievedEventIds = rows
                    .filter { it.third == "relieved" }
                    .map { it.second }
                    .distinct(),
                stillUrgeEventIds = rows
                    .filter { it.third == "still_urge" }
                    .map { it.second }
                    .distinct()
            )
        }.sortedBy { it.actionKey }
        // This timestamp covers every state of the user in the window, including superseded,
        // deleted, inactive or custom-day-covered ones.
        val stateUpdate = states
            .filter { state ->
                state.userId == userId &&
                    runCatching { LocalDate.parse(state.localDate) }.getOrNull()
                        ?.let { it <= minOf(review.end, today) && it >= review.start } == true
            }
            .mapNotNull { it.updatedAt }
            .maxOrNull()
        // Unlike the feedback rows above, these rows need no completed attempt. Any action row
        // whose episode points at a reported relapse root counts, and unparseable rows drop out
        // because null is not in the id set.
        val relapseActionRows = actionFacts
            .filter { row ->
                row.userId == userId &&
                    runCatching {
                        Gson().fromJson(row.factJson, BehaviorEpisodeActionFact::class.java).episode.sourceEventId
                    }.getOrNull() in logicalRelapseIds
            }
        val relapseActionUpdate = relapseActionRows
            .mapNotNull { it.updatedAt }
            .maxOrNull()
        val relapseActionAttemptIds = relapseActionRows.mapNotNull { it.actionAttemptId }.toSet()
        // Only corrections for attempt ids found on those rows affect the update time.
        val correctionUpdate = corrections
            .filter { correction ->
                correction.userId == userId &&
                    correction.actionAttemptId in relapseActionAttemptIds
            }
            .mapNotNull { it.updatedAt }
            .maxOrNull()
        // When the caller gives no pendingSyncCount, events flagged pendingSync are counted.
        // lastUpdatedAt is null only when all four timestamp sources are null.
        return CheckinBehaviorReport(
            checkins = review,
            events = allEvents,
            patterns = patterns,
            coverage = knownCounts,
            uncertainCoverage = uncertainCounts,
            optionCounts = distributions,
            weekdayCounts = weekdayCounts,
            pendingSyncCount = pendingSyncCount ?: allEvents.count { it.pendingSync },
            lastUpdatedAt = listOfNotNull(
                snapshotLatestUpdatedAt,
                stateUpdate,
                relapseActionUpdate,
                correctionUpdate
            ).maxOrNull(),
            actionFeedback = actionFeedback,
            combinations = CheckinContextPatterns.build(allEvents)
        )
    }
}
