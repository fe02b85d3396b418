/*
 * Describes one contract field: its name, type, whether it is required, privacy level and optional
 * allowed values.
 */
package com.tortelix.bridavik.analytics.activation

data class PaidActivationContractField(
    val name: String,
    val type: String,
    val required: Boolean,
    val privacyLevel: String,
    val description: String,
    val enumValues: List<String>? = null,
)
