/*
 * Splits a prediction into previous probability and three contribution parts.
 */
package com.tortelix.bridavik.repository.recovery

data class HealthPredictionChange(
    val previousProbability: Double,
    val historyContribution: Double,
    val timeContribution: Double,
    val modelContribution: Double
)
