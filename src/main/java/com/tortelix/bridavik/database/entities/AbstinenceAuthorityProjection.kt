/*
 * Immutable record holding one user's abstinence authority state for a metric, with its
 * Long-valued times and watermark.
 */
package com.tortelix.bridavik.database.entities

data class AbstinenceAuthorityProjection(
    val userId: String,
    val metric: String,
    val authorityState: String,
    val startedAt: Long,
    val calculatedAt: Long,
    val elapsedDays: Long,
    val algorithmVersion: String,
    val factHighWatermark: Long,
    val updatedAt: Long,
)
