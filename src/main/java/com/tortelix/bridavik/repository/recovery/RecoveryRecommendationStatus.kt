/*
 * Maps the active and completed states to strings, and fromWireValue returns null for unmatched
 * input.
 */
package com.tortelix.bridavik.repository.recovery

enum class RecoveryRecommendationStatus(
    val wireValue: String,
) {
    ACTIVE("active"),
    COMPLETED("completed"),
    ;

    companion object {
        fun fromWireValue(value: String): RecoveryRecommendationStatus? = entries.firstOrNull { it.wireValue == value }
    }
}
