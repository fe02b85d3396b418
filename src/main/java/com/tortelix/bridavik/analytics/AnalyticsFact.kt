/*
 * Defines every analytics event the app can record as a closed set of immutable data classes under
 * one sealed interface, so a `when` over a fact can cover every case without an `else` branch.
 * Each fact pairs its own payload with a nullable `userId`, which most facts leave as null unless
 * the caller passes it.
 */
package com.tortelix.bridavik.analytics

/**
 * Business-layer analytics contract.
 *
 * Each fact describes one thing that happened in the app, together with the user it belongs to.
 */
sealed interface AnalyticsFact {
    /**
     * Each subtype overrides this; `AppActive` narrows it to a non-null `Long`, so code holding an
     * `AppActive` never has to handle a missing user.
     */
    val userId: Long?

    data class ScreenViewed(
        val screen: AnalyticsScreen,
        val entry: AnalyticsEntry,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class ButtonClicked(
        val request: TypedAnalyticsButtonRequest,
        override val userId: Long? = null
    ) : AnalyticsFact

    /**
     * Started, Succeeded and Failed take the same `TypedAnalyticsButtonRequest` type, so one
     * request value can be reused across all three stages of a button request.
     */
    data class ButtonRequestStarted(
        val request: TypedAnalyticsButtonRequest,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class ButtonRequestSucceeded(
        val request: TypedAnalyticsButtonRequest,
        override val userId: Long? = null
    ) : AnalyticsFact

    /**
     * `errorCode` has no default, so a failure fact cannot be built without one.
     */
    data class ButtonRequestFailed(
        val request: TypedAnalyticsButtonRequest,
        val errorCode: String,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class CheckinCompleted(
        val request: CheckinAnalyticsRequest,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class SosInterventionStageReached(
        val payload: SosInterventionAnalyticsPayload,
        override val userId: Long? = null
    ) : AnalyticsFact

    /**
     * With no other fields, two instances are equal exactly when their `userId` values match, for
     * example `EmergencyHelpStarted(5) == EmergencyHelpStarted(5)`.
     */
    data class EmergencyHelpStarted(
        override val userId: Long? = null
    ) : AnalyticsFact

    data class EmergencyHelpResolved(
        val source: EmergencyResolutionSource,
        override val userId: Long? = null
    ) : AnalyticsFact

    /**
     * The default reads `payload.userId` when the object is created, so the two stay equal only if
     * the caller omits `userId`; passing one explicitly lets them differ.
     */
    data class RecoveryRecommendationLifecycle(
        val payload: RecoveryRecommendationAnalyticsPayload,
        override val userId: Long? = payload.userId
    ) : AnalyticsFact

    /**
     * `metadata` is required here and in `BehaviorMigrationDiagnostic`, and is part of data-class
     * equality.
     */
    data class PersonalInsight(
        val payload: PersonalInsightAnalyticsPayload,
        val metadata: AnalyticsFactMetadata,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class WebsiteBlockRuleAdded(
        val domain: String,
        val isWildcard: Boolean,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class CheckinReminderEnabled(
        val request: CheckinReminderToggleAnalyticsRequest,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class AiChatMessageSent(
        val request: AiChatAnalyticsRequest,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class AiChatReplyCompleted(
        val request: AiChatAnalyticsRequest,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class CommunityHelpRequested(
        val request: EmergencyActionAnalyticsRequest,
        override val userId: Long? = null
    ) : AnalyticsFact

    /**
     * Unlike `ScreenViewed`, `entry` is a plain `String`, and `paywallReason` may be null.
     */
    data class PaywallScreenViewed(
        val entry: String,
        val paywallReason: String?,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class RefundIntentStarted(
        val request: RefundAnalyticsRequest,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class LongTermChangeScreenViewed(
        val quality: LongTermChangeDataQuality,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class UpdateLifecycle(
        val payload: UpdateLifecycleAnalyticsPayload,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class BehaviorMigrationDiagnostic(
        val payload: BehaviorMigrationAnalyticsPayload,
        val metadata: AnalyticsFactMetadata,
        override val userId: Long? = null
    ) : AnalyticsFact

    data class AppActive(
        override val userId: Long
    ) : AnalyticsFact

    /**
     * As with `RecoveryRecommendationLifecycle`, `userId` defaults from the payload unless passed
     * explicitly.
     */
    data class ProactiveProtectionStageReached(
        val payload: ProactiveProtectionAnalyticsPayload,
        override val userId: Long? = payload.userId
    ) : AnalyticsFact
}
