/*
 * Bundles one activity date with four boolean flags for a month overview.
 */
package com.tortelix.bridavik.database.dao

import java.time.LocalDate

data class MonthOverviewInput(
    val activityDate: LocalDate,
    val containsPorn: Boolean,
    val containsMasturbation: Boolean,
    val hasNatural: Boolean,
    val isBackfilled: Boolean,
)
