/*
 * Immutable description of an analytics event; as a data class, equality compares all four
 * properties.
 */
package com.tortelix.bridavik.analytics

data class AnalyticsEventDefinition(
    val eventName: String,
    val schemaVersion: Int,
    val priority: String,
    val fields: List<AnalyticsEventField>,
)
