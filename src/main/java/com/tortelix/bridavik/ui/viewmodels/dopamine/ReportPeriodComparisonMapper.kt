/*
 * Reduces two check-in reports to count snapshots and pairs them, but only once both periods have
 * ended before the given day.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

import java.time.LocalDate

object ReportPeriodComparisonMapper {
    private fun snapshot(report: CheckinBehaviorReport): ReportPeriodSnapshot = ReportPeriodSnapshot(
        days = report.checkins.days.size,
        recordedDays = report.checkins.recordedDays.size,
        detailedDays = report.checkins.activities.flatMap { it.dates }.distinct().size,
        relapses = report.relapseCount,
        answeredTimeEvents = report.coverage["relapse_time_period"] ?: 0,
        pendingSync = report.pendingSyncCount,
        syncIssues = report.syncIssueCount,
    )

    fun completed(current: CheckinBehaviorReport, previous: CheckinBehaviorReport, today: LocalDate): ReportPeriodComparison? =
        if (current.checkins.end < today && previous.checkins.end < today) {
            ReportPeriodComparison(snapshot(current), snapshot(previous))
        } else {
            null
        }
}
