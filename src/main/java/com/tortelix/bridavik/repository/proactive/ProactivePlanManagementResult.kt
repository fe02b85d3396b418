package com.tortelix.bridavik.repository.proactive

/**
 * Result of a management command: the updated plan, or else a payload-free outcome for consent
 * required, unsupported, conflict or failure.
 */
sealed interface ProactivePlanManagementResult {
    data class Updated(val plan: ProactiveReminderPlan) : ProactivePlanManagementResult
    data object ConsentRequired : ProactivePlanManagementResult
    data object Unsupported : ProactivePlanManagementResult
    data object Conflict : ProactivePlanManagementResult
    data object Failure : ProactivePlanManagementResult
}
