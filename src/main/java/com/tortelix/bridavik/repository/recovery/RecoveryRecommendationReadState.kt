package com.tortelix.bridavik.repository.recovery

/**
 * The result of reading a recommendation: Active always carries one, Completed may lack one, and
 * Unavailable carries nothing.
 */
sealed interface RecoveryRecommendationReadState {
    data class Active(
        val recommendation: RecoveryRecommendation,
    ) : RecoveryRecommendationReadState

    data class Completed(
        val recommendation: RecoveryRecommendation?,
    ) : RecoveryRecommendationReadState

    data object Unavailable : RecoveryRecommendationReadState
}
