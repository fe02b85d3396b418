/*
 * Maps check-in completion paths to and from their wire strings.
 */
package com.tortelix.bridavik.analytics

// 打卡完成所走的链路，wireValue 为上报时使用的取值。
enum class CheckinCompletionSource(val wireValue: String) {
    FULL_CHECKIN("full_checkin"),
    FULL_CHECKIN_RESUBMIT("full_checkin_resubmit"),
    RESET_DURATION("reset_duration");

    companion object {
        /**
         * Matching is exact and case-sensitive, and any string matching no wireValue gives null.
         */
        fun fromWireValue(value: String): CheckinCompletionSource? =
            entries.firstOrNull { it.wireValue == value }
    }
}
