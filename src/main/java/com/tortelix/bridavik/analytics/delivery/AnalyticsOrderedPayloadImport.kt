/*
 * Pairs a frozen payload with its flow position, attempts and dead-letter flag.
 */
package com.tortelix.bridavik.analytics.delivery

data class AnalyticsOrderedPayloadImport(
    val payload: FrozenAnalyticsPayload,
    val flow: OrderedAnalyticsFlowPosition,
    val attempts: Int,
    val deadLetter: Boolean
)
