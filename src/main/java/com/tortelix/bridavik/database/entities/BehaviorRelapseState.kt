/*
 * Records the stored state of one relapse submission: its IDs, local date and timezone, activity
 * selection as JSON, source device, supersession links and server status.
 */
package com.tortelix.bridavik.database.entities

/**
 * occurredAt is set from clientCompletedAt only when the object is built; copy() given a new
 * clientCompletedAt keeps the old occurredAt unless occurredAt is passed too.
 */
data class BehaviorRelapseState(
    val submissionId: String,
    val userId: String,
    val requestId: String,
    val submissionKind: String,
    val localDate: String,
    val timezone: String,
    val clientCompletedAt: Long,
    val occurredAt: Long = clientCompletedAt,
    val occurredAtPrecision: String = "exact",
    val activityCatalogVersion: Int,
    val activityMode: String,
    val selectedActivitiesJson: String,
    val sourceDeviceId: String,
    val supersedesSubmissionId: String? = null,
    val supersededBySubmissionId: String? = null,
    val serverStatus: String = "active",
    val deletionRequestId: String? = null,
    val questionnaireDetailsAvailable: Boolean = true,
    val createdAt: Long,
    val updatedAt: Long,
)
