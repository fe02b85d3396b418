/*
 * Flattens every command kind into one record. All fields except type are nullable and default to
 * null, so a payload sets only the fields it carries.
 */
package com.tortelix.bridavik.analytics.activation

internal data class PaidActivationCommandPayload(
    val type: String,
    val requestId: String? = null,
    val userId: Long? = null,
    val value: String? = null,
    val clientEventId: String? = null,
    val stepKey: String? = null,
    val result: String? = null,
    val phase: String? = null,
    val index: Int? = null,
    val entry: String? = null,
    val method: String? = null,
    val tier: String? = null,
    val billingPeriod: String? = null,
    val source: String? = null,
    val dismissReason: String? = null
)
