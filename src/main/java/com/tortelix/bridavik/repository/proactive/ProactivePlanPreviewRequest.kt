/*
 * Asks for a plan preview for one risk window, with its expected revision, the chosen schedule and
 * the night confirmation flag.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactivePlanPreviewRequest(
    val riskWindowId: String,
    val expectedRiskWindowRevision: Long,
    val selectedLocalMinute: Int,
    val selectedDayOffset: Int,
    val selectedWeekdays: List<Int>,
    val nightConfirmed: Boolean,
)
