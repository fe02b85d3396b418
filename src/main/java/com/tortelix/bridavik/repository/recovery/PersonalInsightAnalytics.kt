/*
 * Turns personal insight results and map snapshots into analytics events, then maps those events
 * onto the analytics module's payload types. Events are first built as repository-level values,
 * and toAnalyticsPayload copies their fields across, converting the feedback outcome enum into its
 * analytics counterpart.
 */
package com.tortelix.bridavik.repository.recovery

import com.tortelix.bridavik.analytics.AnalyticsContextPolicy
import com.tortelix.bridavik.analytics.AnalyticsFactMetadata
import com.tortelix.bridavik.analytics.AnalyticsIdentityPolicy
import com.tortelix.bridavik.analytics.PersonalInsightAnalyticsPayload

private const val PERSONAL_INSIGHT_SCHEMA_VERSION = 1

/**
 * Shared metadata that pairs a redacted identity policy with client-version-only context.
 */
internal val REDACTED_METADATA = AnalyticsFactMetadata(
    identityPolicy = AnalyticsIdentityPolicy.REDACTED,
    contextPolicy = AnalyticsContextPolicy.CLIENT_VERSION_ONLY,
)

/**
 * Only Supported results carry a feedback status and an action key, and every other level reports
 * "not_applicable" and false. For example, a Clue yields level "clue", status "not_applicable" and
 * no qualifying action.
 */
fun PersonalInsightResult.Trusted.cardViewedEvent(): PersonalInsightAnalyticsEvent.CardViewed =
    PersonalInsightAnalyticsEvent.CardViewed(
        level = when (this) {
            // The when has no else branch, so any new Trusted subtype must be listed here before
            // this compiles.
            PersonalInsightResult.Encouragement -> "encouragement"
            is PersonalInsightResult.Clue -> "clue"
            is PersonalInsightResult.Preliminary -> "preliminary"
            is PersonalInsightResult.Supported -> "supported"
        },
        schemaVersion = PERSONAL_INSIGHT_SCHEMA_VERSION,
        feedbackStatus = (this as? PersonalInsightResult.Supported)?.feedbackStatus ?: "not_applicable",
        hasQualifyingAction = (this as? PersonalInsightResult.Supported)?.selectedActionKey != null,
    )

/**
 * Emits one event per category, in list order. A category without current evidence reports status
 * "none" with hasEvidence false, and an empty category list gives an empty event list.
 */
fun PersonalMapSnapshot.cardViewedEvents(): List<PersonalInsightAnalyticsEvent.MapCardViewed> =
    categories.map { category ->
        PersonalInsightAnalyticsEvent.MapCardViewed(
            categoryType = category.type.wireValue,
            level = category.level.wireValue,
            status = category.current?.status ?: "none",
            hasEvidence = category.current != null,
        )
    }

/**
 * Fields copy across unchanged, except outcomes, which switch to the analytics enum.
 */
internal fun PersonalInsightAnalyticsEvent.toAnalyticsPayload(): PersonalInsightAnalyticsPayload =
    when (this) {
        is PersonalInsightAnalyticsEvent.CardViewed -> PersonalInsightAnalyticsPayload.CardViewed(
            level = level,
            schemaVersion = schemaVersion,
            feedbackStatus = feedbackStatus,
            hasQualifyingAction = hasQualifyingAction,
        )
        is PersonalInsightAnalyticsEvent.FeedbackSubmitted -> PersonalInsightAnalyticsPayload.FeedbackSubmitted(
            confirmation = confirmation,
            outcome = outcome.toRecordedOutcome(),
        )
        is PersonalInsightAnalyticsEvent.MapCardViewed -> PersonalInsightAnalyticsPayload.MapCardViewed(
            categoryType = categoryType,
            level = level,
            status = status,
            hasEvidence = hasEvidence,
        )
        is PersonalInsightAnalyticsEvent.MapFeedbackSubmitted -> PersonalInsightAnalyticsPayload.MapFeedbackSubmitted(
            categoryType = categoryType,
            confirmation = confirmation,
            outcome = outcome.toRecordedOutcome(),
        )
    }

/**
 * Both enums share a simple name, so the analytics one is fully qualified, and each constant maps
 * to its namesake.
 */
private fun PersonalInsightFeedbackOutcome.toRecordedOutcome(): com.tortelix.bridavik.analytics.PersonalInsightFeedbackOutcome =
    when (this) {
        PersonalInsightFeedbackOutcome.SUCCESS -> com.tortelix.bridavik.analytics.PersonalInsightFeedbackOutcome.SUCCESS
        PersonalInsightFeedbackOutcome.CONFLICT -> com.tortelix.bridavik.analytics.PersonalInsightFeedbackOutcome.CONFLICT
        PersonalInsightFeedbackOutcome.RETRYABLE -> com.tortelix.bridavik.analytics.PersonalInsightFeedbackOutcome.RETRYABLE
    }
