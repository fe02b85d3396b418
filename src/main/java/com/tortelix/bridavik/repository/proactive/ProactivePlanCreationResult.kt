/*
 * Result of plan creation: either a prepared draft or a created plan, or else a payload-free
 * outcome for consent required, unsupported, conflict or failure.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactivePlanCreationResult {
    data class Prepared(val draft: ProactivePlanDraft) : ProactivePlanCreationResult
    data class Created(val plan: ProactiveReminderPlan) : ProactivePlanCreationResult
    data object ConsentRequired : ProactivePlanCreationResult
    data object Unsupported : ProactivePlanCreationResult
    data object Conflict : ProactivePlanCreationResult
    data object Failure : ProactivePlanCreationResult
}
