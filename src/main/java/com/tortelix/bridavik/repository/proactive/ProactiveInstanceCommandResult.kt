/*
 * Models every outcome of a command on a proactive reminder instance as a closed set, so a `when`
 * over it must handle each case.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveInstanceCommandResult {
    /**
     * Only Success carries data: the instance and a replay flag. Every other outcome is a
     * singleton with no payload.
     */
    data class Success(
        val instance: ProactiveReminderInstance,
        val idempotentReplay: Boolean
    ) : ProactiveInstanceCommandResult

    data object AccountInactive : ProactiveInstanceCommandResult

    data object Invalid : ProactiveInstanceCommandResult

    data object Conflict : ProactiveInstanceCommandResult

    data object Unsupported : ProactiveInstanceCommandResult

    data object Failure : ProactiveInstanceCommandResult
}
