/*
 * Plain value record pairing a user and scope with a cached period window and its resolution
 * stored as JSON text.
 */
package com.tortelix.bridavik.database.entities

/**
 * Only decisionInstanceId may be null, and data-class equality compares all eleven fields.
 */
data class NextDecisionPeriodCacheEntity(
    val userId: String,
    val scope: String,
    val periodId: String,
    val sourceId: String,
    val timezone: String,
    val windowStartedAt: Long,
    val windowExpiresAt: Long,
    val authorityVersion: Long,
    val decisionInstanceId: String?,
    val resolutionJson: String,
    val cachedAt: Long
)
