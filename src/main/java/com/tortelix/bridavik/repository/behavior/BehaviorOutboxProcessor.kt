/*
 * Drains a per-user outbox of behavior uploads one row at a time. processNext optionally takes a
 * write permit, leases the next due row, and sends it through the transport that matches its
 * operation. It then asks the delivery policy for a finish plan and writes that plan back under
 * the same lease owner. A diagnostic is recorded before and after each send. Accepted completion
 * submissions also mark their fact as server-received in the same transaction as the lease update.
 */
package com.tortelix.bridavik.repository.behavior

import androidx.room.withTransaction
import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.entities.BehaviorOutbox
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import com.google.gson.JsonParser
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

@Singleton
class BehaviorOutboxProcessor @Inject constructor(
    private val database: BridavikDatabase,
    private val transport: BehaviorSubmissionTransport,
    private val deletionTransport: BehaviorRelapseDeletionTransport,
    private val completionTransport: BehaviorCompletionTransport = NetworkFailureCompletionTransport,
    private val syncRepository: SyncRepository? = null,
    private val diagnostics: BehaviorMigrationDiagnostics = NoOpBehaviorMigrationDiagnostics
) {
    suspend fun processNext(
        userId: String,
        leaseOwner: String,
        now: Long
    ): BehaviorProcessResult {
        // With a sync repository the work runs inside its write permit; the elvis runs it
        // unguarded when no repository is injected or the permit call yields null.
        return syncRepository?.withWritePermit(userId) {
            processNextWithWritePermit(userId, leaseOwner, now)
        } ?: processNextWithWritePermit(userId, leaseOwner, now)
    }

    private suspend fun processNextWithWritePermit(
        userId: String,
        leaseOwner: String,
        now: Long
    ): BehaviorProcessResult {
        val dao = database.behaviorOutboxDao()
        // The lease expires at now plus 120,000 ms, e.g. now=1,000 gives 121,000; with no leasable
        // row, a positive pending count yields Deferred rather than Empty.
        val outbox = dao.leaseNext(userId, leaseOwner, now, now + LEASE_MILLIS)
            ?: return if (dao.countPendingUploadByUser(userId) > 0) {
                BehaviorProcessResult.Deferred
            } else {
                BehaviorProcessResult.Empty
            }

        recordDelivery(outbox, "attempt", now)
        val result = deliver(outbox, leaseOwner, now)
        // The policy sees the row's stored attempt count and the result strings accepted for its
        // operation, and its Finish plan is what closes the lease.
        val plan = when (
            val decided = BehaviorOutboxDeliveryPolicy.decide(
                requestId = outbox.requestId,
                attempt = outbox.attemptCount,
                outcome = result,
                acceptedResults = outbox.operation.acceptedResults(),
                nowMillis = now
            )
        ) {
            is BehaviorOutboxDeliveryPlan.Finish -> decided
        }
        // Only an Accepted result carries a completion receipt; any other outcome passes null, so
        // finish skips the completion-fact update.
        val acceptedCompletion = result as? BehaviorTransportResult.Accepted
        finish(outbox, leaseOwner, plan, acceptedCompletion?.completionReceipt)
        val finalResult = plan.result
        recordDelivery(outbox, diagnosticResult(result, finalResult), now)
        return finalResult
    }

    private suspend fun recordDelivery(
        outbox: BehaviorOutbox,
        phase: String,
        now: Long
    ) {
        val dao = database.behaviorOutboxDao()
        val oldestPendingCreatedAt = dao.oldestPendingCreatedAtByUser(outbox.userId)
        diagnostics.record(
            BehaviorMigrationDiagnostic(
                operation = "outbox_delivery",
                result = phase,
                factType = outbox.submissionKind,
                correlationDigest = behaviorCorrelationDigest(outbox.requestId),
                pendingCount = dao.countPendingUploadByUser(outbox.userId),
                oldestPendingAgeMillis = oldestPendingCreatedAt?.let { (now - it).coerceAtLeast(0L) } ?: 0L
            )
        )
    }

    private suspend fun deliver(
        outbox: BehaviorOutbox,
        leaseOwner: String,
        now: Long
    ): BehaviorTransportResult {
        return try {
            when (outbox.operation) {
                "delete_relapse" -> {
                    // A delete row must carry a relapse submission id; requireNotNull throws
                    // otherwise.
                    deletionTransport.delete(outbox.userId, requireNotNull(outbox.relapseSubmissionId))
                }
                "submit_completion" -> {
                    completionTransport.submit(outbox.userId, outbox.payloadJson)
                }
                else -> transport.submit(outbox.userId, outbox.payloadJson)
            }
        } catch (throwable: CancellationException) {
            // Release the lease as a retryable failure even though the caller was cancelled.
            withContext(NonCancellable) {
                // NonCancellable lets this database write complete inside a cancelled coroutine,
                // and nextAttemptAt = now makes the row due again at once.
                finish(
                    outbox = outbox,
                    leaseOwner = leaseOwner,
                    plan = BehaviorOutboxDeliveryPlan.Finish(
                        status = "retryable_failed",
                        httpStatus = null,
                        errorCode = "upload_cancelled",
                        nextAttemptAt = now,
                        acceptedAt = null,
                        result = BehaviorProcessResult.RetryScheduled(outbox.requestId)
                    )
                )
            }
            throw throwable
        }
    }

    private suspend fun finish(
        outbox: BehaviorOutbox,
        leaseOwner: String,
        plan: BehaviorOutboxDeliveryPlan.Finish,
        completionReceipt: BehaviorTransportResult.CompletionReceipt? = null
    ) {
        database.withTransaction {
            // The final argument is acceptedAt when set, otherwise nextAttemptAt; e.g. a retry
            // plan with acceptedAt null and nextAttemptAt 5,000 passes 5,000.
            database.behaviorOutboxDao().finishLease(
                outbox.requestId,
                leaseOwner,
                plan.status,
                plan.httpStatus,
                plan.errorCode,
                plan.nextAttemptAt,
                plan.acceptedAt,
                plan.acceptedAt ?: plan.nextAttemptAt
            )
            if (
                outbox.operation == "submit_completion" &&
                completionReceipt != null
            ) {
                // The fact is updated from the server's fact id, revision and timestamp, inside
                // the transaction, so it commits together with the lease update.
                database.behaviorCompletionFactDao().markServerReceived(
                    outbox.userId,
                    completionReceipt.factId,
                    completionReceipt.revision,
                    completionReceipt.serverReceivedAt
                )
            }
        }
    }

    companion object {
        /**
         * 120,000 ms is two minutes; MAX_BACKOFF_MILLIS below is 6 × 3,600,000 = 21,600,000 ms,
         * six hours.
         */
        private const val LEASE_MILLIS = 120_000L
        const val MAX_BACKOFF_MILLIS = 6 * 60 * 60_000L
        private val ACCEPTED_RESULTS = setOf("accepted", "idempotent_replay")
        private val ACCEPTED_DELETE_RESULTS = setOf("deleted", "already_deleted")

        /**
         * Delete rows count deleted and already_deleted as success; every other operation counts
         * accepted and idempotent_replay.
         */
        private fun String.acceptedResults(): Set<String> {
            return if (this == "delete_relapse") {
                ACCEPTED_DELETE_RESULTS
            } else {
                ACCEPTED_RESULTS
            }
        }
    }
}

internal fun diagnosticResult(
    transportResult: BehaviorTransportResult,
    result: BehaviorProcessResult
): String = when {
    // A 409 is checked first, so it reports conflict whatever plan the policy chose.
    transportResult is BehaviorTransportResult.HttpFailure && transportResult.statusCode == 409 -> "conflict"
    result is BehaviorProcessResult.Accepted -> "accepted"
    result is BehaviorProcessResult.RetryScheduled -> "retry"
    else -> "terminal"
}

/**
 * No stored token yields null instead of a header.
 */
internal fun behaviorAuthorizationFor(preferences: EncryptedUserPreferences, userId: String): String? =
    preferences.getAuthTokenForUser(userId)?.let { token -> "Bearer $token" }

/**
 * A null body or an object without a code field gives null.
 */
internal fun parseBehaviorErrorCode(json: String?): String? =
    // A failed parse yields a failure value, which maps to no code.
    json?.let { runCatching { JsonParser.parseString(it).asJsonObject.get("code")?.asString }.getOrNull() }
