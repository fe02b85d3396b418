/*
 * Sends plan and instance commands for a user and keeps a local projection in step with the
 * server. Each command is checked against the session, queued in the projection store, stamped
 * with an attempt time and sent through the transport. The transport's answer then decides the
 * next step: success or conflict fetches a fresh snapshot to converge the projection, terminal
 * answers close the command with a reason, and transient failures leave it open. The injected
 * mutex serializes the public dispatch entry points.
 */
package com.tortelix.bridavik.repository.proactive

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The mutex comes from the caller, so any code given the same instance shares this lock. Because
 * kotlinx Mutex is not reentrant, code already holding it must call the Locked variant, not
 * commandInstance.
 */
internal class ProactiveProtectionCommandOwner(
    private val transport: ProactiveProtectionTransport,
    private val projectionStore: ProactiveProtectionProjectionStore,
    private val sessionAccess: ProactiveProtectionSessionAccess,
    private val analyticsSink: ProactiveProtectionAnalyticsSink,
    private val mutex: Mutex,
) {
    /**
     * The session check, enqueue, send and projection update all run under one lock hold, so two
     * commands cannot interleave their snapshot replacements.
     */
    suspend fun dispatchPlanCommand(
        userId: String,
        planId: String,
        request: ProactivePlanCommandRequest,
    ): ProactivePlanManagementResult = mutex.withLock {
        // An inactive session fails before anything is queued, so no command record is left
        // behind.
        if (!sessionAccess.active(userId)) return ProactivePlanManagementResult.Failure
        val queued = projectionStore.enqueuePlanCommand(
            userId,
            planId,
            request,
            System.currentTimeMillis(),
        )
        // When the store refuses to queue the command, the transport is never called and the
        // caller gets Conflict.
        if (!queued) return ProactivePlanManagementResult.Conflict
        // Runs while the lock is still held, because sendStoredCommand takes no lock itself.
        sendStoredCommand(userId, StoredProactivePlanCommand(planId, request))
    }

    suspend fun commandInstance(
        userId: String,
        instanceId: String,
        request: ProactiveInstanceCommandRequest,
    ): ProactiveInstanceCommandDispatchResult = mutex.withLock {
        // Acquires the lock and delegates, keeping one instance path for both locked and unlocked
        // callers.
        dispatchInstanceCommandLocked(userId, instanceId, request)
    }

    // Expects the caller to hold the mutex.
    suspend fun dispatchInstanceCommandLocked(
        userId: String,
        instanceId: String,
        request: ProactiveInstanceCommandRequest,
    ): ProactiveInstanceCommandDispatchResult {
        // Mirrors the plan path: an inactive session returns Failure with nothing queued, and a
        // refused enqueue returns Conflict without a network call.
        if (!sessionAccess.active(userId)) return ProactiveInstanceCommandDispatchResult.Failure
        val queued = projectionStore.enqueueInstanceCommand(
            userId,
            instanceId,
            request,
            System.currentTimeMillis(),
        )
        if (!queued) return ProactiveInstanceCommandDispatchResult.Conflict
        return sendStoredInstanceCommand(
            userId,
            StoredProactiveInstanceCommand(instanceId, request),
        )
    }

    /**
     * Takes no lock itself, so it is serialized only when called from a path that already holds
     * the mutex.
     */
    suspend fun sendStoredCommand(
        userId: String,
        command: StoredProactivePlanCommand,
    ): ProactivePlanManagementResult {
        val request = command.request
        val requestId = request.requestId
        // The attempt is stamped before the network call, so it is recorded even if the transport
        // never answers usefully.
        projectionStore.recordAttempt(userId, requestId, System.currentTimeMillis())
        return when (
            val result = transport.commandPlan(
                userId,
                command.planId,
                request,
            )
        ) {
            is ProactivePlanCommandResult.Success -> convergeAcceptedCommand(
                userId,
                command,
                result.plan,
            )
            ProactivePlanCommandResult.Conflict -> convergeConflict(userId, command)
            // Only the plan path maps a consent outcome; each terminal branch closes the command
            // with its own reason.
            ProactivePlanCommandResult.ConsentRequired -> finishTerminal(
                userId,
                requestId,
                "terminal",
                "consent_required",
                ProactivePlanManagementResult.ConsentRequired,
            )
            ProactivePlanCommandResult.Invalid -> finishTerminal(
                userId,
                requestId,
                "terminal",
                "invalid",
                ProactivePlanManagementResult.Failure,
            )
            ProactivePlanCommandResult.Unsupported -> finishTerminal(
                userId,
                requestId,
                "terminal",
                "unsupported",
                ProactivePlanManagementResult.Unsupported,
            )
            // These outcomes call no finish method, so the queued command stays open with just its
            // attempt time recorded.
            ProactivePlanCommandResult.AccountInactive,
            ProactivePlanCommandResult.Failure,
            -> ProactivePlanManagementResult.Failure
        }
    }

    suspend fun sendStoredInstanceCommand(
        userId: String,
        command: StoredProactiveInstanceCommand,
    ): ProactiveInstanceCommandDispatchResult {
        val request = command.request
        val requestId = request.requestId
        // Same attempt stamping as the plan path, done before the transport call.
        projectionStore.recordAttempt(userId, requestId, System.currentTimeMillis())
        return when (
            val result = transport.commandInstance(
                userId,
                command.instanceId,
                request,
            )
        ) {
            is ProactiveInstanceCommandResult.Success -> convergeAcceptedInstanceCommand(
                userId,
                command,
                result.instance,
            )
            // A conflict goes to convergence rather than a plain finish, so the projection can be
            // refreshed from the server.
            ProactiveInstanceCommandResult.Conflict -> convergeInstanceConflict(userId, command)
            ProactiveInstanceCommandResult.Invalid -> finishInstanceTerminal(
                userId,
                requestId,
                "invalid",
                ProactiveInstanceCommandDispatchResult.Failure,
            )
            ProactiveInstanceCommandResult.Unsupported -> finishInstanceTerminal(
                userId,
                requestId,
                "unsupported",
                ProactiveInstanceCommandDispatchResult.Unsupported,
            )
            // As on the plan path, the command stays open here because no finish method is called.
            ProactiveInstanceCommandResult.AccountInactive,
            ProactiveInstanceCommandResult.Failure,
            -> ProactiveInstanceCommandDispatchResult.Failure
        }
    }

    /**
     * Accepts only if a fresh snapshot agrees with the transport's returned plan. If the snapshot
     * fetch fails or the plans differ, it returns Failure and leaves the command unfinished, even
     * though the server reported success.
     */
    private suspend fun convergeAcceptedCommand(
        userId: String,
        command: StoredProactivePlanCommand,
        plan: ProactiveReminderPlan,
    ): ProactivePlanManagementResult {
        val snapshot = (transport.snapshot(userId) as? ProactiveProtectionTransportResult.Success)
            ?.snapshot ?: return ProactivePlanManagementResult.Failure
        // singleOrNull yields null for zero or duplicate matches. Since plan is non-null, that
        // null then fails the equality check below.
        val updatedPlan = snapshot.plans.singleOrNull { it.planId == command.planId }
        // Uses data equality. A snapshot plan with the same id but any field changed by a later
        // write still counts as a mismatch.
        if (updatedPlan != plan) {
            return ProactivePlanManagementResult.Failure
        }
        // Marks the command accepted and swaps in the whole snapshot in one store call.
        projectionStore.finishCommandAndReplace(
            userId = userId,
            requestId = command.request.requestId,
            status = "accepted",
            reason = null,
            snapshot = snapshot,
            updatedAtMs = System.currentTimeMillis(),
        )
        // Analytics run only after the store reflects the accepted state.
        analyticsSink.publishSnapshot(userId, snapshot)
        // The control-change event carries the command's name, lowercased.
        analyticsSink.planControlChanged(userId, updatedPlan, command.request.command.name.lowercase())
        return ProactivePlanManagementResult.Updated(updatedPlan)
    }

    /**
     * Same convergence rule as for plans, matching on instanceId. Only the snapshot is published
     * to analytics, with no control-change event.
     */
    private suspend fun convergeAcceptedInstanceCommand(
        userId: String,
        command: StoredProactiveInstanceCommand,
        instance: ProactiveReminderInstance,
    ): ProactiveInstanceCommandDispatchResult {
        val snapshot = (transport.snapshot(userId) as? ProactiveProtectionTransportResult.Success)
            ?.snapshot ?: return ProactiveInstanceCommandDispatchResult.Failure
        val updatedInstance = snapshot.instances.singleOrNull { it.instanceId == command.instanceId }
        if (updatedInstance != instance) {
            return ProactiveInstanceCommandDispatchResult.Failure
        }
        projectionStore.finishCommandAndReplace(
            userId = userId,
            requestId = command.request.requestId,
            status = "accepted",
            reason = null,
            snapshot = snapshot,
            updatedAtMs = System.currentTimeMillis(),
        )
        analyticsSink.publishSnapshot(userId, snapshot)
        return ProactiveInstanceCommandDispatchResult.Updated(updatedInstance)
    }

    /**
     * Always returns Conflict. When a snapshot can be fetched, it also replaces the projection so
     * the local view matches the server; otherwise it only closes the command.
     */
    private suspend fun convergeInstanceConflict(
        userId: String,
        command: StoredProactiveInstanceCommand,
    ): ProactiveInstanceCommandDispatchResult {
        val snapshot = (transport.snapshot(userId) as? ProactiveProtectionTransportResult.Success)
            ?.snapshot
        if (snapshot == null) {
            projectionStore.finishCommand(
                userId = userId,
                requestId = command.request.requestId,
                status = "conflict",
                reason = "version_conflict",
                updatedAtMs = System.currentTimeMillis(),
            )
        } else {
            projectionStore.finishCommandAndReplace(
                userId = userId,
                requestId = command.request.requestId,
                status = "conflict",
                reason = "version_conflict",
                snapshot = snapshot,
                updatedAtMs = System.currentTimeMillis(),
            )
            // Publishes only the snapshot that was stored, never when the fetch failed.
            analyticsSink.publishSnapshot(userId, snapshot)
        }
        return ProactiveInstanceCommandDispatchResult.Conflict
    }

    /**
     * Plan twin of the instance conflict path, with the same status, reason and snapshot rule.
     */
    private suspend fun convergeConflict(
        userId: String,
        command: StoredProactivePlanCommand,
    ): ProactivePlanManagementResult {
        val snapshot = (transport.snapshot(userId) as? ProactiveProtectionTransportResult.Success)
            ?.snapshot
        if (snapshot == null) {
            projectionStore.finishCommand(
                userId = userId,
                requestId = command.request.requestId,
                status = "conflict",
                reason = "version_conflict",
                updatedAtMs = System.currentTimeMillis(),
            )
        } else {
            projectionStore.finishCommandAndReplace(
                userId = userId,
                requestId = command.request.requestId,
                status = "conflict",
                reason = "version_conflict",
                snapshot = snapshot,
                updatedAtMs = System.currentTimeMillis(),
            )
            analyticsSink.publishSnapshot(userId, snapshot)
        }
        return ProactivePlanManagementResult.Conflict
    }

    /**
     * Status is passed through, although every caller in this class passes "terminal". The given
     * result is returned unchanged after the command is closed.
     */
    private suspend fun finishTerminal(
        userId: String,
        requestId: String,
        status: String,
        reason: String,
        result: ProactivePlanManagementResult,
    ): ProactivePlanManagementResult {
        projectionStore.finishCommand(
            userId = userId,
            requestId = requestId,
            status = status,
            reason = reason,
            updatedAtMs = System.currentTimeMillis(),
        )
        return result
    }

    /**
     * Hard-codes the "terminal" status, so instance callers supply only the reason and the result
     * to return.
     */
    private suspend fun finishInstanceTerminal(
        userId: String,
        requestId: String,
        reason: String,
        result: ProactiveInstanceCommandDispatchResult,
    ): ProactiveInstanceCommandDispatchResult {
        projectionStore.finishCommand(
            userId = userId,
            requestId = requestId,
            status = "terminal",
            reason = reason,
            updatedAtMs = System.currentTimeMillis(),
        )
        return result
    }
}
