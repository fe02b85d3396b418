/*
 * Gives each reason for choosing a recommendation a fixed string form.
 */
package com.tortelix.bridavik.repository.recovery

enum class RecoveryRecommendationReason(
    val wireValue: String,
) {
    RELAPSED_TODAY("relapsed_today"),
    COLD_START_NO_HISTORY("cold_start_no_history"),
    WEAKEST_ELIGIBLE_LAST_7D("weakest_eligible_last_7d"),
    ;

    companion object {
        /**
         * Returns null for unknown strings, and matching is exact and case-sensitive.
         */
        fun fromWireValue(value: String): RecoveryRecommendationReason? = entries.firstOrNull { it.wireValue == value }
    }
}
