/*
 * Pairs each recovery action with its persisted string key and resolves keys back to actions.
 */
package com.tortelix.bridavik.repository.recovery

enum class RecoveryRecommendationAction(val wireValue: String) {
    DAILY_CHECKIN(wireValue = "daily_checkin"),
    NATURAL_ACTIVITY(wireValue = "natural_activity"),
    REFLECTION_DIARY(wireValue = "reflection_diary");

    companion object {
        /**
         * Matching is exact and case-sensitive, and an unknown value gives null.
         */
        fun fromWireValue(value: String): RecoveryRecommendationAction? =
            entries.firstOrNull { entry -> entry.wireValue == value }
    }
}
