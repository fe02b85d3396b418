/*
 * Turns each non-deleted day with a positive artificial count into a daily-record relapse event.
 * The questionnaire is looked up by id and version, and selected option ids become labels keyed by
 * each question's semantic key.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import com.tortelix.bridavik.domain.behavior.RelapseQuestionnaire
import com.tortelix.bridavik.repository.dopamine.CustomCheckinDay
import java.time.LocalDate

fun checkinReportDailyEvents(
    days: Map<LocalDate, CustomCheckinDay>,
    definitions: Map<out Pair<String?, Int?>, RelapseQuestionnaire>
): List<ReportRelapseEvent> {
    // Filtering keeps the input map's order, so events come out in the same day order.
    val artificialDays = LinkedHashMap(
        days.filterValues { !it.isDeleted && it.artificialCount > 0 }
    )

    return artificialDays.map { (date, day) ->
        val questionnaire = definitions[day.questionnaireId to day.questionnaireVersion]
        val labels = linkedMapOf<String, List<String>>()
        val cannotRecall = mutableSetOf<String>()
        (questionnaire?.questions ?: emptyList()).forEach { question ->
            val selectedIds = day.questionnaireAnswers?.get(question.id).orEmpty()
            // A "cannot_recall" selection wins: any other options chosen for that question are
            // ignored.
            if ("cannot_recall" in selectedIds) cannotRecall += question.semanticKey
            else {
                val selected = question.options
                    .filter { it.id in selectedIds }
                    .map { it.label }
                    .distinct()
                // A question with no matching options is left out of answers but still appears in
                // questionKeys.
                if (selected.isNotEmpty()) labels[question.semanticKey] = selected
            }
        }

        ReportRelapseEvent(
            submissionId = "count-day:$date",
            rootSubmissionId = "count-day:$date",
            date = date,
            activityNames = day.savedCounts.filterValues { it > 0 }.keys
                .mapNotNull { day.savedItems[it]?.name },
            answers = labels,
            questionKeys = (questionnaire?.questions ?: emptyList()).map { it.semanticKey }.toSet(),
            uncertainQuestions = cannotRecall,
            false,
            isDailyRecord = true
        )
    }
}
