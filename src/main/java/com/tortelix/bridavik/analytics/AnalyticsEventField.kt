/*
 * Describes one event field; enumValues stays null unless a value list is given.
 */
package com.tortelix.bridavik.analytics

data class AnalyticsEventField(
    val name: String,
    val type: String,
    val required: Boolean,
    val enumValues: List<String>? = null,
)
