/*
 * Holds a relapse draft's IDs, JSON payload context and creation time; legacyRouteRecoverable
 * defaults to false.
 */
package com.tortelix.bridavik.database.entities

data class BehaviorRelapseDraft(
    val requestId: String,
    val submissionId: String,
    val userId: String,
    val payloadContextJson: String,
    val createdAt: Long,
    val legacyRouteRecoverable: Boolean = false,
)
