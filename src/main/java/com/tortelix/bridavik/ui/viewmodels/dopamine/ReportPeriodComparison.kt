/*
 * Pairs current and previous period snapshots for side-by-side comparison.
 */
package com.tortelix.bridavik.ui.viewmodels.dopamine

data class ReportPeriodComparison(
    val current: ReportPeriodSnapshot,
    val previous: ReportPeriodSnapshot,
)
