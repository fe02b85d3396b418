/*
 * Flat counts summarising one report period, filled by the comparison mapper's snapshot step.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

data class ReportPeriodSnapshot(
    val days: Int,
    val recordedDays: Int,
    val detailedDays: Int,
    val relapses: Int,
    val answeredTimeEvents: Int,
    val pendingSync: Int,
    val syncIssues: Int,
)
