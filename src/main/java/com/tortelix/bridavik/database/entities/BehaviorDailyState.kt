/*
 * Immutable value for one user's behavior state on one local date.
 */
package com.tortelix.bridavik.database.entities

/**
 * Selected activity ids are kept together as one JSON string.
 */
data class BehaviorDailyState(
    val userId: String,
    val localDate: String,
    val timezone: String,
    val activityCatalogVersion: Int,
    val activityMode: String,
    val selectedActivityIdsJson: String,
    val firstCompletedAt: Long,
    val lastSubmittedAt: Long,
    val lastServerReceivedAt: Long,
    val updatedAt: Long
)
