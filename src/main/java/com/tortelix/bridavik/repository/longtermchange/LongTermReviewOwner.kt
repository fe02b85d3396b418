/*
 * Keeps one user's long-term review for each period as three stored records: the canonical review
 * from the server, a local draft tied to a canonical revision, and at most one outbox entry
 * waiting to be sent. Edits write the draft, submit freezes it into an outbox entry, and deliver
 * sends that entry and settles the outcome against the stored state. stateMutex guards every DAO
 * access and the epoch map, and it is released during network calls. deliveryMutex keeps
 * submissions and retries one at a time. A logout raises the user's epoch, and any network result
 * that started under the old epoch is dropped.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.database.dao.LongTermReviewDao
import com.tortelix.bridavik.database.entities.LongTermReviewDraftEntity
import com.tortelix.bridavik.database.entities.LongTermReviewOutboxEntity
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

@Singleton
class LongTermReviewOwner(
    private val dao: LongTermReviewDao,
    private val transport: LongTermReviewTransport,
    private val requestId: () -> String = { UUID.randomUUID().toString() },
    private val nowMs: () -> Long = { System.currentTimeMillis() }
) : LongTermReviewCoordinator {
    // Neither mutex is reentrant, so code that already holds this lock must not call epoch() or
    // any other method that takes it again.
    private val stateMutex = Mutex()
    // Always taken before stateMutex and held across the network call, so two deliveries never run
    // at the same time.
    private val deliveryMutex = Mutex()
    // Only read or written under stateMutex, because the map is not synchronised. A missing key
    // counts as epoch 0.
    private val accountEpochs = mutableMapOf<String, Long>()

    // Uses random UUID request ids and the system clock. The primary constructor lets tests supply
    // fixed ones.
    @Inject
    constructor(dao: LongTermReviewDao, transport: LongTermReviewTransport) : this(
        dao,
        transport,
        { UUID.randomUUID().toString() },
        { System.currentTimeMillis() }
    )

    // Returns null when there is no canonical review, even if a draft exists. pending is the
    // request id of the in-flight outbox entry, if there is one.
    override suspend fun state(userId: String, periodId: String): LongTermReviewState? = stateMutex.withLock {
        val canonical = dao.canonical(userId, periodId)?.toModel() ?: return null
        val draft = dao.draft(userId, periodId)?.toModel()
        val pending = dao.outboxForPeriod(userId, periodId)?.requestId
        LongTermReviewState(canonical, draft, pending)
    }

    // Both require checks throw IllegalArgumentException before the lock is taken, so invalid
    // input never reaches the DAO.
    suspend fun acceptRemote(userId: String, canonical: ReviewCanonical) {
        require(userId.isNotBlank())
        require(canonical.valid())
        stateMutex.withLock {
        val current = dao.canonical(userId, canonical.period.periodId)?.toModel()
        // canReplace decides whether an older stored review may be overwritten, so a stale server
        // copy cannot replace a newer one.
        if (current == null || canonical.canReplace(current)) {
            dao.upsertCanonical(canonical.toEntity(userId))
        }
    }
    }

    suspend fun confirmLogout(userId: String) {
        stateMutex.withLock {
        // The epoch is raised before the data is cleared, so a deliver or refresh that is still in
        // flight sees the mismatch and writes nothing for the cleared account.
        accountEpochs[userId] = (accountEpochs[userId] ?: 0L) + 1L
        dao.clearAccount(userId)
        }
    }

    override suspend fun editDraft(
        userId: String,
        periodId: String,
        coverage: ReviewCoverage,
        progress: ReviewGoalProgress?,
        confirmation: ReviewInsightConfirmation?,
        checkpoint: ReviewInsightCheckpoint?,
        answers: List<ReviewRecoveryAnswer>
    ): Boolean = stateMutex.withLock {
        if (userId.isBlank()) return@withLock false
        // A draft cannot be edited while its submission is pending, because the outbox entry
        // already holds a frozen copy.
        if (dao.outboxForPeriod(userId, periodId) != null) return@withLock false
        val canonical = dao.canonical(userId, periodId) ?: return@withLock false
        // Every edit sets baseRevision to the current canonical revision. The recovery answers
        // keep their own expectedRevision values, which only rebaseWholeDraftForResubmit changes.
        dao.upsertDraft(
            LongTermReviewDraftEntity(
                userId = userId,
                periodId = periodId,
                baseRevision = canonical.revision,
                coverage = coverage.wireValue,
                goalProgress = progress?.wireValue,
                updatedAt = nowMs(),
                insightConfirmation = confirmation?.wireValue,
                insightCheckpointId = checkpoint?.checkpointId,
                insightCheckpointRevision = checkpoint?.revision,
                recoveryAnswersJson = answers.encodeRecoveryAnswers()
            )
        )
        true
    }

    suspend fun prepareLogout(userId: String, timeoutMs: Long): ReviewLogoutResult {
        require(timeoutMs > 0L)
        // If the retries run past timeoutMs, they are abandoned and the remaining pending count
        // is reported.
        withTimeoutOrNull(timeoutMs) {
            retryPending(userId)
        }
        // Only counts what is still pending. Clearing is left to confirmLogout, so the caller can
        // ask the user first.
        return stateMutex.withLock {
            val pending = dao.pendingOutbox(userId).size
            if (pending == 0) ReviewLogoutResult.Ready else ReviewLogoutResult.ConfirmationRequired(pending)
        }
    }

    // Needed after a conflict: createOutbox rejects a draft whose baseRevision is stale (for
    // example 3 against canonical 5), and this moves it up to 5.
    override suspend fun rebaseWholeDraftForResubmit(userId: String, periodId: String): Boolean = stateMutex.withLock {
        if (dao.outboxForPeriod(userId, periodId) != null) return@withLock false
        val canonical = dao.canonical(userId, periodId)?.toModel() ?: return@withLock false
        val draft = dao.draft(userId, periodId) ?: return@withLock false
        val answers = draft.recoveryAnswersJson.decodeRecoveryAnswers() ?: return@withLock false
        // An answer gets the factRevision of the single canonical answer for the same episode. If
        // there are no matches, or more than one, the answer stays as it is.
        val rebased = answers.map { answer ->
            canonical.recoveryAnswers
                .singleOrNull { it.episode == answer.episode }
                ?.let { authoritative -> answer.copy(expectedRevision = authoritative.factRevision) }
                ?: answer
        }
        dao.upsertDraft(
            draft.copy(
                baseRevision = canonical.revision,
                updatedAt = nowMs(),
                recoveryAnswersJson = rebased.encodeRecoveryAnswers()
            )
        )
        true
    }

    override suspend fun refreshPrevious(userId: String, timezone: String): ReviewReadResult {
        if (userId.isBlank() || timezone.isBlank()) return ReviewReadResult.Unsupported
        // The epoch is captured before the network call so the result can be checked against
        // logouts that happen during it.
        val startEpoch = epoch(userId)
        val result = try {
            transport.readPrevious(userId, timezone)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            ReviewReadResult.Retryable
        }
        return stateMutex.withLock {
            // A non-local return out of withLock still releases the lock.
            if (startEpoch != (accountEpochs[userId] ?: 0L)) return ReviewReadResult.AccountInactive
            if (result is ReviewReadResult.Available) {
                // A server review that fails validation throws here instead of being stored.
                require(result.review.valid())
                val current = dao.canonical(userId, result.review.period.periodId)?.toModel()
                if (current == null || result.review.canReplace(current)) {
                    dao.upsertCanonical(result.review.toEntity(userId))
                }
            }
            result
        }
    }

    // Shorter overload that passes null for the insight confirmation.
    suspend fun editDraft(
        userId: String,
        periodId: String,
        coverage: ReviewCoverage,
        progress: ReviewGoalProgress?
    ): Boolean = editDraft(userId, periodId, coverage, progress, null)

    override suspend fun submit(userId: String, periodId: String): ReviewSubmitResult = deliveryMutex.withLock {
        val entity = stateMutex.withLock {
            // An existing outbox entry is reused, so a repeated submit sends the same request id
            // instead of creating a second request.
            dao.outboxForPeriod(userId, periodId) ?: createOutbox(userId, periodId)
        } ?: return ReviewSubmitResult.MissingDraft
        deliver(entity)
    }

    // Entries are delivered in the order the DAO returns them, each waiting for the one before it.
    override suspend fun retryPending(userId: String): List<ReviewSubmitResult> = deliveryMutex.withLock {
        dao.pendingOutbox(userId).map { outbox -> deliver(outbox) }
    }

    // Called while stateMutex is held. Returns null when the canonical review or the draft is
    // missing, or when the draft's base revision is stale. submit reports all of these cases as
    // MissingDraft.
    private suspend fun createOutbox(userId: String, periodId: String): LongTermReviewOutboxEntity? {
        val canonical = dao.canonical(userId, periodId) ?: return null
        val draft = dao.draft(userId, periodId) ?: return null
        if (draft.baseRevision != canonical.revision) return null
        return LongTermReviewOutboxEntity(
            userId = userId,
            requestId = requestId(),
            periodId = periodId,
            expectedRevision = draft.baseRevision,
            timezone = canonical.timezone,
            coverage = draft.coverage,
            goalProgress = draft.goalProgress,
            attemptCount = 0,
            createdAt = nowMs(),
            updatedAt = nowMs(),
            insightConfirmation = draft.insightConfirmation,
            insightCheckpointId = draft.insightCheckpointId,
            insightCheckpointRevision = draft.insightCheckpointRevision,
            recoveryAnswersJson = draft.recoveryAnswersJson
        ).also { dao.insertReviewOutbox(it) }
    }

    private suspend fun deliver(outbox: LongTermReviewOutboxEntity): ReviewSubmitResult {
        // An entry that cannot be turned into a command stays pending, and no attempt is recorded
        // for it.
        val command = outbox.toCommand() ?: return ReviewSubmitResult.Retryable
        val startEpoch = epoch(outbox.userId)
        // The attempt is recorded before sending, so it counts even if the call throws.
        stateMutex.withLock { dao.recordAttempt(outbox.userId, outbox.requestId, nowMs()) }
        val result = try {
            transport.command(outbox.userId, command)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            ReviewCommandResult.Retryable
        }
        return stateMutex.withLock {
            // After a logout the result is not settled and no state is changed.
            if (startEpoch != (accountEpochs[outbox.userId] ?: 0L)) {
                return ReviewSubmitResult.AccountInactive
            }
            settle(outbox, result)
        }
    }

    // Bumped on logout, so results that arrive for an older session are discarded.
    private suspend fun epoch(userId: String): Long = stateMutex.withLock { accountEpochs[userId] ?: 0L }

    // Runs with stateMutex already held, so it must not call anything that takes that lock.
    private suspend fun settle(
        outbox: LongTermReviewOutboxEntity,
        result: ReviewCommandResult
    ): ReviewSubmitResult {
        return when (result) {
            is ReviewCommandResult.Accepted -> {
                // A response that does not match the outbox entry is treated as Retryable, and the
                // entry is kept for another attempt.
                if (!result.review.matchesAccepted(outbox)) return ReviewSubmitResult.Retryable
                dao.accept(result.review.toEntity(outbox.userId), outbox.requestId, true)
                ReviewSubmitResult.Accepted(result.review, false)
            }

            is ReviewCommandResult.Replayed -> {
                if (!result.review.matchesAccepted(outbox)) return ReviewSubmitResult.Retryable
                dao.accept(result.review.toEntity(outbox.userId), outbox.requestId, true)
                // The second argument marks a replay: the same request had already been accepted.
                ReviewSubmitResult.Accepted(result.review, true)
            }

            is ReviewCommandResult.Conflict -> {
                if (!result.review.matchesConflict(outbox)) return ReviewSubmitResult.Retryable
                dao.settleConflict(result.review.toEntity(outbox.userId), outbox.requestId)
                ReviewSubmitResult.Conflict(result.review)
            }

            // The three terminal outcomes discard the outbox entry. Retryable and AccountInactive
            // leave it pending for retryPending.
            ReviewCommandResult.Invalid -> terminal(outbox, ReviewSubmitResult.Invalid)
            ReviewCommandResult.Ineligible -> terminal(outbox, ReviewSubmitResult.Ineligible)
            ReviewCommandResult.Gone -> terminal(outbox, ReviewSubmitResult.Gone)
            ReviewCommandResult.Retryable -> ReviewSubmitResult.Retryable
            ReviewCommandResult.AccountInactive -> ReviewSubmitResult.AccountInactive
        }
    }

    // Removes the outbox entry for the period and request id, then passes the given result through
    // unchanged.
    private suspend fun terminal(
        outbox: LongTermReviewOutboxEntity,
        result: ReviewSubmitResult
    ): ReviewSubmitResult {
        dao.discardTerminal(outbox.userId, outbox.periodId, outbox.requestId)
        return result
    }
}
