/*
 * Immutable value holding one user's risk window projection, with its position, revision number
 * and projection text.
 */
package com.tortelix.bridavik.database.entities

data class ProactiveRiskWindowProjectionEntity(
    val userId: String,
    val riskWindowId: String,
    val position: Int,
    val revision: Long,
    val projectionJson: String,
)
