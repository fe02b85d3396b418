/*
 * Pairs a numeric id with a command stored as a JSON string.
 */
package com.tortelix.bridavik.analytics.activation

data class PaidActivationCommandEntity(
    val id: Long = 0,
    val payloadJson: String
)
