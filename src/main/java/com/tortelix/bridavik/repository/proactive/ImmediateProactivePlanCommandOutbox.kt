/*
 * Sends a plan command through the transport right away and maps the command result to a
 * management result. Conflict, ConsentRequired and Unsupported map one to one. A Success triggers
 * a second transport call for a snapshot and becomes Updated only when that snapshot's plan
 * matches the returned one. A failed snapshot, a mismatch, or any other command result gives
 * Failure.
 */
package com.tortelix.bridavik.repository.proactive

internal class ImmediateProactivePlanCommandOutbox(
    private val transport: ProactiveProtectionTransport
) : ProactivePlanCommandOutbox {
    override suspend fun dispatchPlanCommand(
        userId: String,
        planId: String,
        request: ProactivePlanCommandRequest
    ): ProactivePlanManagementResult {
        val result = transport.commandPlan(userId, planId, request)
        return when (result) {
            ProactivePlanCommandResult.Conflict -> {
                ProactivePlanManagementResult.Conflict
            }

            ProactivePlanCommandResult.ConsentRequired -> {
                ProactivePlanManagementResult.ConsentRequired
            }

            ProactivePlanCommandResult.Unsupported -> {
                ProactivePlanManagementResult.Unsupported
            }

            is ProactivePlanCommandResult.Success -> {
                // The command only counts as applied once a fresh snapshot holds exactly the returned plan.
                val snapshot = (transport.snapshot(userId) as? ProactiveProtectionTransportResult.Success)
                    ?.snapshot
                // singleOrNull yields null when no plan or more than one plan has this id, so
                // duplicates fail as well as a missing plan.
                val plan = snapshot?.plans?.singleOrNull { it.planId == result.plan.planId }
                // The whole plan must be equal, so a snapshot still showing an older version of
                // the plan reports Failure even though the command succeeded.
                if (plan == result.plan) ProactivePlanManagementResult.Updated(plan)
                else ProactivePlanManagementResult.Failure
            }

            else -> {
                // Any command result not handled above ends here as a plain Failure.
                ProactivePlanManagementResult.Failure
            }
        }
    }
}
