/*
 * Immutable per-user record pairing a reconciliation cursor string with its last update time.
 */
package com.tortelix.bridavik.database.entities

data class BehaviorEpisodeActionReconciliationState(
    val userId: String,
    val cursor: String,
    val updatedAt: Long
)
