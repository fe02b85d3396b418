/*
 * Immutable record of one user's SOS event; recommendationPending defaults to false and
 * sourceTimezone to null.
 */
package com.tortelix.bridavik.database.entities

data class BehaviorSosEvent(
    val userId: String,
    val sosEventId: String,
    val startedAt: Long,
    val createdAt: Long,
    val recommendationPending: Boolean = false,
    val sourceTimezone: String? = null
)
