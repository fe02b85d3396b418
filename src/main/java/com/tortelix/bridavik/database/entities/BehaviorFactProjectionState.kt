/*
 * Tracks one user's projection progress as an immutable record: requested and applied generations,
 * pending targets and the latest failure.
 */
package com.tortelix.bridavik.database.entities

/**
 * appliedAt, failureCount and both failure fields have defaults, so a state can be built from the
 * first six arguments alone.
 */
data class BehaviorFactProjectionState(
    val userId: String,
    val requestedGeneration: Long,
    val appliedGeneration: Long,
    val pendingTargets: Long,
    val lastMutationKind: String,
    val requestedAt: Long,
    val appliedAt: Long? = null,
    val failureCount: Int = 0,
    val lastFailureTarget: String? = null,
    val lastFailureAt: Long? = null
)
