/*
 * Defines four immutable payload shapes for personal-insight analytics: viewing an insight card,
 * giving feedback on it, and the same two events for a map card tied to a category type.
 */
package com.tortelix.bridavik.analytics

/**
 * Sealed, so a when over these payloads can be exhaustive without an else branch.
 */
sealed interface PersonalInsightAnalyticsPayload {
    data class CardViewed(
        val level: String,
        val schemaVersion: Int,
        val feedbackStatus: String,
        val hasQualifyingAction: Boolean,
    ) : PersonalInsightAnalyticsPayload

    data class FeedbackSubmitted(
        val confirmation: String,
        val outcome: PersonalInsightFeedbackOutcome,
    ) : PersonalInsightAnalyticsPayload

    data class MapCardViewed(
        val categoryType: String,
        val level: String,
        val status: String,
        val hasEvidence: Boolean,
    ) : PersonalInsightAnalyticsPayload

    data class MapFeedbackSubmitted(
        val categoryType: String,
        val confirmation: String,
        val outcome: PersonalInsightFeedbackOutcome,
    ) : PersonalInsightAnalyticsPayload
}
