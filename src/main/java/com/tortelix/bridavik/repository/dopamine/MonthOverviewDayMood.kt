/*
 * Per-day mood flags for the month overview; every flag defaults to false when not supplied.
 */
package com.tortelix.bridavik.repository.dopamine

data class MonthOverviewDayMood(
    val containsPorn: Boolean = false,
    val containsMasturbation: Boolean = false,
    val hasNatural: Boolean = false,
    val isBackfilled: Boolean = false,
    val hasArtificial: Boolean = false,
    val hasUnclassifiedArtificial: Boolean = false
)
