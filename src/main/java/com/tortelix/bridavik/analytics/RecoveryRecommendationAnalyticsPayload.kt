/*
 * Flat record of one lifecycle fact: ids and dates arrive as strings, and userId is null when the
 * source id was not numeric.
 */
package com.tortelix.bridavik.analytics

data class RecoveryRecommendationAnalyticsPayload(
    val kind: RecoveryRecommendationAnalyticsKind,
    val recommendationInstanceId: String,
    val recommendationDate: String,
    val recommendationActionKey: String,
    val recommendationReasonCode: String,
    val recommendationModelVersion: Int,
    val entry: AnalyticsEntry,
    val userId: Long?,
    val metadata: AnalyticsFactMetadata
)
