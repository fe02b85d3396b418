/*
 * Turns typed analytics facts into AnalyticsEvent records and hands each one to an outbox, so that
 * analytics failures never reach the caller. record checks the capture switch, converts the fact
 * in freeze, then enqueues the result. freeze sends each fact kind to one of a few builders:
 * business stage, button, screen, paywall or custom standard. Each builder fills the event id,
 * time, anonymous id and context through shared helpers. Those helpers prefer values carried in
 * AnalyticsFactMetadata and otherwise fall back to the identity collaborator. The recorder keeps
 * no mutable state of its own, so repeated calls are independent.
 */
package com.tortelix.bridavik.analytics

import android.util.Log
import com.tortelix.bridavik.analytics.model.AnalyticsEvent

/**
 * The diagnostic and captureEnabled hooks are injectable. By default they log a warning and always
 * allow capture.
 */
class DefaultAnalyticsRecorder(
    private val identity: AnalyticsRecorderIdentity,
    private val outbox: AnalyticsRecorderOutbox,
    private val diagnostic: (Throwable) -> Unit = Companion::reportRecorderFailure,
    private val captureEnabled: () -> Boolean = Companion::isCaptureAlwaysEnabled,
) : AnalyticsRecorder {

    /**
     * Only RuntimeException is caught, so an Error still propagates. The two try blocks are
     * separate, so nothing is enqueued when building fails, and failures from either stage go to
     * diagnostic.
     */
    override fun record(fact: AnalyticsFact) {
        // captureEnabled is evaluated on every call, so toggling it takes effect at the next
        // record. While it returns false, no event is built and identity is never consulted.
        if (!captureEnabled()) {
            return
        }
        val event = try {
            freeze(fact)
        } catch (error: RuntimeException) {
            diagnostic(error)
            return
        }
        try {
            outbox.enqueue(event)
        } catch (error: RuntimeException) {
            diagnostic(error)
        }
    }

    /**
     * The when has no else branch and still compiles, so a new fact subtype must get a branch
     * here. For ScreenViewed without a userId, the authenticated id is used only if it is
     * positive: 0 or -5 becomes null. For WebsiteBlockRuleAdded, "*.example.com" is sent as
     * "example.com", while match_type comes from isWildcard and not from the prefix.
     */
    private fun freeze(fact: AnalyticsFact): AnalyticsEvent = when (fact) {
        is AnalyticsFact.AppActive -> customStandardEvent(
            eventName = AnalyticsEventCatalog.APP_ACTIVE.eventName,
            userId = fact.userId,
            properties = mapOf("schema_version" to 1),
            metadata = AnalyticsFactMetadata(contextPolicy = AnalyticsContextPolicy.CLIENT_VERSION_ONLY),
        )
        is AnalyticsFact.ScreenViewed ->
            screenEvent(fact.screen, fact.entry, fact.userId ?: identity.authenticatedUserId()?.takeIf { it > 0L })
        is AnalyticsFact.ButtonClicked ->
            buttonEvent("button_clicked", fact.request, fact.userId)
        is AnalyticsFact.ButtonRequestStarted ->
            buttonEvent("button_request_started", fact.request, fact.userId, mapOf("request_id" to fact.request.requestId))
        is AnalyticsFact.ButtonRequestSucceeded ->
            buttonEvent("button_request_succeeded", fact.request, fact.userId, mapOf("request_id" to fact.request.requestId, "result" to "success"))
        is AnalyticsFact.ButtonRequestFailed ->
            buttonEvent("button_request_failed", fact.request, fact.userId, mapOf("request_id" to fact.request.requestId, "result" to "failed", "error_code" to fact.errorCode))
        is AnalyticsFact.PaywallScreenViewed -> paywallScreenViewedEvent(fact)
        is AnalyticsFact.CheckinCompleted -> businessStageEvent(
            spec = fact.request.mode.completedStage,
            origin = "home",
            userId = fact.userId,
            originButtonId = fact.request.button.id,
            relatedRequestId = fact.request.requestId,
        )
        is AnalyticsFact.CheckinReminderEnabled -> businessStageEvent(
            spec = LongTermTrackingCatalog.Stages.checkinReminderEnabled,
            origin = "home",
            userId = fact.userId,
            originButtonId = fact.request.button.id,
            relatedRequestId = fact.request.requestId,
        )
        is AnalyticsFact.RefundIntentStarted -> businessStageEvent(
            spec = LongTermTrackingCatalog.Stages.refundIntentStarted,
            origin = "billing",
            userId = fact.userId,
            originButtonId = fact.request.button.id,
            relatedRequestId = fact.request.requestId,
            properties = mapOf("assistance_action" to fact.request.assistanceAction.wireValue),
        )
        is AnalyticsFact.EmergencyHelpStarted -> businessStageEvent(
            spec = LongTermTrackingCatalog.Stages.emergencyHelpStarted,
            origin = "home",
            userId = fact.userId,
            originButtonId = LongTermTrackingCatalog.Buttons.emergencyPanic.id,
        )
        is AnalyticsFact.EmergencyHelpResolved -> businessStageEvent(
            spec = LongTermTrackingCatalog.Stages.emergencyHelpResolved,
            origin = "home",
            userId = fact.userId,
            properties = mapOf("resolution_source" to fact.source.wireValue),
        )
        is AnalyticsFact.CommunityHelpRequested -> businessStageEvent(
            spec = LongTermTrackingCatalog.Stages.communityHelpRequested,
            origin = "home",
            userId = fact.userId,
            originButtonId = fact.request.button.id,
        )
        is AnalyticsFact.SosInterventionStageReached -> sosStageEvent(fact.payload)
        is AnalyticsFact.RecoveryRecommendationLifecycle -> recoveryRecommendationEvent(fact.payload)
        is AnalyticsFact.LongTermChangeScreenViewed -> screenEvent(
            screen = AnalyticsScreen.LONG_TERM_CHANGE,
            entry = AnalyticsEntry.GROWTH_RECOVERY,
            userId = fact.userId,
            properties = longTermChangeProperties(fact.quality),
            metadata = AnalyticsFactMetadata(contextPolicy = AnalyticsContextPolicy.CLIENT_VERSION_ONLY),
        )
        is AnalyticsFact.WebsiteBlockRuleAdded -> customStandardEvent(
            eventName = AnalyticsEventCatalog.WEBSITE_BLOCK_RULE_ADDED.eventName,
            userId = null,
            properties = mapOf(
                "schema_version" to 1,
                "domain" to fact.domain.removePrefix("*."),
                "match_type" to if (fact.isWildcard) "wildcard" else "exact",
            ),
            metadata = AnalyticsFactMetadata(contextPolicy = AnalyticsContextPolicy.CLIENT_VERSION_ONLY),
        )
        is AnalyticsFact.ProactiveProtectionStageReached -> proactiveStageEvent(fact.payload)
        is AnalyticsFact.PersonalInsight -> customStandardEvent(
            eventName = fact.payload.eventName,
            userId = fact.userId,
            properties = fact.payload.factProperties(),
            metadata = fact.metadata,
        )
        is AnalyticsFact.BehaviorMigrationDiagnostic -> customStandardEvent(
            eventName = AnalyticsEventCatalog.BEHAVIOR_MIGRATION_DIAGNOSTIC.eventName,
            userId = fact.userId,
            properties = fact.payload.factProperties(),
            metadata = fact.metadata,
        )
        is AnalyticsFact.UpdateLifecycle -> customStandardEvent(
            eventName = AnalyticsEventCatalog.UPDATE_LIFECYCLE.eventName,
            userId = null,
            properties = fact.payload.factProperties(),
            metadata = fact.payload.metadata(),
        )
        is AnalyticsFact.AiChatMessageSent -> businessStageEvent(
            spec = LongTermTrackingCatalog.Stages.aiChatMessageSent,
            origin = "home",
            userId = fact.userId,
            originButtonId = fact.request.button.id,
            relatedRequestId = fact.request.requestId,
        )
        is AnalyticsFact.AiChatReplyCompleted -> businessStageEvent(
            spec = LongTermTrackingCatalog.Stages.aiChatReplyCompleted,
            origin = "home",
            userId = fact.userId,
            originButtonId = fact.request.button.id,
            relatedRequestId = fact.request.requestId,
        )
    }

    /**
     * Every call produces a BUSINESS_STAGE_REACHED event. The assembled map goes through
     * standardBusinessStageProperties together with the spec. Unlike the button and screen
     * builders, this path does not drop null values itself.
     */
    private fun businessStageEvent(
        spec: LongTermStageSpec,
        origin: String,
        userId: Long?,
        originButtonId: String? = null,
        relatedRequestId: String? = null,
        flowInstanceId: String? = null,
        properties: Map<String, Any?> = emptyMap(),
        metadata: AnalyticsFactMetadata = AnalyticsFactMetadata(),
    ): AnalyticsEvent {
        // The id is computed once and reused, so a caller-supplied clientEventId in metadata is
        // kept and fresh ids are created only when it is absent.
        val eventId = eventId(metadata)
        return AnalyticsEvent(
            clientEventId = eventId,
            eventName = AnalyticsEventCatalog.BUSINESS_STAGE_REACHED.eventName,
            occurredAt = eventTime(metadata),
            anonymousId = anonymousId(metadata),
            userId = userId,
            properties = standardBusinessStageProperties(
                spec,
                buildMap {
                    put("stage_key", spec.key)
                    put("stage_name", spec.name)
                    put("origin", origin)
                    // Optional ids are added only when non-null, so an unset value leaves the key
                    // out rather than storing a null.
                    if (originButtonId != null) {
                        put("origin_button_id", originButtonId)
                    }
                    if (relatedRequestId != null) {
                        put("related_request_id", relatedRequestId)
                    }
                    if (flowInstanceId != null) {
                        put("flow_instance_id", flowInstanceId)
                    }
                    // The caller's properties are added after schema_version, so a payload that
                    // carries its own schema_version or stage key overrides the defaults above.
                    put("schema_version", 1)
                    putAll(properties)
                },
            ),
            context = analyticsContext(metadata.contextPolicy),
        )
    }

    /**
     * Proactive protection stages take the stage spec, flow instance id and metadata from the
     * payload. A supplied event id or time is therefore kept.
     */
    private fun proactiveStageEvent(payload: ProactiveProtectionAnalyticsPayload): AnalyticsEvent =
        businessStageEvent(
            spec = payload.analyticsStage.stage,
            origin = "proactive_protection",
            userId = payload.userId,
            flowInstanceId = payload.flowInstanceId,
            properties = payload.factProperties(),
            metadata = payload.metadata,
        )

    /**
     * One payload yields three different event shapes depending on kind. All three pass
     * payload.metadata, so a fixed id, time or redaction policy applies however the payload is
     * shaped.
     */
    private fun recoveryRecommendationEvent(payload: RecoveryRecommendationAnalyticsPayload): AnalyticsEvent =
        when (payload.kind) {
            RecoveryRecommendationAnalyticsKind.EXPOSURE -> screenEvent(
                screen = AnalyticsScreen.RECOVERY_RECOMMENDATION,
                entry = payload.entry,
                userId = payload.userId,
                properties = payload.factProperties(),
                metadata = payload.metadata,
            )
            // Clicks always use the same registered button spec, and the entry is reduced to its
            // wire string.
            RecoveryRecommendationAnalyticsKind.CLICK -> registeredButtonEvent(
                eventName = AnalyticsEventCatalog.BUTTON_CLICKED.eventName,
                spec = LongTermTrackingCatalog.Buttons.recoveryRecommendationAction,
                entry = payload.entry.wireValue,
                userId = payload.userId,
                factProperties = payload.factProperties(),
                uiProperties = emptyMap(),
                metadata = payload.metadata,
            )
            RecoveryRecommendationAnalyticsKind.COMPLETION -> businessStageEvent(
                spec = LongTermTrackingCatalog.Stages.recoveryRecommendationCompleted,
                origin = "recovery_recommendation",
                userId = payload.userId,
                flowInstanceId = payload.recommendationInstanceId,
                properties = payload.factProperties(),
                metadata = payload.metadata,
            )
        }

    /**
     * SOS stages are never attributed to a user. The action attempt id is sent as
     * related_request_id so related events can be correlated.
     */
    private fun sosStageEvent(payload: SosInterventionAnalyticsPayload): AnalyticsEvent = businessStageEvent(
        spec = payload.stage.stage,
        origin = "home",
        userId = null,
        relatedRequestId = payload.actionAttemptId,
        properties = payload.factProperties(),
        metadata = payload.metadata,
    )

    /**
     * The UI properties, such as request_id or result, are added after the request's own fact
     * properties and override them on key clashes. Metadata is derived from the request type
     * alone, so these events always get a fresh id and the current time.
     */
    private fun buttonEvent(
        eventName: String,
        request: TypedAnalyticsButtonRequest,
        userId: Long?,
        properties: Map<String, Any?> = emptyMap(),
    ): AnalyticsEvent = registeredButtonEvent(
        eventName = eventName,
        spec = request.button,
        entry = request.entry,
        userId = userId,
        factProperties = request.factProperties(),
        uiProperties = properties,
        metadata = analyticsMetadata(request),
    )

    private fun registeredButtonEvent(
        eventName: String,
        spec: LongTermButtonSpec,
        entry: String,
        userId: Long?,
        factProperties: Map<String, Any?>,
        uiProperties: Map<String, Any?>,
        metadata: AnalyticsFactMetadata,
    ): AnalyticsEvent {
        // Keys are written in a fixed order: spec fields, entry, fact properties, UI properties,
        // then schema_version last. As a result, neither property map can change schema_version
        // away from 1.
        return AnalyticsEvent(
            clientEventId = eventId(metadata),
            eventName = eventName,
            occurredAt = eventTime(metadata),
            anonymousId = anonymousId(metadata),
            userId = userId,
            properties = buildMap {
                put("button_id", spec.id)
                put("button_name", spec.name)
                put("page_name", spec.pageName)
                put("entry", entry)
                putAll(factProperties)
                putAll(uiProperties)
                put("schema_version", 1)
            }.filterValues { value -> value != null },
            context = analyticsContext(metadata.contextPolicy),
        )
    }

    /**
     * The paywall view ignores metadata. It always takes a new id, the current time and the
     * current anonymous id, and it always includes device details through the DEFAULT context. A
     * null paywall_reason or entry is dropped by filterValues.
     */
    private fun paywallScreenViewedEvent(fact: AnalyticsFact.PaywallScreenViewed): AnalyticsEvent =
        AnalyticsEvent(
            clientEventId = identity.newId(),
            eventName = AnalyticsEventCatalog.SCREEN_VIEWED.eventName,
            occurredAt = identity.now().toString(),
            anonymousId = identity.anonymousId(),
            userId = fact.userId,
            properties = mapOf(
                "screen_id" to AnalyticsScreen.SUBSCRIPTION.wireValue,
                "screen_name" to AnalyticsScreen.SUBSCRIPTION.displayName,
                "entry" to fact.entry,
                "paywall_reason" to fact.paywallReason,
                "schema_version" to AnalyticsEventCatalog.SCREEN_VIEWED.schemaVersion,
            ).filterValues { value -> value != null },
            context = analyticsContext(AnalyticsContextPolicy.DEFAULT),
        )

    /**
     * Unlike registeredButtonEvent, the caller's properties come after schema_version and can
     * replace it. Nulls are filtered after the merge.
     */
    private fun screenEvent(
        screen: AnalyticsScreen,
        entry: AnalyticsEntry,
        userId: Long?,
        properties: Map<String, Any?> = emptyMap(),
        metadata: AnalyticsFactMetadata = AnalyticsFactMetadata(),
    ): AnalyticsEvent {
        return AnalyticsEvent(
            clientEventId = eventId(metadata),
            eventName = AnalyticsEventCatalog.SCREEN_VIEWED.eventName,
            occurredAt = eventTime(metadata),
            anonymousId = anonymousId(metadata),
            userId = userId,
            properties = buildMap {
                put("screen_id", screen.wireValue)
                put("screen_name", screen.displayName)
                put("entry", entry.wireValue)
                put("schema_version", AnalyticsEventCatalog.SCREEN_VIEWED.schemaVersion)
                putAll(properties)
            }.filterValues { value -> value != null },
            context = analyticsContext(metadata.contextPolicy),
        )
    }

    /**
     * The schema version is found by a linear search of the catalog definitions and falls back to
     * 1 when the name is not listed. This matters for PersonalInsight, whose event name comes from
     * the payload. Properties are passed on unfiltered, so null values are kept.
     */
    private fun customStandardEvent(
        eventName: String,
        userId: Long?,
        properties: Map<String, Any?>,
        metadata: AnalyticsFactMetadata,
    ): AnalyticsEvent = AnalyticsEvent(
        clientEventId = eventId(metadata),
        eventName = eventName,
        eventSchemaVersion = AnalyticsEventCatalog.definitions.firstOrNull { it.eventName == eventName }?.schemaVersion ?: 1,
        occurredAt = eventTime(metadata),
        anonymousId = anonymousId(metadata),
        userId = userId,
        properties = properties,
        context = analyticsContext(metadata.contextPolicy),
    )

    /**
     * A metadata id takes priority, which lets a producer keep a stable id. Otherwise each call
     * mints a new one.
     */
    private fun eventId(metadata: AnalyticsFactMetadata): String =
        metadata.clientEventId ?: identity.newId()

    /**
     * The fallback time is whatever the identity clock's toString produces, so its format follows
     * that type.
     */
    private fun eventTime(metadata: AnalyticsFactMetadata): String =
        metadata.occurredAt ?: identity.now().toString()

    /**
     * Only long-term change requests restrict context to the client version. Every other request
     * uses default metadata with device details included.
     */
    private fun analyticsMetadata(request: TypedAnalyticsButtonRequest): AnalyticsFactMetadata =
        when (request) {
            is LongTermChangeAnalyticsRequest -> AnalyticsFactMetadata(
                contextPolicy = AnalyticsContextPolicy.CLIENT_VERSION_ONLY,
            )
            else -> AnalyticsFactMetadata()
        }

    /**
     * Under REDACTED, the real anonymous id is never read, and a constant marker replaces it.
     */
    private fun anonymousId(metadata: AnalyticsFactMetadata): String =
        when (metadata.identityPolicy) {
            AnalyticsIdentityPolicy.CURRENT -> identity.anonymousId()
            AnalyticsIdentityPolicy.REDACTED -> REDACTED_ANALYTICS_IDENTITY
        }

    /**
     * Platform, app version and app build are present under every policy.
     */
    private fun analyticsContext(policy: AnalyticsContextPolicy): Map<String, Any?> = buildMap {
        put("platform", "android")
        put("app_version", identity.release.appVersion)
        put("app_build", identity.release.appBuild)
        // Device details are only attached under the default context policy.
        if (policy == AnalyticsContextPolicy.DEFAULT) {
            put("device_model", identity.deviceModel())
            put("os_version", identity.osVersion())
        }
    }

    companion object {
        private const val TAG = "AnalyticsRecorder"
        private const val REDACTED_ANALYTICS_IDENTITY = "privacy_redacted"

        /**
         * This is the default capture switch, so capture is on unless the constructor is given
         * another function.
         */
        private fun isCaptureAlwaysEnabled(): Boolean = true

        /**
         * Only the message is logged, not the stack trace, so a failure whose message is null
         * shows up as "null".
         */
        private fun reportRecorderFailure(error: Throwable) {
            Log.w(TAG, "Analytics recorder failure: ${error.message}")
        }
    }
}
