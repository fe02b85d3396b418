/*
 * Carries a relapse draft's metadata: kind, local date and timezone, completion and occurrence
 * times with precision, catalog version, activity mode, activities and device.
 */
package com.tortelix.bridavik.repository.behavior

data class RelapseDraftContext(
    val submissionKind: String,
    val localDate: String,
    val timezone: String,
    val clientCompletedAt: Long,
    val occurredAt: Long,
    val occurredAtPrecision: String,
    val activityCatalogVersion: Int,
    val activityMode: String,
    val selectedActivities: List<CapturedActivity>,
    val sourceDeviceId: String,
)
