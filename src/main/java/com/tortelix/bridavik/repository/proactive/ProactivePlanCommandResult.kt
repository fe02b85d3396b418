/*
 * Models a plan command's outcome as a closed set: one success carrying the resulting plan, and
 * six singleton cases for rejection or failure, none carrying data.
 */
package com.tortelix.bridavik.repository.proactive

/**
 * 计划命令结果。
 */
sealed interface ProactivePlanCommandResult {
    /**
     * The only case that holds data; when branches over this sealed interface must also handle the
     * six objects below.
     */
    data class Success(
        val plan: ProactiveReminderPlan,
        val idempotentReplay: Boolean,
    ) : ProactivePlanCommandResult

    data object Conflict : ProactivePlanCommandResult
    data object Invalid : ProactivePlanCommandResult
    data object Unsupported : ProactivePlanCommandResult
    data object ConsentRequired : ProactivePlanCommandResult
    data object AccountInactive : ProactivePlanCommandResult
    data object Failure : ProactivePlanCommandResult
}
