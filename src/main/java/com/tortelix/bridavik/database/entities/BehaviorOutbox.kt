/*
 * Defines a Room row for one queued behavior submission, with its payload, attempt count and
 * schedule, lease fields and last server result.
 */
package com.tortelix.bridavik.database.entities

import androidx.room.Entity

/**
 * Keying on requestId plus operation allows one row per operation for the same request, but never
 * two rows for one pair.
 */
@Entity(
    tableName = "behavior_outbox",
    primaryKeys = ["requestId", "operation"]
)
/**
 * New rows default to status pending, zero attempts and operation submit, and mutationGroupId
 * equals requestId unless given.
 */
data class BehaviorOutbox(
    val requestId: String,
    val userId: String,
    val submissionKind: String,
    val localDate: String,
    val timezone: String,
    val status: String = "pending",
    val payloadJson: String,
    val activityCatalogVersion: Int,
    val activityMode: String,
    val selectedActivityIdsJson: String,
    val clientCompletedAt: Long,
    val sourceDeviceId: String,
    val attemptCount: Int = 0,
    val nextAttemptAt: Long,
    val leaseOwner: String? = null,
    val leaseExpiresAt: Long? = null,
    val lastHttpStatus: Int? = null,
    val lastErrorCode: String? = null,
    val createdAt: Long,
    val updatedAt: Long,
    val acceptedAt: Long? = null,
    val relapseSubmissionId: String? = null,
    val operation: String = "submit",
    val mutationGroupId: String = requestId
)
