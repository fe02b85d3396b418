/*
 * Carries one activity date together with three yes-or-no flags for that day.
 */
package com.tortelix.bridavik.database.dao

import java.time.LocalDate

data class DailyVictoryInput(
    val activityDate: LocalDate,
    val hasNatural: Boolean,
    val containsPorn: Boolean,
    val containsMasturbation: Boolean
)
