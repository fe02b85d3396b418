/*
 * Pairs a flow instance ID with a sequence number inside that flow.
 */
package com.tortelix.bridavik.analytics.delivery

data class OrderedAnalyticsFlowPosition(
    val flowInstanceId: String,
    val flowSequence: Long
)
