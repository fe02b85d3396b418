/*
 * Holds one user's daily check-in: its date and timezone, completion time, catalog version, mode,
 * and the selected activities with their names.
 */
package com.tortelix.bridavik.repository.behavior

import java.time.LocalDate

data class DailyCheckinCaptureCommand(
    val userId: String,
    val localDate: LocalDate,
    val timezone: String,
    val clientCompletedAt: Long,
    val activityCatalogVersion: Int,
    val activityMode: String,
    val selectedActivityIds: Set<String>,
    val activityNamesById: Map<String, String>,
)
