/*
 * Starts or resumes a relapse questionnaire draft for one user and mode, after checking the
 * selection against the day's catalog. A matching stored draft is returned unchanged. Otherwise a
 * new draft is built, reusing the stored draft's identity only while its base revision is current
 * and keeping only answers the questionnaire still accepts. The draft is written to prefs before
 * it is returned.
 */
package com.tortelix.bridavik.repository.dopamine

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.domain.streak.CalendarCheckinPolicy
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.UUID

internal suspend fun CustomCheckinRepository.beginQuestionnaire2(day: CustomCheckinDay, userId: String, mode: String, selectedIds: Set<String>, calendarDate: LocalDate?, questionnaire: RelapseQuestionnaire, dailyState: DailyCheckinState?, initialDate: LocalDate?, zone: ZoneId, enteredAt: Long): CustomCheckinQuestionnaireDraft {
        require(userId.isNotBlank() && CalendarCheckinPolicy.isQuestionnaireMode(mode) && selectedIds.isNotEmpty())
        if (calendarDate != null) CalendarCheckinPolicy.requireEditable(calendarDate, Instant.ofEpochMilli(enteredAt).atZone(zone).toLocalDate())
        require(questionnaire.id.isNotBlank() && questionnaire.version > 0 && questionnaire.questions.isNotEmpty())
        if (dailyState != null) {
            require(mode == "normal")
            // Daily state is allowed only in normal mode, and initialDate must then be non-null or
            // the !! throws.
            dailyState.requireValid(initialDate!!, zone, enteredAt)
        }
        val catalogById = catalogForDay(userId, day)
        // Every selected id must exist in the day's catalog, and at least one of them must be of
        // kind artificial.
        require(selectedIds.all(catalogById::containsKey) && selectedIds.any { catalogById[it]?.kind == "artificial" })
        val stored = prefs.getString(draftKey(userId, mode), null)?.let { gson.fromJson(it, CustomCheckinQuestionnaireDraft::class.java) }
        // A stored draft for the same date, selection and questionnaire version is resumed unchanged
        if (stored != null &&
            (calendarDate == null || stored.localDate == calendarDate.toString()) &&
            stored.baseRevision == day(userId, LocalDate.parse(stored.localDate)).revision &&
            stored.selectedIds == selectedIds &&
            stored.questionnaire?.let { it.id == questionnaire.id && it.version == questionnaire.version } == true
        ) return stored
        // A stored draft whose base revision no longer matches its day's revision is dropped, so
        // its id, answers and position are not reused.
        val current = stored?.takeIf {
            it.baseRevision == day(userId, LocalDate.parse(it.localDate)).revision
        }
        val currentDate = calendarDate ?: current?.localDate?.let(LocalDate::parse) ?: Instant.ofEpochMilli(enteredAt).atZone(zone).toLocalDate()
        val currentDay = day(userId, currentDate)
        val previous = current?.answers ?: currentDay.questionnaireAnswers ?: emptyMap()
        // Keeps an answer only if its question still exists and every option id is still offered;
        // an empty option list is kept. For example, {q1:[a], q2:[z]}, where q2 no longer offers
        // z, keeps only q1.
        val compatible = previous.filter { (questionId, optionIds) ->
            questionnaire.questions.any { question ->
                question.id == questionId && (optionIds.isEmpty() || optionIds.all { optionId -> question.options.any { it.id == optionId } })
            }
        }
        // questionIndex is clamped to 0..size, so an index of 9 with 5 questions becomes 5.
        val draft = CustomCheckinQuestionnaireDraft(
            current?.id ?: UUID.randomUUID().toString(), userId, mode, currentDate.toString(),
            current?.timezone ?: zone.id, current?.enteredAt ?: enteredAt, selectedIds, questionnaire,
            compatible, (current?.questionIndex ?: 0).coerceIn(0, questionnaire.questions.size),
            currentDay.revision, if (current != null) current.dailyState else dailyState,
        )
        draft.dailyState?.requireValid(currentDate, ZoneId.of(draft.timezone), draft.enteredAt)
        // commit writes synchronously, and check throws if the write fails.
        check(prefs.edit().putString(draftKey(userId, mode), gson.toJson(draft)).commit())
        return draft
    }
