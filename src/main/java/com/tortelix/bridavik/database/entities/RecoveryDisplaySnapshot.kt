/*
 * Holds one user's recovery figures for display as an immutable record, with list-shaped data kept
 * as JSON text so the record stays flat.
 */
package com.tortelix.bridavik.database.entities

/**
 * The five JSON list fields with defaults start as "[]", an empty JSON array; copy() can change
 * single fields such as sourceDirty.
 */
data class RecoveryDisplaySnapshot(
    val userId: String,
    val overallPercent: Int,
    val quitDays: Int,
    val todayScore: Int,
    val betterThanPercent: Int,
    val systemsJson: String,
    val triggerRiskScore: Int,
    val triggerRiskLevel: String,
    val riskItemsJson: String,
    val relapseRiskFactorsJson: String = "[]",
    val relapseRiskTrendJson: String = "[]",
    val relapseRiskTriggerLabel: String? = null,
    val isRiskInsufficientData: Boolean = false,
    val keyFactsJson: String = "[]",
    val addictionProfileJson: String = "[]",
    val todaySuggestion: String,
    val recommendationJson: String? = null,
    val calculatedDate: String,
    val modelVersion: Int,
    val sourceDirty: Boolean,
    val updatedAt: Long,
)
