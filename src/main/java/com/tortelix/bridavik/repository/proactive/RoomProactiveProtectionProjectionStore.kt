/*
 * Stores the proactive-protection snapshot and a command outbox through ProactiveProtectionDao,
 * keeping most objects as Gson JSON next to a few plain columns. Top-level validators decide
 * whether a snapshot may be written or kept: replace rejects an invalid one, and read deletes a
 * stored projection that fails to decode or validate. Outbox rows are keyed by user and requestId
 * and hold instance commands, plan commands and channel receipts, told apart by a target type
 * string. Enqueueing is idempotent per requestId, and the pending readers decode payloads and
 * close rows that fail as terminal. channelReceiptRetryState paces receipt retries with capped
 * exponential backoff.
 */
package com.tortelix.bridavik.repository.proactive

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortelix.bridavik.database.dao.ProactiveProjectionDatabaseRows
import com.tortelix.bridavik.database.dao.ProactiveProtectionDao
import com.tortelix.bridavik.database.entities.ProactiveCommandOutboxEntity
import com.tortelix.bridavik.database.entities.ProactiveDecisionProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveInstanceProjectionEntity
import com.tortelix.bridavik.database.entities.ProactivePlanProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveProjectionStateEntity
import com.tortelix.bridavik.database.entities.ProactiveRiskWindowProjectionEntity
import com.tortelix.bridavik.database.entities.ProactiveScheduleIntentEntity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Wait before the second receipt attempt: 30 seconds, doubled for each later attempt.
 */
internal const val CHANNEL_RECEIPT_INITIAL_BACKOFF_MS = 30_000L

/**
 * 604_800_000 ms is 7 days, measured from the row's first attempt.
 */
internal const val CHANNEL_RECEIPT_MAX_AGE_MS = 604_800_000L

/**
 * Caps the shift so the delay stops doubling after 2^10, which also keeps the Long shift far from
 * overflow.
 */
internal const val CHANNEL_RECEIPT_MAX_BACKOFF_EXPONENT = 10

/**
 * 21_600_000 ms is 6 hours, the longest wait between receipt attempts.
 */
internal const val CHANNEL_RECEIPT_MAX_BACKOFF_MS = 21_600_000L

internal const val PROACTIVE_CONTRACT_VERSION = 1

internal const val PROACTIVE_CONTRACT_VERSION_V2 = 2

internal const val PROACTIVE_MODEL_VERSION = "proactive_protection_v1"

internal const val PROACTIVE_DISPLAY_VERSION = "proactive_protection_display_v1"

/**
 * Exactly 64 lowercase hexadecimal characters, with anchors so no extra text is allowed.
 */
private val STORED_CHANGE_CURSOR_PATTERN = "^[0-9a-f]{64}$".toRegex()

/**
 * Expiry is checked before attempts, so an old row is EXPIRED even if it was never tried. The
 * delay is 30_000 shl (attempts − 1): attempts 3 gives 120_000 ms. At attempts 11 the shift stops
 * at 10, giving 30_720_000, which is then capped to 21_600_000. Age counts from firstAttemptMs,
 * while backoff counts from lastAttemptMs.
 */
fun channelReceiptRetryState(
    firstAttemptMs: Long,
    lastAttemptMs: Long,
    attempts: Int,
    nowMs: Long
): ChannelReceiptRetryState {
    if (nowMs - firstAttemptMs >= CHANNEL_RECEIPT_MAX_AGE_MS) {
        return ChannelReceiptRetryState.EXPIRED
    }
    // Zero or negative attempts means no backoff applies yet.
    if (attempts <= 0) {
        return ChannelReceiptRetryState.READY
    }
    val delay = CHANNEL_RECEIPT_INITIAL_BACKOFF_MS shl
        (attempts - 1).coerceIn(0, CHANNEL_RECEIPT_MAX_BACKOFF_EXPONENT)
    val boundedDelay = delay.coerceAtMost(CHANNEL_RECEIPT_MAX_BACKOFF_MS)
    return if (nowMs - lastAttemptMs >= boundedDelay) {
        ChannelReceiptRetryState.READY
    } else {
        ChannelReceiptRetryState.BACKING_OFF
    }
}

/**
 * Every ID list must be free of duplicates. Decision IDs must be unique because read indexes
 * decision rows by decisionInstanceId. Comparing a list with its stable sortedBy copy requires it
 * to be in non-decreasing order already. Empty collections pass every check.
 */
private fun ProactiveProtectionSnapshot.validStoredCollections(): Boolean {
    val riskWindowIds = riskWindows.map { it.riskWindowId }
    val planIds = plans.map { it.planId }
    val instanceIds = instances.map { it.instanceId }
    val decisionIds = instances.map { it.decisionInstanceId }
    return riskWindowIds.size == riskWindowIds.toSet().size &&
        planIds.size == planIds.toSet().size &&
        plans.size <= 1 &&
        instanceIds.size == instanceIds.toSet().size &&
        decisionIds.size == decisionIds.toSet().size &&
        instances == instances.sortedBy { it.scheduledAtMs } &&
        instances.all { instance -> plans.any { it.planId == instance.planId } } &&
        observationWindows.map { it.instanceId }.toSet().size ==
        observationWindows.size &&
        observationWindows == observationWindows.sortedBy { it.startedAtMs } &&
        observationWindows.all { window ->
            window.expiresAtMs == window.startedAtMs + 86_400_000L &&
                window.subsequentFacts.map { it.factType to it.ref }.toSet().size ==
                window.subsequentFacts.size &&
                window.subsequentFacts.all { fact ->
                    fact.occurredAtMs in window.startedAtMs..window.expiresAtMs &&
                        fact.factType in listOf("sos", "relapse_recovery") &&
                        fact.status in listOf("active", "redacted", "invalidated")
                }
        } &&
        planReviews.map { it.planId }.toSet().size == planReviews.size &&
        planReviews.all { review ->
            plans.any { it.planId == review.planId } &&
                review.runningDays in 1..28 &&
                review.instanceCounts.values.all { it >= 0 } &&
                review.outcomeCounts.values.all { it >= 0 } &&
                review.actionCompleted in 0..review.actionStarted &&
                review.activeSubsequentFactCount >= 0
        }
}

/**
 * Risk windows, plans and instances must all be on contract 1, even when the snapshot itself is
 * contract 2. Each instance must expire strictly after it is scheduled.
 */
private fun ProactiveProtectionSnapshot.validStoredContracts(): Boolean =
    riskWindows.all { it.contractVersion == PROACTIVE_CONTRACT_VERSION } &&
        plans.all { it.contractVersion == PROACTIVE_CONTRACT_VERSION } &&
        instances.all {
            it.contractVersion == PROACTIVE_CONTRACT_VERSION &&
                it.decisionContractVersion == PROACTIVE_CONTRACT_VERSION &&
                it.expiresAtMs > it.scheduledAtMs
        }

/**
 * A null changeCursor gives null == true, which is false, so a snapshot without a cursor is never
 * stored.
 */
private fun ProactiveProtectionSnapshot.validStoredIdentity(): Boolean =
    contractVersion in listOf(
        PROACTIVE_CONTRACT_VERSION,
        PROACTIVE_CONTRACT_VERSION_V2
    ) &&
        modelVersion == PROACTIVE_MODEL_VERSION &&
        displayVersion == PROACTIVE_DISPLAY_VERSION &&
        snapshotVersion > 0L &&
        serverTimeMs > 0L &&
        gates.contractVersion == contractVersion &&
        gates.configVersion > 0L &&
        changeCursor?.matches(STORED_CHANGE_CURSOR_PATTERN) == true

/**
 * Checks that a stored snapshot carries a known contract identity, a state
 * consistent with its reason and internally consistent collections.
 */
internal fun validStoredProjection(snapshot: ProactiveProtectionSnapshot): Boolean {
    // READY needs reason "eligible_risk_window" and at least one risk window. LEARNING accepts
    // either of its two listed reasons and any number of risk windows.
    val stateValid = when (snapshot.state) {
        ProactiveProtectionSnapshotState.READY -> snapshot.reason == "eligible_risk_window" &&
            snapshot.riskWindows.isNotEmpty()
        ProactiveProtectionSnapshotState.LEARNING -> snapshot.reason in listOf(
            "insufficient_evidence",
            "risk_window_withdrawn"
        )
    }
    return snapshot.validStoredIdentity() &&
        snapshot.validStoredCollections() &&
        stateValid &&
        snapshot.validStoredContracts()
}

@Singleton
class RoomProactiveProtectionProjectionStore @Inject constructor(
    private val dao: ProactiveProtectionDao,
) : ProactiveProtectionProjectionStore {
    private val gson = Gson()

    /**
     * Returns null without deleting anything when no rows exist. Any decode error, unknown state
     * name, decision mismatch or failed validation deletes the stored projection and then returns
     * null, so a damaged store is dropped rather than returned.
     */
    override suspend fun read(userId: String): ProactiveProtectionSnapshot? {
        val rows = dao.projection(userId) ?: return null
        val snapshot = runCatching {
            val instances =
                rows.instances.map { gson.fromJson(it.projectionJson, ProactiveReminderInstance::class.java) }
            val decisions = rows.decisions.associateBy { it.decisionInstanceId }
            // Each instance must have a decision row under its decisionInstanceId whose columns
            // and decoded execution spec equal the instance's own fields.
            check(instances.all { decisionMatches(it, decisions[it.decisionInstanceId]) }) {
                "proactive decision projection mismatch"
            }
            val gates = gson.fromJson(rows.state.gatesJson, ProactiveProtectionGates::class.java)
            // Model and display versions are filled in from constants and the contract version
            // comes from the gates JSON, so only the rows' own data can fail the identity check.
            ProactiveProtectionSnapshot(
                gates.contractVersion,
                "proactive_protection_v1",
                "proactive_protection_display_v1",
                rows.state.snapshotVersion,
                ProactiveProtectionSnapshotState.valueOf(rows.state.state),
                rows.state.reason,
                rows.state.serverTime,
                gates,
                rows.riskWindows.map { gson.fromJson(it.projectionJson, ProactiveRiskWindow::class.java) },
                rows.plans.map { gson.fromJson(it.projectionJson, ProactiveReminderPlan::class.java) },
                instances,
                rows.state.cursor,
                gson.fromJson(
                    rows.state.observationWindowsJson,
                    object : TypeToken<List<ProactiveObservationWindow>>() {}.type,
                ),
                gson.fromJson(
                    rows.state.planReviewsJson,
                    object : TypeToken<List<ProactivePlanReview>>() {}.type,
                ),
                gates.dualChannel,
            )
        }.getOrNull()
        return if (snapshot == null || !validStoredProjection(snapshot)) {
            dao.clearProjection(userId)
            null
        } else {
            snapshot
        }
    }

    override suspend fun replace(userId: String, snapshot: ProactiveProtectionSnapshot, wallNow: Long) {
        // A blank user or invalid snapshot throws IllegalArgumentException before any row is built
        // or written.
        require(userId.isNotBlank() && validStoredProjection(snapshot))
        val rows = toRows(snapshot, userId, wallNow)
        dao.replaceProjection(
            rows.state,
            rows.riskWindows,
            rows.plans,
            rows.instances,
            rows.decisions,
        )
    }

    override suspend fun clearProjection(userId: String) {
        dao.clearProjection(userId)
    }

    /**
     * syncedAt holds the wallNow given to replace, or the updatedAtMs given to
     * finishCommandAndReplace.
     */
    override suspend fun lastSyncedAt(userId: String): Long? = dao.state(userId)?.syncedAt

    override suspend fun pendingScheduleIntents(userId: String): List<ProactiveScheduleIntentEntity> = dao.pendingScheduleIntents(userId)

    /**
     * The update must touch exactly one row, so a wrong expectedVersion or an unknown instanceId
     * throws IllegalStateException.
     */
    override suspend fun finishScheduleIntent(userId: String, instanceId: String, expectedVersion: Long, terminalStatus: String, wallNow: Long): Unit = check(dao.finishScheduleIntent(userId, instanceId, expectedVersion, terminalStatus, wallNow) == 1)

    // Returns true when the command was queued now or an identical one is already queued.
    override suspend fun enqueueInstanceCommand(userId: String, instanceId: String, request: ProactiveInstanceCommandRequest, wallNow: Long): Boolean {
        val payload = gson.toJson(request)
        val existing = dao.outbox(userId, request.requestId)
        // The payload is serialized before lookup so a replay is compared on exact JSON. Reusing a
        // requestId with any differing field returns false and leaves the stored row unchanged.
        if (existing != null) return existing.targetType == TARGET_INSTANCE && existing.targetId == instanceId && existing.expectedVersion == request.expectedVersion && existing.command == request.command.name && existing.payloadJson == payload
        // New rows start as "pending" with 0 attempts, and wallNow is used for both creation and
        // update time.
        dao.insertCommandOutbox(ProactiveCommandOutboxEntity(userId, request.requestId, TARGET_INSTANCE, instanceId, request.expectedVersion, request.command.name, payload, "pending", 0, wallNow, wallNow))
        return true
    }

    override suspend fun enqueuePlanCommand(userId: String, planId: String, request: ProactivePlanCommandRequest, nowMs: Long): Boolean {
        val payload = gson.toJson(request)
        val existing = dao.outbox(userId, request.requestId)
        // Same rules as instance commands, but with the "plan" target, so an instance row with
        // this requestId makes this call return false.
        if (existing != null) return existing.targetType == TARGET_PLAN && existing.targetId == planId && existing.expectedVersion == request.expectedVersion && existing.command == request.command.name && existing.payloadJson == payload
        dao.insertCommandOutbox(ProactiveCommandOutboxEntity(userId, request.requestId, TARGET_PLAN, planId, request.expectedVersion, request.command.name, payload, "pending", 0, nowMs, nowMs))
        return true
    }

    override suspend fun enqueueChannelReceipt(userId: String, instanceId: String, request: ProactiveChannelReceiptRequest, wallNow: Long): Boolean {
        val payload = gson.toJson(request)
        val existing = dao.outbox(userId, request.requestId)
        // Receipts reuse the outbox columns: observedVersion goes into expectedVersion and the
        // event name into command.
        if (existing != null) return existing.targetType == TARGET_CHANNEL_RECEIPT && existing.targetId == instanceId && existing.expectedVersion == request.observedVersion && existing.command == request.event.name && existing.payloadJson == payload
        dao.insertCommandOutbox(ProactiveCommandOutboxEntity(userId, request.requestId, TARGET_CHANNEL_RECEIPT, instanceId, request.observedVersion, request.event.name, payload, "pending", 0, wallNow, wallNow))
        return true
    }

    /**
     * A payload that fails to decode, or whose requestId or version disagrees with its row, closes
     * the row as terminal "decode_error" and keeps its updatedAt. It also clears the whole
     * projection, so the next read returns null.
     */
    override suspend fun pendingInstanceCommands(userId: String): List<StoredProactiveInstanceCommand> =
        dao.pendingOutbox(userId).filter { it.targetType == TARGET_INSTANCE }.mapNotNull { row ->
            val command = runCatching {
                gson.fromJson(row.payloadJson, ProactiveInstanceCommandRequest::class.java)
                    .also { check(it.requestId == row.requestId && it.expectedVersion == row.expectedVersion) }
            }.getOrNull()
            if (command == null) {
                dao.finishOutbox(userId, row.requestId, "terminal", "decode_error", row.updatedAt)
                dao.clearProjection(userId)
                null
            } else StoredProactiveInstanceCommand(row.targetId, command)
        }

    override suspend fun pendingPlanCommands(userId: String): List<StoredProactivePlanCommand> =
        dao.pendingOutbox(userId).filter { it.targetType == TARGET_PLAN }.mapNotNull { row ->
            val command = runCatching {
                gson.fromJson(row.payloadJson, ProactivePlanCommandRequest::class.java)
                    .also { check(it.requestId == row.requestId && it.expectedVersion == row.expectedVersion) }
            }.getOrNull()
            if (command == null) {
                dao.finishOutbox(userId, row.requestId, "terminal", "decode_error", row.updatedAt)
                dao.clearProjection(userId)
                null
            } else StoredProactivePlanCommand(row.targetId, command)
        }

    /**
     * When schedulable is false the retry state is not consulted, and every pending receipt is
     * returned whatever its age or backoff.
     */
    override suspend fun pendingChannelReceipts(
        userId: String,
        nowMs: Long,
        schedulable: Boolean,
    ): List<StoredProactiveChannelReceipt> =
        dao.pendingOutbox(userId).filter { it.targetType == TARGET_CHANNEL_RECEIPT }.mapNotNull { row ->
            if (
                schedulable &&
                channelReceiptRetryState(
                    row.createdAt,
                    row.updatedAt,
                    row.attemptCount,
                    nowMs,
                ) == ChannelReceiptRetryState.EXPIRED
            ) {
                // Expired rows are closed at nowMs, so they are never returned again.
                dao.finishOutbox(
                    userId,
                    row.requestId,
                    "terminal",
                    "retry_window_elapsed",
                    nowMs,
                )
                return@mapNotNull null
            }
            // Rows still backing off are skipped but stay pending for a later call.
            if (
                schedulable &&
                channelReceiptRetryState(
                    row.createdAt,
                    row.updatedAt,
                    row.attemptCount,
                    nowMs,
                ) == ChannelReceiptRetryState.BACKING_OFF
            ) {
                return@mapNotNull null
            }
            val request = runCatching {
                gson.fromJson(row.payloadJson, ProactiveChannelReceiptRequest::class.java)
                    .also { check(it.requestId == row.requestId && it.observedVersion == row.expectedVersion) }
            }.getOrNull()
            // Unlike command rows, an undecodable receipt is closed without clearing the
            // projection.
            if (request == null) {
                dao.finishOutbox(userId, row.requestId, "terminal", "decode_error", row.updatedAt)
                null
            } else {
                StoredProactiveChannelReceipt(
                    row.targetId,
                    request,
                    row.attemptCount,
                    row.createdAt,
                    row.updatedAt,
                )
            }
        }

    /**
     * Searches only the rows the DAO keeps for this instance and event name. A row counts only if
     * its payload decodes and matches the attempt, channel and event, so undecodable rows are
     * treated as absent.
     */
    override suspend fun hasChannelReceipt(
        userId: String,
        instanceId: String,
        attempt: Int,
        channel: ProactiveDeliveryChannel,
        event: ProactiveChannelEvent,
    ): Boolean =
        dao.retainedChannelReceipts(userId, instanceId, event.name).any { row ->
            runCatching {
                val request = gson.fromJson(row.payloadJson, ProactiveChannelReceiptRequest::class.java)
                request.requestId == row.requestId &&
                    request.observedVersion == row.expectedVersion &&
                    request.attempt == attempt &&
                    request.channel == channel &&
                    request.event == event
            }.getOrDefault(false)
        }

    /**
     * The update must touch exactly one row; an unknown requestId throws IllegalStateException.
     */
    override suspend fun recordAttempt(userId: String, requestId: String, wallNow: Long): Unit =
        check(dao.recordOutboxAttempt(userId, requestId, wallNow) == 1)

    override suspend fun finishCommand(userId: String, requestId: String, status: String, reason: String?, updatedAtMs: Long): Unit =
        check(dao.finishOutbox(userId, requestId, status, reason, updatedAtMs) == 1)

    override suspend fun finishCommandAndReplace(
        userId: String,
        requestId: String,
        status: String,
        reason: String?,
        snapshot: ProactiveProtectionSnapshot,
        updatedAtMs: Long,
    ) {
        // The snapshot is checked before anything is written, so an invalid one throws and leaves
        // the outbox row pending.
        require(validStoredProjection(snapshot))
        val rows = toRows(snapshot, userId, updatedAtMs)
        // The outbox update and the projection replacement go through one DAO call, with updatedAtMs
        // as the update time.
        dao.finishOutboxAndReplaceProjection(
            userId,
            requestId,
            status,
            reason,
            updatedAtMs,
            rows,
        )
    }

    /**
     * A missing decision row fails the match. The stored execution spec is decoded and compared by
     * equals, so a spec that fails to decode becomes null.
     */
    private fun decisionMatches(
        instance: ProactiveReminderInstance,
        row: ProactiveDecisionProjectionEntity?,
    ): Boolean = row != null &&
        row.instanceId == instance.instanceId &&
        row.actionKey == instance.actionKey &&
        row.reasonKey == instance.actionReasonKey &&
        row.evidenceRevision == instance.actionEvidenceRevision &&
        row.contractVersion == instance.decisionContractVersion &&
        runCatching {
            gson.fromJson(row.executionSpecJson, ProactiveExecutionSpec::class.java)
        }.getOrNull() == instance.executionSpec

    /**
     * Observation windows and plan reviews are written only as JSON in the state row. Each risk
     * window gets its list index so order can be rebuilt. Each instance yields two rows, an
     * instance row and a decision row keyed by decisionInstanceId, which read later checks against
     * each other.
     */
    private fun toRows(
        snapshot: ProactiveProtectionSnapshot,
        userId: String,
        syncedAt: Long,
    ): ProactiveProjectionDatabaseRows = ProactiveProjectionDatabaseRows(
        state = ProactiveProjectionStateEntity(
            userId,
            snapshot.snapshotVersion,
            snapshot.state.name,
            snapshot.reason,
            snapshot.serverTimeMs,
            gson.toJson(snapshot.gates),
            snapshot.changeCursor,
            syncedAt,
            gson.toJson(snapshot.observationWindows),
            gson.toJson(snapshot.planReviews),
        ),
        riskWindows = snapshot.riskWindows.mapIndexed { index, window ->
            ProactiveRiskWindowProjectionEntity(
                userId,
                window.riskWindowId,
                index,
                window.revision,
                gson.toJson(window),
            )
        },
        plans = snapshot.plans.map { plan ->
            ProactivePlanProjectionEntity(
                userId,
                plan.planId,
                plan.revision,
                plan.version,
                gson.toJson(plan),
            )
        },
        instances = snapshot.instances.map { instance ->
            ProactiveInstanceProjectionEntity(
                userId,
                instance.instanceId,
                instance.decisionInstanceId,
                instance.planId,
                instance.planRevision,
                instance.version,
                instance.status.name,
                instance.deliveryAtMs,
                gson.toJson(instance),
            )
        },
        decisions = snapshot.instances.map { instance ->
            ProactiveDecisionProjectionEntity(
                userId,
                instance.decisionInstanceId,
                instance.instanceId,
                instance.actionKey,
                instance.actionReasonKey,
                instance.actionEvidenceRevision,
                gson.toJson(instance.executionSpec),
                instance.decisionContractVersion,
            )
        },
    )

    /**
     * These strings are stored in outbox rows and used by the pending filters, so a row whose type
     * matches none of them is never returned by any pending reader.
     */
    private companion object {
        const val TARGET_INSTANCE = "instance"
        const val TARGET_PLAN = "plan"
        const val TARGET_CHANNEL_RECEIPT = "channel_receipt"
    }

}
