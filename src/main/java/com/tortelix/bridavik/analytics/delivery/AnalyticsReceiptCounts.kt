/*
 * Eight tallies, critical and standard, for the accepted, deduped, rejected and dropped outcomes;
 * each defaults to zero, so a default instance counts nothing.
 */
package com.tortelix.bridavik.analytics.delivery

data class AnalyticsReceiptCounts(
    val acceptedCritical: Int = 0,
    val acceptedStandard: Int = 0,
    val dedupedCritical: Int = 0,
    val dedupedStandard: Int = 0,
    val rejectedCritical: Int = 0,
    val rejectedStandard: Int = 0,
    val droppedCritical: Int = 0,
    val droppedStandard: Int = 0
)
