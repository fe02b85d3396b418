/*
 * Carries the inputs for creating a proactive plan, pinning the expected risk window revision and
 * consent version alongside the chosen local minute, day offset and weekdays.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveCreatePlanRequest(
    val requestId: String,
    val riskWindowId: String,
    val expectedRiskWindowRevision: Long,
    val expectedPersonalizationConsentVersion: Long,
    val candidateSetRevision: String,
    val actionKey: String,
    val selectedLocalMinute: Int,
    val selectedDayOffset: Int,
    val selectedWeekdays: List<Int>,
    val nightConfirmed: Boolean,
    val deliveryInstallationId: String
)
