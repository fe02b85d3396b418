/*
 * Holds one daily check-in's date, timezone, selected activities with catalog version, and
 * completion, submission and server-receipt times.
 */
package com.tortelix.bridavik.repository.behavior

data class BehaviorDailyCheckinChange(
    val localDate: String,
    val timezone: String,
    val activityCatalogVersion: Int,
    val activityMode: String,
    val selectedActivityIds: List<String>,
    val firstCompletedAt: Long,
    val lastSubmittedAt: Long,
    val lastServerReceivedAt: Long
)
