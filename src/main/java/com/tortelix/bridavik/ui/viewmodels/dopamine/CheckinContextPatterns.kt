/*
 * Finds pairs of answers that recur across relapse events. Events are first reduced to one per
 * root submission. Two pools are then scored separately: pairs of pre-state answers, and pre-state
 * with first-trigger pairs. The merged results are ranked by how many events share each pair, and
 * the top three are kept.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

/**
 * 小样本纯本地筛选：组合需至少出现在 MIN_RECORDS 条记录中，且不少于参与统计记录的一半。
 */
internal object CheckinContextPatterns {
    private const val MIN_RECORDS = 3
    private const val MAX_PATTERNS = 3

    /**
     * Cross product with the state first, e.g. states [a,b] and trigger [x] give [a,x] and [b,x].
     */
    private fun pairPreStateWithTriggers(event: ReportRelapseEvent): List<List<String>> =
        knownAnswers(event, "pre_state")
            .flatMap { s -> knownAnswers(event, "first_trigger").map { listOf(s, it) } }

    /**
     * Sorting makes [a,b] and [b,a] the same key; three states give three pairs, and one state
     * gives none.
     */
    private fun pairPreStates(event: ReportRelapseEvent): List<List<String>> =
        knownAnswers(event, "pre_state").sorted()
            .let { values -> values.flatMapIndexed { index, first ->
                values.drop(index + 1).map { listOf(first, it) }
            } }

    private fun aggregate(
        source: List<ReportRelapseEvent>,
        combinationsOf: (ReportRelapseEvent) -> List<List<String>>
    ): List<ReportContextCombination> {
        val candidates = source.flatMap { event ->
            combinationsOf(event).distinct().map { it to event.submissionId }
        }
        val representatives = candidates.groupBy({ it.first }, { it.second })
            .mapNotNull {
                val ids = it.value.distinct()
                // Each pool uses its own size as the denominator, e.g. with 5 events, 3 ids pass
                // (6 ≥ 5), and with 8 events, 4 are needed.
                if (ids.size >= MIN_RECORDS && ids.size * 2 >= source.size) {
                    ReportContextCombination(it.key, ids, source.size)
                } else {
                    null
                }
            }
        return representatives
    }

    private fun knownAnswers(event: ReportRelapseEvent, questionId: String): List<String> =
        if (questionId in event.uncertainQuestions) {
            emptyList()
        } else {
            event.answers[questionId].orEmpty().filter { !it.isBlank() }.distinct()
        }

    fun build(events: List<ReportRelapseEvent>): List<ReportContextCombination> {
        val unique = events.distinctBy { it.rootSubmissionId }
        val withState = unique.filter { knownAnswers(it, "pre_state").isNotEmpty() }
        val withTrigger = withState.filter { knownAnswers(it, "first_trigger").isNotEmpty() }
        return (aggregate(withState, ::pairPreStates) + aggregate(withTrigger, ::pairPreStateWithTriggers))
            .sortedWith(compareByDescending<ReportContextCombination> { it.eventIds.size }
                .thenBy { it.labels.joinToString("\u0000") })
            .take(MAX_PATTERNS)
    }
}
