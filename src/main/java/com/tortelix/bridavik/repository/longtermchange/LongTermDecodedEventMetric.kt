/*
 * Three integer counts: eligible days, days that had events, and total events.
 */
package com.tortelix.bridavik.repository.longtermchange

data class LongTermDecodedEventMetric(
    val eligibleDays: Int,
    val eventDays: Int,
    val eventCount: Int,
)
