/*
 * Records a user's reported outcome of a completed proactive action and delivers it to a server
 * through a transport, keeping a local row per attempt. prepare reads the latest proactive
 * completion period, checks its JSON envelope against the caller's source and instance, and
 * returns a prompt carrying any stored outcome and revision. submit takes that prompt, inserts a
 * new pending row one revision higher, and sends it. Both calls first resend the user's pending
 * rows under one mutex, so a row left pending by a failed send is retried on the next call.
 */
package com.tortelix.bridavik.repository.proactive

import com.tortelix.bridavik.database.dao.NextDecisionPeriodDao
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao
import com.tortelix.bridavik.database.entities.ProactiveActionOutcomeEntity
import com.google.gson.JsonParser
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class DefaultProactiveActionOutcomeOwner @Inject constructor(
    private val proactiveDao: ProactiveProtectionDao,
    private val periodDao: NextDecisionPeriodDao,
    private val transport: ProactiveOutcomeTransport,
    private val clock: ProactiveProtectionClock,
) : ProactiveActionOutcomeOwner {
    /**
     * Serializes prepare, submit and their flushes, so two sends from this instance never
     * interleave.
     */
    private val mutex = Mutex()

    override suspend fun prepare(
        userId: String,
        sourceId: String,
        instanceId: String,
    ): ProactiveOutcomePrepareResult = mutex.withLock {
        if (userId.isBlank()) return ProactiveOutcomePrepareResult.Unavailable
        flushLocked(userId)
        val period = periodDao.latestProactiveCompletion(userId, "proactive")
            ?: return ProactiveOutcomePrepareResult.Unavailable
        // Any JSON error, missing field or mismatched scope, instance, source or status makes the
        // block yield null, which returns Unavailable.
        val fact = runCatching {
            val envelope = JsonParser.parseString(period.payloadJson).asJsonObject
            require(envelope["scope"].asString == "proactive")
            require(envelope["expected_instance_id"].asString == instanceId)
            envelope.getAsJsonObject("fact").also { value ->
                require(value["source_id"].asString == sourceId)
                require(value["status"].asString == "completed")
            }
        }.getOrNull() ?: return ProactiveOutcomePrepareResult.Unavailable
        val attemptId = runCatching { fact["action_attempt_id"].asString }.getOrNull()
            ?: return ProactiveOutcomePrepareResult.Unavailable
        val completedAt = runCatching { fact["occurred_at"].asLong }.getOrNull()
            ?: return ProactiveOutcomePrepareResult.Unavailable
        val existing = proactiveDao.latestActionOutcome(userId, attemptId)
        // Expiry only applies when nothing was recorded yet. With completedAt 1_000_000, the
        // window ends at 8_200_000, so at 8_200_001 with no row the result is Expired. If a row
        // exists, the prompt is still returned so the earlier answer can be shown.
        if (clock.nowMillis() > completedAt + OUTCOME_WINDOW_MILLIS && existing == null) {
            return ProactiveOutcomePrepareResult.Expired
        }
        // A stored wire value with no matching enum entry gives a null outcome rather than
        // failing.
        val outcome = existing?.outcome?.let {
            ProactiveActionOutcome.entries.firstOrNull { value -> value.wireValue == it }
        }
        return ProactiveOutcomePrepareResult.Ready(
            ProactiveOutcomePrompt(
                sourceId,
                instanceId,
                attemptId,
                completedAt,
                outcome,
                existing?.revision ?: 0L,
            ),
        )
    }

    override suspend fun submit(
        userId: String,
        prompt: ProactiveOutcomePrompt,
        outcome: ProactiveActionOutcome,
    ): ProactiveOutcomeSubmitResult = mutex.withLock {
        val now = clock.nowMillis()
        // A completedAt later than the current clock is rejected along with one older than the
        // window.
        if (now > prompt.completedAt + OUTCOME_WINDOW_MILLIS || prompt.completedAt > now) {
            return ProactiveOutcomeSubmitResult.Expired
        }
        // Flushing first lets earlier pending rows settle before the latest row is checked.
        flushLocked(userId)
        val existing = proactiveDao.latestActionOutcome(userId, prompt.actionAttemptId)
        // A row still pending after the flush blocks a new report for this attempt.
        if (existing?.status == STATUS_PENDING) return ProactiveOutcomeSubmitResult.Pending
        // The prompt's revision must equal the stored one, so a stale prompt cannot overwrite a
        // newer answer.
        if (existing != null && existing.revision != prompt.currentRevision) {
            return ProactiveOutcomeSubmitResult.Conflict
        }
        // With a stored revision of 2, the new row expects 2 and claims 3. With no row, it expects
        // 0 and claims 1.
        val baseRevision = existing?.revision ?: 0L
        val entity = ProactiveActionOutcomeEntity(
            userId = userId,
            requestId = UUID.randomUUID().toString(),
            instanceId = prompt.instanceId,
            decisionInstanceId = prompt.decisionInstanceId,
            actionAttemptId = prompt.actionAttemptId,
            expectedRevision = baseRevision,
            revision = baseRevision + 1L,
            outcome = outcome.wireValue,
            completedAt = prompt.completedAt,
            reportedAt = now,
            serverReceivedAt = null,
            suggestion = null,
            status = STATUS_PENDING,
            attemptCount = 0,
            createdAt = now,
            updatedAt = now,
        )
        // The row is stored as pending before sending, so a failed send leaves it for flushLocked
        // to retry.
        proactiveDao.insertActionOutcome(entity)
        sendLocked(entity)
    }

    private suspend fun flushLocked(userId: String) {
        // Results of these resends are discarded. Each row's status is updated inside sendLocked.
        proactiveDao.pendingActionOutcomes(userId).forEach { sendLocked(it) }
    }

    private suspend fun sendLocked(entity: ProactiveActionOutcomeEntity): ProactiveOutcomeSubmitResult {
        val sentAt = clock.nowMillis()
        // The attempt is recorded before the transport call, so it is logged even when the call
        // returns no usable result.
        proactiveDao.recordActionOutcomeAttempt(entity.userId, entity.requestId, sentAt)
        return when (val result = transport.submit(entity.userId, entity)) {
            is ProactiveOutcomeTransportResult.Success -> {
                // On success the server's revision, receipt time and suggestion replace the local
                // values.
                proactiveDao.finishActionOutcome(
                    entity.userId,
                    entity.requestId,
                    result.revision,
                    result.serverReceivedAt,
                    result.suggestion,
                    STATUS_ACCEPTED,
                    null,
                    sentAt,
                )
                ProactiveOutcomeSubmitResult.Saved(result.suggestion)
            }
            ProactiveOutcomeTransportResult.Conflict -> {
                proactiveDao.finishActionOutcome(entity.userId, entity.requestId, entity.revision, null, null, STATUS_CONFLICT, "conflict", sentAt)
                ProactiveOutcomeSubmitResult.Conflict
            }
            ProactiveOutcomeTransportResult.Terminal -> {
                proactiveDao.finishActionOutcome(entity.userId, entity.requestId, entity.revision, null, null, STATUS_TERMINAL, "invalid", sentAt)
                ProactiveOutcomeSubmitResult.Unavailable
            }
            // These results leave the row pending, with no finish call, so the next flush sends it
            // again.
            ProactiveOutcomeTransportResult.Retryable,
            ProactiveOutcomeTransportResult.AccountInactive,
            -> ProactiveOutcomeSubmitResult.Pending
        }
    }

    private companion object {
        /**
         * Two hours in milliseconds, 7_200_000.
         */
        const val OUTCOME_WINDOW_MILLIS = 2L * 60L * 60L * 1_000L
        const val STATUS_PENDING = "pending"
        const val STATUS_ACCEPTED = "accepted"
        const val STATUS_CONFLICT = "conflict"
        const val STATUS_TERMINAL = "terminal"
    }
}
