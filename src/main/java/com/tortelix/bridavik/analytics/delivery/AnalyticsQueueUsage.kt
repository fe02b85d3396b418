/*
 * Plain value with total and critical counts plus a Long byte total, with no checks.
 */
package com.tortelix.bridavik.analytics.delivery

data class AnalyticsQueueUsage(
    val totalCount: Int,
    val criticalCount: Int,
    val totalBytes: Long
)
