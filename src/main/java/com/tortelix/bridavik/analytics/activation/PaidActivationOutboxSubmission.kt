/*
 * Wraps an analytics event with an optional flow instance id and flow sequence, both null by
 * default.
 */
package com.tortelix.bridavik.analytics.activation

import com.tortelix.bridavik.analytics.model.AnalyticsEvent

data class PaidActivationOutboxSubmission(
    val event: AnalyticsEvent,
    val flowInstanceId: String? = null,
    val flowSequence: Long? = null,
)
