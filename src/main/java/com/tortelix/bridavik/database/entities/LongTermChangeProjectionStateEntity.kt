/*
 * Carries one user's projection state as immutable values; checkpointCursor and lastErrorAt may be
 * null, while every other field is always present.
 */
package com.tortelix.bridavik.database.entities

data class LongTermChangeProjectionStateEntity(
    val userId: String,
    val changeCursor: String,
    val checkpointCursor: String?,
    val checkpointHasMore: Boolean,
    val syncStatus: String,
    val lastTrustedAt: Long,
    val lastAttemptAt: Long,
    val lastErrorAt: Long?
)
