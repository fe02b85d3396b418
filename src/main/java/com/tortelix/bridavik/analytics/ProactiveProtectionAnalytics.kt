/*
 * Turns proactive-protection events from the repository layer into ProactiveProtectionStageReached
 * facts for an AnalyticsRecorder. Each override handles either a whole snapshot or one open,
 * action, outcome or control change, and each feeds the private publish helper. That helper fills
 * the payload, parses the user id and derives a deterministic client event id from stage key,
 * entity id and revision. Because the id ignores every other field, repeated calls for an
 * unchanged entity at the same stage produce identical ids. Any exception thrown while building or
 * recording a fact is swallowed.
 */
package com.tortelix.bridavik.analytics

import com.tortelix.bridavik.repository.proactive.ProactiveActionOutcome
import com.tortelix.bridavik.repository.proactive.ProactiveMomentOpenSource
import com.tortelix.bridavik.repository.proactive.ProactiveOutcomePrompt
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionAnalyticsSink
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionSnapshot
import com.tortelix.bridavik.repository.proactive.ProactiveReminderInstance
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The class holds no state beyond the recorder, so one shared instance serves every caller.
 */
@Singleton
class ProactiveProtectionAnalytics @Inject constructor(
    private val recorder: AnalyticsRecorder,
) : ProactiveProtectionAnalyticsSink {
    /**
     * Every caller must supply stage, scope, label, entity id and revision, while the correlation
     * ids default to null so each caller sets only the ones that fit its entity. A non-numeric
     * userId such as "abc" becomes null through toLongOrNull rather than failing.
     */
    private fun publish(
        userId: String,
        stage: ProactiveAnalyticsStage,
        scope: ProactiveAnalyticsScope,
        label: String,
        entityId: String,
        revision: Long,
        riskWindowId: String? = null,
        planId: String? = null,
        instanceId: String? = null,
        decisionInstanceId: String? = null,
        actionAttemptId: String? = null,
        actionKey: String? = null,
        suppressedReason: String? = null,
        outcome: String? = null,
        syncState: ProactiveSyncState? = null,
        openSource: String? = null,
        controlAction: ProactiveControlAction? = null,
    ) {
        // The Result is discarded, so a failure while building the fact, hashing the id or
        // recording is silent and the caller continues.
        runCatching {
            // The event id is built from stage.stage.key, not from the label, so the same entity
            // and revision at two different stages get distinct ids.
            recorder.record(
                AnalyticsFact.ProactiveProtectionStageReached(
                    ProactiveProtectionAnalyticsPayload(
                        analyticsStage = stage,
                        scope = scope,
                        stageValue = label,
                        flowInstanceId = entityId,
                        identityVersion = revision,
                        userId = userId.toLongOrNull(),
                        riskWindowId = riskWindowId,
                        planId = planId,
                        instanceId = instanceId,
                        decisionInstanceId = decisionInstanceId,
                        actionAttemptId = actionAttemptId,
                        actionKey = actionKey,
                        suppressReason = suppressedReason,
                        outcome = outcome,
                        syncState = syncState,
                        openSource = openSource,
                        controlAction = controlAction,
                        metadata = AnalyticsFactMetadata(
                            clientEventId = stableEventId(stage.stage.key, entityId, revision),
                            contextPolicy = AnalyticsContextPolicy.CLIENT_VERSION_ONLY,
                        ),
                    ),
                ),
            )
        }
    }

    /**
     * Publishes facts for risk windows, then plans, then instances, with no deduplication here.
     * Republishing an unchanged snapshot therefore repeats the same events with the same ids.
     */
    override fun publishSnapshot(userId: String, snapshot: ProactiveProtectionSnapshot) {
        // Every window reports its status at the ELIGIBLE stage whatever that status is, and
        // Locale.ROOT keeps the lowercase label independent of the device locale.
        snapshot.riskWindows.forEach { window ->
            publish(
                userId = userId,
                stage = ProactiveAnalyticsStage.ELIGIBLE,
                scope = ProactiveAnalyticsScope.ELIGIBILITY,
                label = window.status.name.lowercase(java.util.Locale.ROOT),
                entityId = window.riskWindowId,
                revision = window.revision,
                riskWindowId = window.riskWindowId,
            )
            // This compares the enum constant's name as text. A window in that status also gets an
            // invitation fact, which shares its entity and revision but has a different stage key
            // and therefore a different id.
            if (window.status.name == "ELIGIBLE") {
                publish(
                    userId = userId,
                    stage = ProactiveAnalyticsStage.INVITATION_AVAILABLE,
                    scope = ProactiveAnalyticsScope.INVITATION,
                    label = "available",
                    entityId = window.riskWindowId,
                    revision = window.revision,
                    riskWindowId = window.riskWindowId,
                )
            }
        }
        snapshot.plans.forEach { plan ->
            if (plan.revision == 1L && plan.version == 1L) {
                // This fact is sent only when revision and version are both 1, so later snapshots
                // of the same plan skip it. The event id uses version, not revision.
                publish(
                    userId = userId,
                    stage = ProactiveAnalyticsStage.PLAN_ACTIVATED,
                    scope = ProactiveAnalyticsScope.ACTIVATION,
                    label = "activated",
                    entityId = plan.planId,
                    revision = plan.version,
                    planId = plan.planId,
                    actionKey = plan.actionKey,
                )
            }
            // Every plan also reports its status. The id depends on plan id and version, not on
            // the status itself.
            publish(
                userId = userId,
                stage = ProactiveAnalyticsStage.PLAN_STATE,
                scope = ProactiveAnalyticsScope.PLAN,
                label = plan.status.name.lowercase(java.util.Locale.ROOT),
                entityId = plan.planId,
                revision = plan.version,
                planId = plan.planId,
                actionKey = plan.actionKey,
            )
        }
        // Instances carry the widest correlation set, including decision instance, action key and
        // any suppression reason, with version as the revision.
        snapshot.instances.forEach { instance ->
            publish(
                userId = userId,
                stage = ProactiveAnalyticsStage.INSTANCE_STATE,
                scope = ProactiveAnalyticsScope.INSTANCE,
                label = instance.status.name.lowercase(java.util.Locale.ROOT),
                entityId = instance.instanceId,
                revision = instance.version,
                planId = instance.planId,
                instanceId = instance.instanceId,
                decisionInstanceId = instance.decisionInstanceId,
                actionKey = instance.actionKey,
                suppressedReason = instance.suppressedReason,
            )
        }
    }

    /**
     * A denial is keyed on the risk window rather than a plan. planControlChanged drops DENY, so
     * this is the only path in this class that reports it.
     */
    override fun invitationDenied(userId: String, riskWindowId: String, revision: Long) {
        publish(
            userId,
            ProactiveAnalyticsStage.PLAN_CONTROL,
            ProactiveAnalyticsScope.CONTROL,
            "confirmed",
            riskWindowId,
            revision,
            riskWindowId = riskWindowId,
            controlAction = ProactiveControlAction.DENY,
        )
    }

    /**
     * openSource is not part of the event id, so opening the same instance version from two
     * different sources yields the same id.
     */
    override fun instanceOpened(
        userId: String,
        instance: ProactiveReminderInstance,
        source: ProactiveMomentOpenSource,
    ) {
        publish(
            userId,
            ProactiveAnalyticsStage.INSTANCE_OPENED,
            ProactiveAnalyticsScope.OPEN,
            "opened",
            instance.instanceId,
            instance.version,
            instanceId = instance.instanceId,
            decisionInstanceId = instance.decisionInstanceId,
            openSource = source.wireValue,
        )
    }

    /**
     * The caller's stage string is used both to choose the analytics stage and as the label.
     */
    override fun actionChanged(
        userId: String,
        instanceId: String,
        decisionInstanceId: String,
        actionAttemptId: String,
        actionKey: String,
        stage: String,
        revision: Long,
    ) {
        // Only the exact values "started" and "completed" are reported, and anything else returns
        // without publishing.
        val analyticsStage = when (stage) {
            "started" -> ProactiveAnalyticsStage.ACTION_STARTED
            "completed" -> ProactiveAnalyticsStage.ACTION_COMPLETED
            else -> return
        }
        // The entity is the instance, so the id varies by instance, revision and stage but not by
        // actionAttemptId.
        publish(
            userId,
            analyticsStage,
            ProactiveAnalyticsScope.ACTION,
            stage,
            instanceId,
            revision,
            instanceId = instanceId,
            decisionInstanceId = decisionInstanceId,
            actionAttemptId = actionAttemptId,
            actionKey = actionKey,
        )
    }

    /**
     * syncPending only selects between the PENDING and ACCEPTED sync states.
     */
    override fun outcomeChanged(
        userId: String,
        prompt: ProactiveOutcomePrompt,
        outcome: ProactiveActionOutcome,
        syncPending: Boolean,
    ) {
        // The revision is one past the prompt's: a prompt at revision 4 is recorded as revision 5.
        // Sync state is not in the id, so the pending and accepted reports of one outcome share an
        // id.
        publish(
            userId,
            ProactiveAnalyticsStage.OUTCOME_RECORDED,
            ProactiveAnalyticsScope.OUTCOME,
            "recorded",
            prompt.instanceId,
            prompt.currentRevision + 1L,
            instanceId = prompt.instanceId,
            decisionInstanceId = prompt.decisionInstanceId,
            actionAttemptId = prompt.actionAttemptId,
            outcome = outcome.wireValue,
            syncState = if (syncPending) ProactiveSyncState.PENDING else ProactiveSyncState.ACCEPTED,
        )
    }

    /**
     * action arrives as a wire string, for example "pause", and is resolved to an enum before
     * publishing.
     */
    override fun planControlChanged(
        userId: String,
        plan: ProactiveReminderPlan,
        action: String,
    ) {
        // Unknown actions and denials are not reported as plan controls.
        val controlAction = ProactiveControlAction.fromWireValue(action)
            ?.takeUnless { it == ProactiveControlAction.DENY } ?: return
        // Keyed by plan id and version, so two different controls on the same plan version share
        // an event id, and only the controlAction field tells them apart.
        publish(
            userId,
            ProactiveAnalyticsStage.PLAN_CONTROL,
            ProactiveAnalyticsScope.CONTROL,
            "confirmed",
            plan.planId,
            plan.version,
            planId = plan.planId,
            controlAction = controlAction,
        )
    }

    // Same stage, entity and revision always yield the same event id.
    private fun stableEventId(
        stageKey: String,
        entityId: String,
        revision: Long,
    ): String {
        // The NUL separators keep the fields from running together. Entity "a1" with revision 2
        // and entity "a" with revision 12 therefore give different seeds.
        val seed = "proactive-protection\u0000$stageKey\u0000$entityId\u0000$revision"
        // nameUUIDFromBytes produces an MD5-based version 3 UUID, so the same seed gives the same
        // id on every run and device.
        return java.util.UUID.nameUUIDFromBytes(seed.toByteArray(Charsets.UTF_8)).toString()
    }
}
