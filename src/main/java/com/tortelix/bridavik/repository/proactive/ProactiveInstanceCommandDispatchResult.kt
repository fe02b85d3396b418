/*
 * Outcome of dispatching an instance command: the updated instance on success, or a payload-free
 * conflict, unsupported or failure result.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveInstanceCommandDispatchResult {
    data class Updated(val instance: ProactiveReminderInstance) : ProactiveInstanceCommandDispatchResult

    data object Conflict : ProactiveInstanceCommandDispatchResult

    data object Unsupported : ProactiveInstanceCommandDispatchResult

    data object Failure : ProactiveInstanceCommandDispatchResult
}
