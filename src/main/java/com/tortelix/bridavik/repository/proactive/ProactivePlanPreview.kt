/*
 * Holds a computed proactive plan preview: the risk window and evidence revisions it used, the
 * chosen schedule and timezone, and the first delivery time.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactivePlanPreview(
    val riskWindowId: String,
    val riskWindowRevision: Long,
    val evidenceRevision: Long,
    val timezone: String,
    val timeBucket: String,
    val scheduleBasisVersion: String,
    val selectedLocalMinute: Int,
    val selectedDayOffset: Int,
    val selectedWeekdays: List<Int>,
    val firstDeliveryAtMs: Long,
    val nightConfirmed: Boolean,
    val createsPlan: Boolean,
)
