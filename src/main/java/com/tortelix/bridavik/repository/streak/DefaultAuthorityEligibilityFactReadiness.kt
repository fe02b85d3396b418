/*
 * Prepares facts for a follow-up by draining the user's behavior outbox in a bounded loop and then
 * reconciling. It stops whenever the session store no longer reports the session as current.
 * prepare calls the outbox processor up to 20 times under one run id and hands off to reconcile as
 * soon as the outbox reports Empty. Otherwise it checks the pending upload count after the loop.
 * Every outcome maps to Ready, Retry or Stop.
 */
package com.tortelix.bridavik.repository.streak

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.behavior.BehaviorProcessResult
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliation
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliationResult
import com.tortelix.bridavik.repository.behavior.BehaviorOutboxProcessor
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 补测打开前的 bounded 同步编排。
 */
@Singleton
class DefaultAuthorityEligibilityFactReadiness @Inject constructor(
    private val database: BridavikDatabase,
    private val processor: BehaviorOutboxProcessor,
    private val reconciliation: BehaviorReconciliation,
    private val sessions: AuthorityEligibilityFollowUpSessionStore
) : AuthorityEligibilityFactReadiness {
    override suspend fun prepare(
        userId: String,
        sessionId: String
    ): FollowUpFactResult {
        // One run id is shared by every processNext call within this prepare call.
        val runId = UUID.randomUUID().toString()
        // At most 20 items are processed per call; the session is rechecked before each one so a
        // replaced session stops work before the next item.
        repeat(MAX_UPLOAD_BATCH_SIZE) {
            if (!sessions.isCurrent(userId, sessionId)) {
                return FollowUpFactResult.Stop.INSTANCE
            }

            return when (
                val result = processor.processNext(userId, runId, System.currentTimeMillis())
            ) {
                is BehaviorProcessResult.Accepted -> {
                    // Null falls through to return@repeat, which continues with the next item
                    // instead of returning.
                    null
                }
                // An empty outbox goes straight to reconciliation, skipping the pending count
                // check below.
                BehaviorProcessResult.Empty -> reconcile(
                    userId = userId,
                    sessionId = sessionId
                )
                BehaviorProcessResult.Deferred,
                is BehaviorProcessResult.RetryScheduled -> FollowUpFactResult.Retry.INSTANCE
                is BehaviorProcessResult.Terminal -> FollowUpFactResult.Stop.INSTANCE
            } ?: return@repeat
        }

        // Reached only after 20 accepted items; if uploads are still pending, the caller is asked
        // to retry rather than reconcile early.
        if (database.behaviorOutboxDao().countPendingUploadByUser(userId) > 0) {
            return FollowUpFactResult.Retry.INSTANCE
        }

        return reconcile(userId = userId, sessionId = sessionId)
    }

    private suspend fun reconcile(
        userId: String,
        sessionId: String
    ): FollowUpFactResult {
        // The session is rechecked here because reconciliation may follow up to 20 processing
        // steps.
        if (!sessions.isCurrent(userId, sessionId)) {
            return FollowUpFactResult.Stop.INSTANCE
        }
        // Only Completed yields Ready; Disabled and terminal failures stop, and retryable failures
        // map to Retry.
        return when (reconciliation.reconcile(userId)) {
            is BehaviorReconciliationResult.Completed -> FollowUpFactResult.Ready.INSTANCE
            BehaviorReconciliationResult.Disabled -> FollowUpFactResult.Stop.INSTANCE
            is BehaviorReconciliationResult.RetryableFailure -> FollowUpFactResult.Retry.INSTANCE
            is BehaviorReconciliationResult.TerminalFailure -> FollowUpFactResult.Stop.INSTANCE
        }
    }

    private companion object {
        const val MAX_UPLOAD_BATCH_SIZE = 20
    }
}
