/*
 * Plain value pairing a total count with a critical count, with no checks.
 */
package com.tortelix.bridavik.analytics.delivery

data class AnalyticsPendingWindow(
    val totalCount: Int,
    val criticalCount: Int
)
