/*
 * Nullable counters carried on a sender, each of which may be absent independently.
 */
package com.tortelix.bridavik.domain.im2.model

data class Im2QuitMetrics(
    val healthValue: Int?,
    val pornFreeUninterrupted: Int?,
    val pornFreeTotal: Int?,
    val masturbationFreeUninterrupted: Int?,
    val masturbationFreeTotal: Int?,
    val earlyWakeupMonthDays: Int?
)
