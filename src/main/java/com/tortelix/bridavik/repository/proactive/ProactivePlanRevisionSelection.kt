/*
 * Read-only record of one chosen revision: mode, action key, selected minute, day offset, weekdays
 * and whether night was confirmed.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactivePlanRevisionSelection(
    val mode: ProactivePlanRevisionMode,
    val actionKey: String,
    val selectedLocalMinute: Int,
    val selectedDayOffset: Int,
    val selectedWeekdays: List<Int>,
    val nightConfirmed: Boolean,
)
