/*
 * Turns typed analytics calls into AnalyticsFact variants and hands each one to the injected
 * AnalyticsRecorder. Each method builds exactly one fact and calls record once. The only state is
 * the recorder, and no call order is enforced. The optional timestamps are passed through to the
 * fact unchanged.
 */
package com.tortelix.bridavik.analytics

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TypedAnalyticsRecorder @Inject constructor(
    private val recorder: AnalyticsRecorder
) {
    /**
     * Clicked, started, succeeded and failed all carry the request object itself. Reuse the same
     * instance across these calls so the facts share one requestId. A new SignupAnalyticsRequest,
     * for example, would draw a new UUID.
     */
    fun clicked(request: TypedAnalyticsButtonRequest, occurredAtEpochMillis: Long? = null) {
        recorder.record(AnalyticsFact.ButtonClicked(request, occurredAtEpochMillis))
    }

    fun requestStarted(request: TypedAnalyticsButtonRequest, occurredAtEpochMillis: Long? = null) {
        recorder.record(AnalyticsFact.ButtonRequestStarted(request, occurredAtEpochMillis))
    }

    fun requestSucceeded(request: TypedAnalyticsButtonRequest, occurredAtEpochMillis: Long? = null) {
        recorder.record(AnalyticsFact.ButtonRequestSucceeded(request, occurredAtEpochMillis))
    }

    /**
     * errorCode is stored in the failure fact next to the request, so it can be told apart from
     * the other lifecycle facts.
     */
    fun requestFailed(
        request: TypedAnalyticsButtonRequest,
        errorCode: String,
        occurredAtEpochMillis: Long? = null
    ) {
        recorder.record(AnalyticsFact.ButtonRequestFailed(request, errorCode, occurredAtEpochMillis))
    }

    /**
     * Unlike the button calls, this takes a screen and an entry rather than a request object.
     */
    fun recordScreenViewed(
        screen: AnalyticsScreen,
        entry: AnalyticsEntry,
        occurredAtEpochMillis: Long? = null
    ) {
        recorder.record(AnalyticsFact.ScreenViewed(screen, entry, occurredAtEpochMillis))
    }

    /**
     * There is no timestamp parameter, so the fact is built from the quality value alone.
     */
    fun longTermChangeScreenViewed(quality: LongTermChangeDataQuality) {
        recorder.record(AnalyticsFact.LongTermChangeScreenViewed(quality))
    }

    fun refundIntentStarted(
        request: RefundAnalyticsRequest,
        occurredAtEpochMillis: Long? = null
    ) {
        recorder.record(AnalyticsFact.RefundIntentStarted(request, occurredAtEpochMillis))
    }

    fun checkinCompleted(
        request: CheckinAnalyticsRequest,
        occurredAtEpochMillis: Long? = null
    ) {
        recorder.record(AnalyticsFact.CheckinCompleted(request, occurredAtEpochMillis))
    }

    fun checkinReminderEnabled(
        request: CheckinReminderToggleAnalyticsRequest,
        occurredAtEpochMillis: Long? = null
    ) {
        recorder.record(AnalyticsFact.CheckinReminderEnabled(request, occurredAtEpochMillis))
    }

    /**
     * This takes a raw entry string and an optional user id instead of a typed request, and has no
     * timestamp parameter.
     */
    fun paywallScreenViewed(
        entry: String,
        paywallReason: String?,
        userId: Long? = null
    ) {
        recorder.record(
            AnalyticsFact.PaywallScreenViewed(
                entry = entry,
                paywallReason = paywallReason,
                userId = userId
            )
        )
    }

    /**
     * userId defaults to null, so callers without a known user can still record the start.
     */
    fun emergencyHelpStarted(userId: Long? = null) {
        recorder.record(
            AnalyticsFact.EmergencyHelpStarted(userId = userId)
        )
    }

    /**
     * source is stored in the fact's source field.
     */
    fun emergencyHelpResolved(
        source: EmergencyResolutionSource,
        userId: Long? = null
    ) {
        recorder.record(
            AnalyticsFact.EmergencyHelpResolved(
                source = source,
                userId = userId
            )
        )
    }

    fun communityHelpRequested(
        request: EmergencyActionAnalyticsRequest,
        occurredAtEpochMillis: Long? = null
    ) {
        recorder.record(AnalyticsFact.CommunityHelpRequested(request, occurredAtEpochMillis))
    }

    /**
     * Message sent and reply completed take the same request type, so one instance can link both
     * facts.
     */
    fun aiChatMessageSent(
        request: AiChatAnalyticsRequest,
        occurredAtEpochMillis: Long? = null
    ) {
        recorder.record(AnalyticsFact.AiChatMessageSent(request, occurredAtEpochMillis))
    }

    fun aiChatReplyCompleted(
        request: AiChatAnalyticsRequest,
        occurredAtEpochMillis: Long? = null
    ) {
        recorder.record(AnalyticsFact.AiChatReplyCompleted(request, occurredAtEpochMillis))
    }
}
