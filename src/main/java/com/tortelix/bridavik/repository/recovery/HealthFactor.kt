package com.tortelix.bridavik.repository.recovery

/** A labelled risk contribution; the health contribution is its negated percentage. */
data class HealthFactor(
    val label: String,
    val riskContribution: Double,
) {
    /**
     * For example, riskContribution 0.25 gives a health contribution of -25.0.
     */
    val healthContribution: Double
        get() = -riskContribution * 100
}
