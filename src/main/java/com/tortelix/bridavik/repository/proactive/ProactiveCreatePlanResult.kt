/*
 * Closed set of outcomes for creating a reminder plan; because the interface is sealed, a `when`
 * with no else branch must handle every case.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveCreatePlanResult {
    /**
     * This is the only outcome that carries data: the created plan and the idempotentReplay flag.
     */
    data class Success(
        val plan: ProactiveReminderPlan,
        val idempotentReplay: Boolean,
    ) : ProactiveCreatePlanResult

    data object AccountInactive : ProactiveCreatePlanResult
    data object ConsentRequired : ProactiveCreatePlanResult
    data object Invalid : ProactiveCreatePlanResult
    data object Unsupported : ProactiveCreatePlanResult
    data object Conflict : ProactiveCreatePlanResult
    data object Failure : ProactiveCreatePlanResult
}
