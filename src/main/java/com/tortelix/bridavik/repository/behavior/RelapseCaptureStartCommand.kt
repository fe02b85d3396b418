/*
 * Input for starting a relapse capture. If the caller gives no separate time, occurredAt defaults
 * to clientCompletedAt with "exact" precision.
 */
package com.tortelix.bridavik.repository.behavior

import java.time.LocalDate

data class RelapseCaptureStartCommand(
    val userId: String,
    val submissionKind: String,
    val localDate: LocalDate,
    val timezone: String,
    val clientCompletedAt: Long,
    val activityCatalogVersion: Int,
    val activityMode: String,
    val selectedActivities: List<CapturedActivity>,
    val occurredAt: Long = clientCompletedAt,
    val occurredAtPrecision: String = "exact"
)
