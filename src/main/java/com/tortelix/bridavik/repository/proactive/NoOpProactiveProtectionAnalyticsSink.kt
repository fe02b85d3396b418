/*
 * Implements the analytics sink as a singleton whose every callback returns Unit without using its
 * arguments, so proactive-protection events are dropped wherever this object is supplied.
 */
package com.tortelix.bridavik.repository.proactive

object NoOpProactiveProtectionAnalyticsSink : ProactiveProtectionAnalyticsSink {
    override fun actionChanged(
        userId: String,
        instanceId: String,
        decisionInstanceId: String,
        actionAttemptId: String,
        actionKey: String,
        stage: String,
        occurredAt: Long
    ) = Unit

    override fun instanceOpened(
        userId: String,
        instance: ProactiveReminderInstance,
        source: ProactiveMomentOpenSource
    ) = Unit

    override fun invitationDenied(userId: String, riskWindowId: String, occurredAt: Long) = Unit

    override fun outcomeChanged(
        userId: String,
        prompt: ProactiveOutcomePrompt,
        outcome: ProactiveActionOutcome,
        updated: Boolean
    ) = Unit

    override fun planControlChanged(userId: String, plan: ProactiveReminderPlan, action: String) = Unit

    /**
     * Snapshot publishes are discarded as well, so nothing receives snapshots through this sink.
     */
    override fun publishSnapshot(userId: String, snapshot: ProactiveProtectionSnapshot) = Unit
}
