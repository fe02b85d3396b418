/*
 * Holds one forecast day with its factors, and derives the integer score from probability through
 * healthScore.
 */
package com.tortelix.bridavik.repository.recovery

import java.time.LocalDate

data class HealthPredictionDay(
    val date: LocalDate,
    val probability: Double,
    val factors: List<HealthFactor>,
    val baseline: Double,
    val change: HealthPredictionChange? = null
) {
    val score: Int
        get() = healthScore(probability)
}
