/*
 * Keeps analytics events in a Room outbox table and one dispatch-state row keyed 'singleton',
 * which holds counters, the next wakeup time, an enqueue generation and flow-gap data. Plain
 * queries select, count and update rows. The open @Transaction methods first re-read a batch and
 * compare it with the copies the caller validated, and only then settle, reschedule or dead-letter
 * it. Every transaction that writes the state row first calls ensureDispatchState, so its
 * single-row UPDATEs can be checked to touch exactly one row. A failed check throws inside the
 * transaction and rolls the step back.
 */
package com.tortelix.bridavik.analytics.delivery

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class AnalyticsDeliveryOutboxDao {
    /**
     * Inserts a default state row when none exists. With IGNORE an existing row stays untouched,
     * so accumulated counters survive the call that precedes every state write.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun ensureDispatchState(
        state: AnalyticsDeliveryDispatchStateEntity,
    ): Long

    /**
     * Matches rows by primary key. Callers compare the returned count with the list size, so a row
     * deleted in the meantime makes the surrounding transaction throw.
     */
    @Update
    abstract suspend fun updateRows(events: List<AnalyticsDeliveryOutboxEntity>): Int

    // A conflicting insert is ignored and reported as -1.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertEvent(event: AnalyticsDeliveryOutboxEntity): Long

    /**
     * Bumped once per successful insert, so a caller that saw the queue empty at generation g can
     * later tell whether events arrived since.
     */
    @Query("UPDATE analytics_delivery_dispatch_state SET enqueueGeneration = enqueueGeneration + 1 WHERE id = 'singleton'")
    abstract suspend fun advanceGeneration(): Int

    /**
     * Clears the wakeup only while the generation still equals the one the caller read. It returns
     * 0 when an insert advanced the generation, and the wakeup then stays set.
     */
    @Query("UPDATE analytics_delivery_dispatch_state SET nextWakeupAt = NULL WHERE id = 'singleton' AND enqueueGeneration = :generation")
    abstract suspend fun markEmpty(generation: Long): Int

    @Query("UPDATE analytics_delivery_dispatch_state SET nextWakeupAt = :nextWakeupAt WHERE id = 'singleton'")
    abstract suspend fun setNextWakeupAt(nextWakeupAt: Long?): Int

    @Query("UPDATE analytics_delivery_dispatch_state SET policyVersion = :policyVersion WHERE id = 'singleton'")
    abstract suspend fun setPolicyVersion(policyVersion: Long): Int

    @Query("UPDATE analytics_delivery_dispatch_state SET flowGapCount = :count WHERE id = 'singleton'")
    abstract suspend fun setFlowGapCount(count: Long): Int

    /**
     * Example: critical 2 and standard 3 add 5 to the total and 2 to the critical column. The same
     * total-plus-critical split holds for the receipt and eviction counters below.
     */
    @Query("UPDATE analytics_delivery_dispatch_state SET totalExpiredDrops = totalExpiredDrops + :critical + :standard, criticalExpiredDrops = criticalExpiredDrops + :critical WHERE id = 'singleton'")
    abstract suspend fun addExpiredCounts(critical: Int, standard: Int): Int

    /**
     * Both this query and addUnsuccessfulReceiptCounts add to totalDroppedReceipts.
     */
    @Query("UPDATE analytics_delivery_dispatch_state SET totalDroppedReceipts = totalDroppedReceipts + :count WHERE id = 'singleton'")
    abstract suspend fun addDroppedReceiptCount(count: Int): Int

    @Query(
        """
        UPDATE analytics_delivery_dispatch_state SET
            totalAcceptedReceipts = totalAcceptedReceipts + :acceptedCritical + :acceptedStandard,
            criticalAcceptedReceipts = criticalAcceptedReceipts + :acceptedCritical,
            totalDedupedReceipts = totalDedupedReceipts + :dedupedCritical + :dedupedStandard,
            criticalDedupedReceipts = criticalDedupedReceipts + :dedupedCritical,
            lastSuccessfulReceiptAt = :receiptAt
        WHERE id = 'singleton'
        """,
    )
    abstract suspend fun addSuccessfulReceiptCounts(
        acceptedCritical: Int,
        acceptedStandard: Int,
        dedupedCritical: Int,
        dedupedStandard: Int,
        receiptAt: Long,
    ): Int

    @Query(
        """
        UPDATE analytics_delivery_dispatch_state SET
            totalRejectedReceipts = totalRejectedReceipts + :rejectedCritical + :rejectedStandard,
            criticalRejectedReceipts = criticalRejectedReceipts + :rejectedCritical,
            totalDroppedReceipts = totalDroppedReceipts + :droppedCritical + :droppedStandard,
            criticalDroppedReceipts = criticalDroppedReceipts + :droppedCritical,
            lastUnsuccessfulReceiptAt = :receiptAt
        WHERE id = 'singleton'
        """,
    )
    abstract suspend fun addUnsuccessfulReceiptCounts(
        rejectedCritical: Int,
        rejectedStandard: Int,
        droppedCritical: Int,
        droppedStandard: Int,
        receiptAt: Long,
    ): Int

    @Query(
        """
        UPDATE analytics_delivery_dispatch_state SET
            totalEvictedFromQueue = totalEvictedFromQueue + :critical + :standard,
            criticalEvictedFromQueue = criticalEvictedFromQueue + :critical
        WHERE id = 'singleton'
        """,
    )
    abstract suspend fun addEvictedCounts(critical: Int, standard: Int): Int

    /**
     * Increments the counter but overwrites the message and time, so only the latest protocol
     * error text is kept.
     */
    @Query(
        """
        UPDATE analytics_delivery_dispatch_state SET
            totalProtocolErrors = totalProtocolErrors + 1,
            lastProtocolError = :message,
            lastProtocolErrorAt = :now
        WHERE id = 'singleton'
        """,
    )
    abstract suspend fun recordProtocolError(message: String, now: Long): Int

    /**
     * Yields null until ensureDispatchState has inserted the row.
     */
    @Query("SELECT * FROM analytics_delivery_dispatch_state WHERE id = :name LIMIT 1")
    abstract suspend fun dispatchState(
        name: String = "singleton",
    ): AnalyticsDeliveryDispatchStateEntity?

    @Query("SELECT * FROM analytics_delivery_outbox WHERE clientEventId = :clientEventId LIMIT 1")
    abstract suspend fun outboxRow(clientEventId: String): AnalyticsDeliveryOutboxEntity?

    @Query("SELECT COUNT(*) FROM analytics_delivery_outbox")
    abstract suspend fun countAll(): Int

    /**
     * Ids with no row are simply absent from the result; callers detect this by comparing sizes.
     */
    @Query("SELECT * FROM analytics_delivery_outbox WHERE clientEventId IN (:clientEventIds)")
    abstract suspend fun rowsByClientEventIds(
        clientEventIds: List<String>,
    ): List<AnalyticsDeliveryOutboxEntity>

    /**
     * Returns every configuration-failed row to PENDING and makes it due at now.
     */
    @Query("UPDATE analytics_delivery_outbox SET state = 'PENDING', nextAttemptAt = :now WHERE state = 'CONFIGURATION_FAILED'")
    abstract suspend fun releaseConfigurationFailures(now: Long): Int

    /**
     * Counts unaccepted rows in any state whose createdAt is not after now.
     */
    @Query("SELECT COUNT(*) FROM analytics_delivery_outbox WHERE state != 'ACCEPTED' AND createdAt <= :now")
    abstract suspend fun pendingDeliveryCount(now: Long): Int

    /**
     * Live PENDING rows of one priority that may be sent now; ignorePendingBackoff skips the wait
     * of rows not last rate-limited. The _Impl holds the SQL.
     */
    abstract suspend fun selectableCount(
        now: Long,
        ignorePendingBackoff: Boolean,
        priority: String,
    ): Int

    /**
     * SQL MIN over no matching rows gives NULL, hence the nullable result when no pending row
     * waits in the future.
     */
    @Query("SELECT MIN(nextAttemptAt) FROM analytics_delivery_outbox WHERE state = 'PENDING' AND nextAttemptAt > :now")
    abstract suspend fun earliestPendingWakeupAt(now: Long): Long?

    @Query(
        """
        SELECT
            EXISTS(
                SELECT 1 FROM analytics_delivery_outbox
                WHERE state != 'ACCEPTED' AND createdAt <= :now
            ) AS hasCurrent,
            EXISTS(
                SELECT 1 FROM analytics_delivery_outbox
                WHERE state = 'PENDING'
                    AND (:includeDeferred OR nextAttemptAt <= :now)
                    AND priority = 'CRITICAL'
            ) AS hasImmediateCritical,
            EXISTS(
                SELECT 1 FROM analytics_delivery_outbox
                WHERE state = 'PENDING'
                    AND (:includeDeferred OR nextAttemptAt <= :now)
            ) AS hasSelectable,
            (
                SELECT MIN(nextAttemptAt) FROM analytics_delivery_outbox
                WHERE state = 'PENDING' AND nextAttemptAt > :now
            ) AS earliestPendingWakeupAt
        """,
    )
    /**
     * Answers four questions in one read: whether any current unaccepted row exists, whether a
     * critical row is sendable now, whether any PENDING row is sendable now, and the earliest
     * future retry time. With includeDeferred true, the two sendable checks ignore nextAttemptAt.
     */
    abstract suspend fun pendingWindow(
        now: Long,
        includeDeferred: Boolean = false,
    ): AnalyticsPendingWindow

    /**
     * Critical rows come first, then the earliest due, then the oldest created, with localId
     * breaking ties so the order is stable. With ignorePendingBackoff, every PENDING row qualifies
     * whatever its nextAttemptAt.
     */
    @Query(
        """
        SELECT * FROM analytics_delivery_outbox
        WHERE state = 'PENDING'
            AND (:ignorePendingBackoff OR nextAttemptAt <= :now)
            AND (:priority IS NULL OR priority = :priority)
        ORDER BY
            CASE priority WHEN 'CRITICAL' THEN 0 ELSE 1 END,
            nextAttemptAt,
            createdAt,
            localId
        LIMIT :limit
        """,
    )
    abstract suspend fun nextPendingBatch(
        now: Long,
        limit: Int,
        ignorePendingBackoff: Boolean = false,
        priority: String = "STANDARD",
    ): List<AnalyticsDeliveryOutboxEntity>

    /**
     * Any non-null value other than 'CRITICAL' is stored as 'STANDARD'.
     */
    @Query("UPDATE analytics_delivery_dispatch_state SET lastCompletedPriority = CASE WHEN :priority IS NULL THEN NULL WHEN :priority = 'CRITICAL' THEN 'CRITICAL' ELSE 'STANDARD' END WHERE id = 'singleton'")
    abstract suspend fun updateCompletedBatchPriority(priority: String): Int

    /**
     * The gap is the number of DEAD_LETTER and CONFIGURATION_FAILED rows plus the stored
     * pendingGapCount. For example, 3 dead letters, 1 configuration failure and pendingGapCount 2
     * give 6.
     */
    @Query(
        """
        SELECT
            (
                SELECT COUNT(*) FROM analytics_delivery_outbox
                WHERE state IN ('DEAD_LETTER', 'CONFIGURATION_FAILED')
            ) + (SELECT pendingGapCount FROM analytics_delivery_dispatch_state WHERE id = 'singleton')
        """,
    )
    abstract suspend fun currentFlowGapCount(): Long

    /**
     * Dead letters qualify only when they have not been replayed, were recorded under a revision
     * other than the current one, and have not expired.
     */
    @Query(
        """
        SELECT * FROM analytics_delivery_outbox
        WHERE state = 'DEAD_LETTER'
            AND replayCount = 0
            AND deliveryRevision != :currentRevision
            AND expiresAt > :now
        """,
    )
    abstract suspend fun replayableDeadLetters(
        currentRevision: String,
        now: Long,
    ): List<AnalyticsDeliveryOutboxEntity>

    /**
     * Only PENDING rows can be evicted. STANDARD rows are offered before any other priority,
     * oldest first, with localId breaking ties.
     */
    @Query(
        """
        SELECT * FROM analytics_delivery_outbox
        WHERE state = 'PENDING'
        ORDER BY
            CASE priority WHEN 'STANDARD' THEN 0 ELSE 1 END,
            createdAt,
            localId
        """,
    )
    abstract suspend fun evictionCandidates(): List<AnalyticsDeliveryOutboxEntity>

    /**
     * Matches rows in any state, including ACCEPTED and DEAD_LETTER.
     */
    @Query("SELECT * FROM analytics_delivery_outbox WHERE expiresAt <= :now")
    abstract suspend fun expiredRows(now: Long): List<AnalyticsDeliveryOutboxEntity>

    @Query("DELETE FROM analytics_delivery_outbox WHERE localId IN (:localIds)")
    abstract suspend fun deleteRowsByLocalIds(localIds: List<Long>): Int

    // Applies the receipt decisions in one transaction, only if every row is
    // still pending and unchanged.
    @Transaction
    open suspend fun applyValidatedReceipts(
        validated: List<AnalyticsDeliveryOutboxEntity>,
        decisions: List<AnalyticsReceiptDecision>,
        now: Long,
        dropReason: String = "",
    ): Boolean {
        // Because the rows are re-read inside the transaction, a row changed or removed since
        // validation makes the call return false with nothing written, never a partial apply.
        val current = currentRowsIfUnchanged(validated) ?: return false
        // A null plan also ends with false before any write.
        val plan = receiptMutationPlan(current, decisions, now, dropReason)
            ?: return false
        applyReceiptMutationPlan(plan)
        return true
    }

    /**
     * The state row is guaranteed first, then rows are updated and deleted, then counters are
     * added. Each check throws on a count mismatch, which rolls back everything applied so far.
     */
    private suspend fun applyReceiptMutationPlan(plan: AnalyticsReceiptMutationPlan) {
        ensureDispatchState(AnalyticsDeliveryDispatchStateEntity())
        if (plan.updates.isNotEmpty()) {
            val rows = updateRows(plan.updates)
            check(rows == plan.updates.size)
        }
        if (plan.deleteLocalIds.isNotEmpty()) {
            val deleted = deleteRowsByLocalIds(plan.deleteLocalIds)
            check(deleted == plan.deleteLocalIds.size)
        }
        if (plan.droppedCount > 0) {
            check(addDroppedReceiptCount(plan.droppedCount) == 1)
        }
        // Runs even when every count is zero, so both receipt timestamps are stamped on each
        // applied receipt.
        check(
            addSuccessfulReceiptCounts(
                acceptedCritical = plan.counts.acceptedCritical,
                acceptedStandard = plan.counts.acceptedStandard,
                dedupedCritical = plan.counts.dedupedCritical,
                dedupedStandard = plan.counts.dedupedStandard,
                receiptAt = plan.receiptAt,
            ) == 1,
        )
        check(
            addUnsuccessfulReceiptCounts(
                rejectedCritical = plan.counts.rejectedCritical,
                rejectedStandard = plan.counts.rejectedStandard,
                droppedCritical = plan.counts.droppedCritical,
                droppedStandard = plan.counts.droppedStandard,
                receiptAt = plan.receiptAt,
            ) == 1,
        )
    }

    /**
     * Returns the freshly read rows only when the batch is non-empty, has no duplicate ids, and
     * every id still maps to a PENDING row with the same localId and payloadHash. Otherwise it
     * returns null.
     */
    private suspend fun currentRowsIfUnchanged(
        validated: List<AnalyticsDeliveryOutboxEntity>,
    ): List<AnalyticsDeliveryOutboxEntity>? {
        // Duplicate ids collapse into one key here, and the size test below catches that.
        val expectedById = validated.associateBy { it.clientEventId }
        val rows = rowsByClientEventIds(expectedById.keys.toList())
        // Example: with three validated rows of which one was evicted since, rows.size is 2, so
        // the result is null.
        if (
            validated.isEmpty() ||
            expectedById.size != validated.size ||
            rows.size != validated.size
        ) {
            return null
        }
        for (current in rows) {
            val expected = expectedById[current.clientEventId] ?: return null
            // A matching id alone is not enough: a row whose localId or hash differs, or that an
            // earlier step moved out of PENDING, counts as stale.
            if (
                current.localId != expected.localId ||
                current.payloadHash != expected.payloadHash ||
                current.state != "PENDING"
            ) {
                return null
            }
        }
        return rows
    }

    /**
     * Returns the generation after the bump, or null when the clientEventId conflicts. The insert,
     * the bump and the read share one transaction.
     */
    @Transaction
    open suspend fun insertAndAdvanceGeneration(
        event: AnalyticsDeliveryOutboxEntity,
    ): Long? {
        ensureDispatchState(AnalyticsDeliveryDispatchStateEntity())
        val insertedId = insertEvent(event)
        // A -1 means the insert was ignored; the generation is not advanced.
        if (insertedId == -1L) return null
        advanceGeneration()
        return dispatchState()?.enqueueGeneration
    }

    /**
     * Revives each matched dead letter as PENDING and due at now, and returns how many it revived.
     * It returns 0 without writing when nothing matches.
     */
    @Transaction
    open suspend fun replayDeadLettersAfterRevisionChange(
        currentRevision: String,
        now: Long,
    ): Int {
        val deadLetters = replayableDeadLetters(currentRevision, now)

        if (deadLetters.isEmpty()) return 0
        val replayed = deadLetters.map { dead ->
            dead.copy(
                state = "PENDING",
                nextAttemptAt = now,
                deadLetterReplayCount = 1,
            )
        }
        val rows = updateRows(replayed)
        check(rows == replayed.size)
        return replayed.size
    }

    /**
     * Records the message on every row without touching state or schedule, and bumps the global
     * protocol-error counter. It returns false when the batch is stale.
     */
    @Transaction
    open suspend fun markProtocolErrorIfCurrent(
        validated: List<AnalyticsDeliveryOutboxEntity>,
        message: String,
        now: Long,
    ): Boolean {
        val current = currentRowsIfUnchanged(validated) ?: return false
        ensureDispatchState(AnalyticsDeliveryDispatchStateEntity())
        val updated = current.map {
            it.copy(
                lastErrorCode = message,
                lastErrorAt = now,
            )
        }
        if (updated.isNotEmpty()) {
            val rows = updateRows(updated)
            check(rows == updated.size)
        }
        check(
            recordProtocolError(
                message = message,
                now = now,
            ) == 1,
        )
        return true
    }

    /**
     * Returns true only if no insert advanced the generation since the caller read it.
     */
    @Transaction
    open suspend fun markEmptyIfGenerationUnchanged(generation: Long): Boolean {
        ensureDispatchState(AnalyticsDeliveryDispatchStateEntity())
        return markEmpty(generation) == 1
    }

    /**
     * Counts the failure as an attempt and keeps an earlier firstFailedAt when one is already set.
     */
    @Transaction
    open suspend fun markDeadLetterIfCurrent(
        validated: List<AnalyticsDeliveryOutboxEntity>,
        message: String,
        now: Long,
        reason: String,
    ): Boolean {
        val current = currentRowsIfUnchanged(validated) ?: return false
        val dead = current.map {
            it.copy(
                state = "DEAD_LETTER",
                attempts = it.attempts + 1,
                lastErrorCode = message,
                lastErrorAt = now,
                firstFailedAt = it.firstFailedAt ?: now,
                deadLetterRevision = reason,
            )
        }
        val rows = updateRows(dead)
        check(rows == dead.size)
        return true
    }

    /**
     * Passing null clears the scheduled wakeup. The result is true once the single state row is
     * written.
     */
    @Transaction
    open suspend fun persistNextWakeup(nextWakeupAt: Long?): Boolean {
        ensureDispatchState(AnalyticsDeliveryDispatchStateEntity())
        return setNextWakeupAt(nextWakeupAt) == 1
    }

    @Transaction
    open suspend fun persistPolicyVersion(policyVersion: Long): Boolean {
        ensureDispatchState(AnalyticsDeliveryDispatchStateEntity())
        return setPolicyVersion(policyVersion) == 1
    }

    /**
     * Stores the finished batch's priority, then refreshes the stored flow-gap count from the
     * current table contents.
     */
    @Transaction
    open suspend fun recordCompletedBatch(
        completedPriority: String,
    ) {
        ensureDispatchState(AnalyticsDeliveryDispatchStateEntity())
        check(updateCompletedBatchPriority(completedPriority) == 1)

        val flowGapCount = currentFlowGapCount()
        check(setFlowGapCount(flowGapCount) == 1)
    }

    // Reschedules the rows only if every row is still current and each one has
    // exactly one retry decision with a matching payload hash.
    @Transaction
    open suspend fun markRetryIfCurrent(
        validated: List<AnalyticsDeliveryOutboxEntity>,
        decisions: List<AnalyticsRetryDecision>,
        message: String,
        now: Long,
    ): Boolean {
        val current = currentRowsIfUnchanged(validated) ?: return false
        val decisionById = decisions.associateBy { it.clientEventId }
        // Example: for rows A and B, decisions A and A fail the uniqueness test. Decisions A and C
        // fail the hash test, because B finds no decision and null never equals its hash.
        if (
            decisions.size != current.size ||
            decisionById.size != decisions.size ||
            current.any { decisionById[it.clientEventId]?.payloadHash != it.payloadHash }
        ) {
            return false
        }
        val updated = current.map {
            // The checks above guarantee a decision for every row, so this lookup cannot fail
            // here.
            val decision =
                decisionById[it.clientEventId] ?: error("Required value was null.")
            it.copy(
                attempts = it.attempts + 1,
                lastErrorCode = message,
                lastErrorAt = now,
                nextAttemptAt = decision.nextAttemptAt,
            )
        }
        val rows = updateRows(updated)
        check(rows == updated.size)
        return true
    }

    @Query("DELETE FROM analytics_delivery_outbox WHERE clientEventId = :clientEventId")
    abstract suspend fun deleteByClientEventId(clientEventId: String): Int

    /**
     * Deletes expired rows, then evicts pending rows until the row and byte budgets hold, counts
     * both kinds of removal, and recomputes the flow gap, all in one transaction.
     */
    @Transaction
    open suspend fun maintainQueue(now: Long, limits: AnalyticsOutboxLimits) {
        ensureDispatchState(AnalyticsDeliveryDispatchStateEntity())

        // Expired rows are removed before usage is measured, so they never count against the
        // limits.
        val expired = expiredRows(now)
        if (expired.isNotEmpty()) {
            val deleted = deleteRowsByLocalIds(expired.map { it.localId })
            check(deleted == expired.size)
            check(
                addExpiredCounts(
                    critical = expired.count {
                        it.priority == "CRITICAL"
                    },
                    standard = expired.count {
                        it.priority == "STANDARD"
                    },
                ) == 1,
            )
        }

        // Unoccupied critical reserve rows shrink the row budget left for
        // everything else.
        val usage = queueUsage()
        // Example: maxRows 100, reserve 10 and 4 critical rows give 100 - 6 = 94. With 12 critical
        // rows the shortfall is clamped to 0, so the limit is 100.
        val effectiveMaxRows =
            limits.maxRows - (limits.criticalRowReserve - usage.criticalCount).coerceAtLeast(0)
        var remainingRows = usage.totalCount
        var remainingBytes = usage.totalBytes
        // Eviction stops at the first candidate reached once both budgets hold. Example: 96 rows
        // against a limit of 94, with bytes within budget, evicts the two first-ordered
        // candidates. If the pending candidates run out first, the remaining rows stay.
        val evicted = evictionCandidates().takeWhile { candidate ->
            if (remainingRows <= effectiveMaxRows && remainingBytes <= limits.maxBytes) {
                return@takeWhile false
            }
            remainingRows -= 1
            remainingBytes -= candidate.sizeBytes.toLong()
            true
        }
        if (evicted.isNotEmpty()) {
            val count = deleteRowsByLocalIds(evicted.map { it.localId })
            check(count == evicted.size)
            check(
                addEvictedCounts(
                    critical = evicted.count {
                        it.priority == "CRITICAL"
                    },
                    standard = evicted.count {
                        it.priority == "STANDARD"
                    },
                ) == 1,
            )
        }

        // Expiry may have deleted dead letters above, so the gap is recomputed last.
        val flowGapCount = currentFlowGapCount()
        check(setFlowGapCount(flowGapCount) == 1)
    }

    /**
     * COALESCE turns the NULL SUM of an empty table or an empty priority into 0.
     */
    @Query(
        "SELECT " +
            "(SELECT COUNT(*) FROM analytics_delivery_outbox) AS totalCount, " +
            "(SELECT COUNT(*) FROM analytics_delivery_outbox " +
            "WHERE priority = 'CRITICAL') AS criticalCount, " +
            "COALESCE((SELECT SUM(sizeBytes) FROM analytics_delivery_outbox), 0) AS totalBytes, " +
            "COALESCE((SELECT SUM(sizeBytes) FROM analytics_delivery_outbox " +
            "WHERE priority = 'CRITICAL'), 0) AS criticalBytes",
    )
    abstract suspend fun queueUsage(): AnalyticsQueueUsage

    /**
     * RECEIPT_STATUSES collects the same four receipt status strings as the constants below.
     */
    companion object {
        val RECEIPT_STATUSES = setOf("accepted", "deduped", "rejected", "dropped")
        const val RECEIPT_ACCEPTED = "accepted"
        const val RECEIPT_DEDUPED = "deduped"
        const val RECEIPT_REJECTED = "rejected"
        const val RECEIPT_DROPPED = "dropped"
    }
}
