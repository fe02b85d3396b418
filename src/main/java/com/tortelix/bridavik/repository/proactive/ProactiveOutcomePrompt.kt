/*
 * Holds the identifiers, completion time, and any current outcome with its revision for one action
 * attempt.
 */
package com.tortelix.bridavik.repository.proactive

data class ProactiveOutcomePrompt(
    val instanceId: String,
    val decisionInstanceId: String,
    val actionAttemptId: String,
    val completedAt: Long,
    val currentOutcome: ProactiveActionOutcome?,
    val currentRevision: Long,
)
