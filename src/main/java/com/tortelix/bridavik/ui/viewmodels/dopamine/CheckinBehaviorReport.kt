/*
 * Holds one report's check-in review, relapse events and tallies; the three summary values are
 * recomputed from the lists on every read rather than stored.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

data class CheckinBehaviorReport(
    val checkins: CheckinReview,
    val events: List<ReportRelapseEvent>,
    val patterns: List<ReportPattern>,
    val coverage: Map<String, Int>,
    val uncertainCoverage: Map<String, Int>,
    val optionCounts: Map<String, Map<String, Int>>,
    val weekdayCounts: List<Int>,
    val pendingSyncCount: Int,
    val lastUpdatedAt: Long?,
    val actionFeedback: List<ReportActionFeedback> = emptyList(),
    val previous: ReportPeriodComparison? = null,
    val combinations: List<ReportContextCombination> = emptyList()
) {
    /**
     * True when there are either recorded check-in days or events, so events alone still count as
     * data.
     */
    val hasAnyRecord: Boolean get() = checkins.recordedDays.isNotEmpty() || events.isNotEmpty()
    val relapseCount: Int get() = events.size
    /**
     * Counts the events whose needsSyncAction flag is set.
     */
    val syncIssueCount: Int get() = events.count { it.needsSyncAction }
}
