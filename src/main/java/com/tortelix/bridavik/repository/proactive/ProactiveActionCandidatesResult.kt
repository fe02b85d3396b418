/*
 * Models a candidates lookup outcome, where only Success carries data and the other five cases are
 * payload-free singletons.
 */
package com.tortelix.bridavik.repository.proactive

sealed interface ProactiveActionCandidatesResult {
    /**
     * Callers must match this case to reach the candidates value.
     */
    data class Success(
        val value: ProactiveActionCandidates,
    ) : ProactiveActionCandidatesResult

    data object AccountInactive : ProactiveActionCandidatesResult

    data object Conflict : ProactiveActionCandidatesResult

    data object Unsupported : ProactiveActionCandidatesResult

    data object Invalid : ProactiveActionCandidatesResult

    data object Failure : ProactiveActionCandidatesResult
}
