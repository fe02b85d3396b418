/*
 * Repository-side analytics events for insight cards and map categories, each turned into a
 * payload by toAnalyticsPayload.
 */
package com.tortelix.bridavik.repository.recovery

/**
 * This interface is sealed, so the payload conversion can match every variant without an else
 * branch.
 */
sealed interface PersonalInsightAnalyticsEvent {
    data class CardViewed(
        val level: String,
        val schemaVersion: Int,
        val feedbackStatus: String,
        val hasQualifyingAction: Boolean,
    ) : PersonalInsightAnalyticsEvent

    /**
     * Outcome stays the repository enum here and is converted only when the payload is built.
     */
    data class FeedbackSubmitted(
        val confirmation: String,
        val outcome: PersonalInsightFeedbackOutcome,
    ) : PersonalInsightAnalyticsEvent

    data class MapCardViewed(
        val categoryType: String,
        val level: String,
        val status: String,
        val hasEvidence: Boolean,
    ) : PersonalInsightAnalyticsEvent

    data class MapFeedbackSubmitted(
        val categoryType: String,
        val confirmation: String,
        val outcome: PersonalInsightFeedbackOutcome,
    ) : PersonalInsightAnalyticsEvent
}
