/*
 * Holds the night reminder configuration. The constructor rejects hours outside 0..23 and
 * thresholds that are not positive, so a copy with such values throws.
 */
package com.tortelix.bridavik.domain.appusage

data class NightReminderSettings(
    val isEnabled: Boolean = false,
    val startHour: Int = DEFAULT_START_HOUR,
    val endHour: Int = DEFAULT_END_HOUR,
    val thresholdMinute: Int = DEFAULT_THRESHOLD_MINUTE
) {
    init {
        require(startHour in 0..23) { "startHour must be 0..23" }
        require(endHour in 0..23) { "endHour must be 0..23" }
        require(thresholdMinute > 0) { "thresholdMinute must be positive" }
    }

    companion object {
        /**
         * The default hours form a window that wraps past midnight, from 23:00 to 06:00.
         */
        const val DEFAULT_START_HOUR = 23
        const val DEFAULT_END_HOUR = 6
        const val DEFAULT_THRESHOLD_MINUTE = 1
    }
}
