/*
 * Metadata for an analytics fact; unset ids and times default to null, and the policies default to
 * DEFAULT and CURRENT.
 */
package com.tortelix.bridavik.analytics

data class AnalyticsFactMetadata(
    val clientEventId: String? = null,
    val occurredAt: String? = null,
    val contextPolicy: AnalyticsContextPolicy = AnalyticsContextPolicy.DEFAULT,
    val identityPolicy: AnalyticsIdentityPolicy = AnalyticsIdentityPolicy.CURRENT,
)
