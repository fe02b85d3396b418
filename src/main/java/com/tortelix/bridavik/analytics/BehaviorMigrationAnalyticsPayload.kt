/*
 * Payload for a behavior-migration analytics record: an operation, its result and optional
 * metrics.
 */
package com.tortelix.bridavik.analytics

/**
 * Only operation and result are required; every other property defaults to null, so an unset
 * metric stays distinct from zero.
 */
data class BehaviorMigrationAnalyticsPayload(
    val operation: String,
    val result: String,
    val factType: String? = null,
    val correlationDigest: String? = null,
    val pendingCount: Int? = null,
    val oldestPendingAgeMillis: Long? = null,
    val changeCount: Int? = null,
    val cursorLagMillis: Long? = null,
    val pageCount: Int? = null,
    val checkpointResumed: Boolean? = null,
    val durationMillis: Long? = null,
)
