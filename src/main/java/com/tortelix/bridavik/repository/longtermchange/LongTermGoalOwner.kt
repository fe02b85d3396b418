/*
 * Keeps long-term goal create and lifecycle commands in a persistent outbox and delivers them
 * through the transport, deleting a row only when the server's answer shows the command took
 * effect or can never succeed. Public commands build a content-derived request key, reuse an
 * existing row with that key or insert a new one, then deliver it. All outbox access and delivery
 * run under one mutex, so attempts, sends and deletes for a row never interleave. Rows left queued
 * after Failure or AccountInactive are resent by retryPending.
 */
package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao
import com.tortelix.bridavik.database.entities.LongTermGoalOutboxEntity
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class LongTermGoalOwner(
    private val dao: LongTermGoalOutboxDao,
    private val transport: LongTermGoalTransport,
    private val requestId: () -> String,
    private val nowMs: () -> Long,
) {
    /**
     * Fixes request ids to random UUID strings and time to the system clock; the primary
     * constructor takes both as functions.
     */
    @Inject constructor(dao: LongTermGoalOutboxDao, transport: LongTermGoalTransport) : this(dao, transport, { UUID.randomUUID().toString() }, System::currentTimeMillis)

    // Serializes all outbox reads, writes and deliveries.
    private val deliveryMutex: Mutex = Mutex()

    /**
     * Caller must hold deliveryMutex. A matched Accepted result deletes the row and is returned as
     * is; a Conflict whose goal does not match keeps the row and is reported as Failure.
     */
    private suspend fun deliver(entity: LongTermGoalOutboxEntity): LongTermGoalCommandResult {
        // Exactly one row must be updated, otherwise an IllegalStateException is thrown before
        // anything is sent.
        check(dao.recordAttempt(entity.userId, entity.requestKey, nowMs()) == 1)
        val result = try {
            // An unknown commandType maps to Invalid, which settles, so such a row is deleted
            // rather than retried forever.
            when (entity.commandType) {
                "create" -> transport.create(entity.userId, entity.toCreateCommand())
                "lifecycle" -> transport.lifecycle(entity.userId, entity.toLifecycleCommand())
                else -> LongTermGoalCommandResult.Invalid
            }
        } catch (error: CancellationException) {
            // Rethrown so coroutine cancellation is not turned into Failure by the catch below;
            // the recorded attempt and the queued row remain.
            throw error
        } catch (error: Exception) {
            LongTermGoalCommandResult.Failure
        }
        val settledOutbox = result.settlesOutbox(entity)
        // A delete count other than one throws, even though the transport call already happened.
        if (settledOutbox) check(dao.delete(entity.userId, entity.requestKey) == 1)
        // An unsettled command stays queued, so it is reported as a failure unless the account is inactive.
        return if (settledOutbox || result == LongTermGoalCommandResult.Failure || result == LongTermGoalCommandResult.AccountInactive) result else LongTermGoalCommandResult.Failure
    }

    /**
     * Taken under the lock so the count never reflects a delivery that is halfway through.
     */
    suspend fun pendingCount(userId: String): Int =
        deliveryMutex.withLock { dao.pending(userId).size }

    /**
     * Both deletes run under one lock, so no delivery for this account can start between them.
     */
    suspend fun clearAccount(userId: String) {
        deliveryMutex.withLock {
            dao.deleteAccount(userId)
            dao.deleteAccountQuarantine(userId)
        }
    }
    /**
     * Reads bypass the outbox and the mutex; a blank user id returns AccountInactive without
     * calling the transport.
     */
    suspend fun read(userId: String): LongTermGoalReadResult {
        if (userId.isBlank()) return LongTermGoalReadResult.AccountInactive
        return transport.read(userId)
    }

    /**
     * Without a draft, category, period and reason are copied from the resource only for
     * CONTINUE_SAME; for PAUSE they are all null. A null timezone falls back to the resource's
     * own.
     */
    private fun lifecycleOutbox(
        userId: String,
        requestKey: String,
        resource: LongTermGoalResource,
        action: LongTermGoalLifecycleAction,
        draft: LongTermGoalDraft?,
        timezone: String?,
    ): LongTermGoalOutboxEntity {
        val now = nowMs()
        return LongTermGoalOutboxEntity(
            userId = userId,
            requestKey = requestKey,
            requestId = requestId().requireGoalRequestId(),
            commandType = "lifecycle",
            goalId = resource.goalId,
            expectedRevision = resource.revision,
            action = action.wireValue,
            category = (draft?.category ?: resource.category.takeIf { action == LongTermGoalLifecycleAction.CONTINUE_SAME })?.wireValue,
            periodDays = draft?.period?.days ?: if (action == LongTermGoalLifecycleAction.CONTINUE_SAME) resource.period.days else null,
            yearReasonId = draft?.yearReasonId ?: resource.yearReasonId.takeIf { action == LongTermGoalLifecycleAction.CONTINUE_SAME },
            timezone = timezone ?: resource.timezone,
            attemptCount = 0,
            createdAt = now,
            updatedAt = now,
        )
    }

    /**
     * expectedRevision 0 means a matching server answer must carry revision 1 or more.
     */
    private fun toCreateOutbox(draft: LongTermGoalDraft, userId: String, requestKey: String, timezone: String): LongTermGoalOutboxEntity {
        val now = nowMs()
        return LongTermGoalOutboxEntity(
            userId = userId,
            requestKey = requestKey,
            requestId = requestId().requireGoalRequestId(),
            commandType = "create",
            goalId = null,
            expectedRevision = 0L,
            action = null,
            category = draft.category.wireValue,
            periodDays = draft.period.days,
            yearReasonId = draft.yearReasonId,
            timezone = timezone,
            attemptCount = 0,
            createdAt = now,
            updatedAt = now,
        )
    }

    /**
     * A draft must be present exactly when needed: PAUSE with a draft, or UPDATE without one, is
     * rejected.
     */
    private fun validLifecycleRequest(userId: String, resource: LongTermGoalResource, draft: LongTermGoalDraft?, needsDraft: Boolean): Boolean =
        userId.isNotBlank() && validGoalUuid(resource.goalId) && resource.revision >= 1L && needsDraft == (draft != null) && (draft?.yearReasonId == null || validGoalUuid(draft.yearReasonId))
    suspend fun create(
        userId: String,
        draft: LongTermGoalDraft,
        confirmed: Boolean,
        timezone: String = ZoneId.systemDefault().id,
    ): LongTermGoalCommandResult = deliveryMutex.withLock {
        // Unconfirmed requests are rejected before any row is written.
        val clientValid = userId.isNotBlank() && confirmed && (draft.yearReasonId == null || validGoalUuid(draft.yearReasonId)) && validGoalTimezone(timezone)
        if (!clientValid) return LongTermGoalCommandResult.Invalid
        // Equal draft content and timezone give the same key, so a repeated tap resends the queued
        // row with its original requestId.
        val key = createRequestKey(draft, timezone)
        // Reuse a queued command with the same key so retries stay idempotent.
        val outbox = dao.command(userId, key) ?: toCreateOutbox(draft, userId, key, timezone).also { dao.insert(it) }
        // Delivery happens inside the same lock that found or inserted the row.
        deliver(outbox)
    }

    suspend fun lifecycle(
        userId: String,
        resource: LongTermGoalResource,
        action: LongTermGoalLifecycleAction,
        draft: LongTermGoalDraft? = null,
        timezone: String = ZoneId.systemDefault().id,
    ): LongTermGoalCommandResult = deliveryMutex.withLock {
        // Only UPDATE and ADJUST carry new content and so require a draft.
        val needsDraft = action == LongTermGoalLifecycleAction.UPDATE || action == LongTermGoalLifecycleAction.ADJUST
        val needsTimezone = needsDraft || action == LongTermGoalLifecycleAction.CONTINUE_SAME
        if (!validLifecycleRequest(userId, resource, draft, needsDraft) || needsTimezone && !validGoalTimezone(timezone)) {
            return LongTermGoalCommandResult.Invalid
        }
        // Actions that do not use a timezone store null here, so their key does not change with
        // the device zone.
        val stableTimezone = timezone.takeIf { needsTimezone }
        val key = lifecycleRequestKey(resource, action, draft, stableTimezone)
        val outbox = dao.command(userId, key) ?: lifecycleOutbox(userId, key, resource, action, draft, stableTimezone).also { dao.insert(it) }
        deliver(outbox)
    }

    /**
     * Rows are delivered one by one in the order dao.pending returns them; a failed check in
     * deliver aborts the remaining rows.
     */
    suspend fun retryPending(userId: String): List<LongTermGoalCommandResult> = deliveryMutex.withLock {
        if (userId.isBlank()) return emptyList()
        dao.pending(userId).map { deliver(it) }
    }
}

/**
 * These match the literals written by the outbox builders and read by deliver.
 */
private const val GOAL_COMMAND_CREATE = "create"
private const val GOAL_COMMAND_LIFECYCLE = "lifecycle"

/**
 * An id that fails validGoalUuid raises IllegalArgumentException with this message.
 */
internal fun requireGoalRequestId(value: String): String = requireNotNull(value.takeIf(::validGoalUuid)) {
    "requestId must be a lowercase UUID"
}

/**
 * With no reason the fourth field is empty, e.g. "create|c|d||Zone" for category c, period d and
 * zone Zone.
 */
internal fun createRequestKey(draft: LongTermGoalDraft, timezone: String): String = listOf(
    GOAL_COMMAND_CREATE,
    draft.category.wireValue,
    draft.period.days,
    draft.yearReasonId ?: "",
    timezone
).joinToString("|")

/**
 * goalId and revision are part of the key, so the same action against a newer revision is a
 * separate command.
 */
internal fun lifecycleRequestKey(
    resource: LongTermGoalResource,
    action: LongTermGoalLifecycleAction,
    draft: LongTermGoalDraft?,
    timezone: String?
): String = listOf(
    GOAL_COMMAND_LIFECYCLE,
    resource.goalId,
    resource.revision,
    action.wireValue,
    draft?.category?.wireValue ?: "",
    draft?.period?.days?.toString() ?: "",
    draft?.yearReasonId ?: "",
    timezone ?: ""
).joinToString("|")

/**
 * single throws if the stored category or period matches no entry or more than one.
 */
internal fun LongTermGoalOutboxEntity.toCreateCommand(): LongTermGoalCreateCommand = LongTermGoalCreateCommand(
    category = LongTermGoalCategory.entries.single { it.wireValue == category },
    period = LongTermGoalPeriod.entries.single { it.days == periodDays },
    yearReasonId = yearReasonId,
    clientRequestId = requestId,
    timezone = timezone
)

/**
 * CONTINUE_SAME rows store category, period and reason but send no draft; the timezone is sent
 * only for UPDATE, ADJUST and CONTINUE_SAME.
 */
internal fun LongTermGoalOutboxEntity.toLifecycleCommand(): LongTermGoalLifecycleCommand = LongTermGoalLifecycleCommand(
    goalId = requireNotNull(goalId),
    expectedRevision = expectedRevision,
    action = LongTermGoalLifecycleAction.entries.single { it.wireValue == action },
    clientRequestId = requestId,
    draft = category?.takeIf { action == LongTermGoalLifecycleAction.UPDATE.wireValue || action == LongTermGoalLifecycleAction.ADJUST.wireValue }?.let {
        LongTermGoalDraft(
            category = LongTermGoalCategory.entries.single { category -> category.wireValue == it },
            period = LongTermGoalPeriod.entries.single { period -> period.days == periodDays },
            yearReasonId = yearReasonId
        )
    },
    timezone = timezone.takeIf {
        action == LongTermGoalLifecycleAction.UPDATE.wireValue ||
            action == LongTermGoalLifecycleAction.ADJUST.wireValue ||
            action == LongTermGoalLifecycleAction.CONTINUE_SAME.wireValue
    }
)

/**
 * Invalid, Ineligible and Gone settle because resending cannot change them; Failure and
 * AccountInactive keep the row queued for retry.
 */
internal fun settlesOutbox(result: LongTermGoalCommandResult, row: LongTermGoalOutboxEntity): Boolean = when (result) {
    is LongTermGoalCommandResult.Accepted -> result.goal.matchesCommand(row)
    is LongTermGoalCommandResult.Replayed -> result.goal?.matchesCommand(row) == true
    is LongTermGoalCommandResult.Conflict -> result.goal?.matchesConflict(row) == true
    // Settling results that need no goal check.
    LongTermGoalCommandResult.Invalid,
    LongTermGoalCommandResult.Ineligible,
    LongTermGoalCommandResult.Gone -> true
    LongTermGoalCommandResult.Failure,
    LongTermGoalCommandResult.AccountInactive -> false
}

/**
 * The server's revision must be strictly newer than the one the command expected, so a create
 * needs revision 1 or more.
 */
private fun LongTermGoalResource.matchesCommand(row: LongTermGoalOutboxEntity): Boolean = validGoalUuid(goalId) &&
    revision > row.expectedRevision &&
    when (row.commandType) {
        GOAL_COMMAND_CREATE -> category.wireValue == row.category &&
            period.days == row.periodDays &&
            yearReasonId == row.yearReasonId &&
            timezone == row.timezone &&
            isOpenGoal(status)
        GOAL_COMMAND_LIFECYCLE -> goalId == row.goalId && matchesLifecycleCommand(row)
        else -> false
    }

/**
 * A conflict settles when the server already holds this goal at the expected revision or later,
 * or, for a create, any open goal.
 */
private fun LongTermGoalResource.matchesConflict(row: LongTermGoalOutboxEntity): Boolean = validGoalUuid(goalId) &&
    revision >= row.expectedRevision &&
    when (row.commandType) {
        GOAL_COMMAND_CREATE -> isOpenGoal(status)
        GOAL_COMMAND_LIFECYCLE -> goalId == row.goalId
        else -> false
    }

/**
 * An unknown stored action never matches, which leaves an Accepted or Replayed row queued.
 */
private fun LongTermGoalResource.matchesLifecycleCommand(row: LongTermGoalOutboxEntity): Boolean {
    val action = LongTermGoalLifecycleAction.entries.singleOrNull { it.wireValue == row.action } ?: return false
    val expectedStatus = when (action) {
        LongTermGoalLifecycleAction.PAUSE -> LongTermGoalStatus.PAUSED
        LongTermGoalLifecycleAction.RESUME,
        LongTermGoalLifecycleAction.UPDATE,
        LongTermGoalLifecycleAction.ADJUST,
        LongTermGoalLifecycleAction.CONTINUE_SAME -> LongTermGoalStatus.ACTIVE
        LongTermGoalLifecycleAction.COMPLETE -> LongTermGoalStatus.COMPLETED
        LongTermGoalLifecycleAction.END -> LongTermGoalStatus.ENDED
        LongTermGoalLifecycleAction.DELETE -> LongTermGoalStatus.DELETED
    }
    // Content-changing actions must also echo the requested category, period and reason.
    return status == expectedStatus &&
        timezone == row.timezone &&
        (action != LongTermGoalLifecycleAction.UPDATE && action != LongTermGoalLifecycleAction.ADJUST && action != LongTermGoalLifecycleAction.CONTINUE_SAME ||
            category.wireValue == row.category && period.days == row.periodDays && yearReasonId == row.yearReasonId)
}

/**
 * EXPIRED counts as open, so a create answered with an expired goal still settles.
 */
private fun isOpenGoal(status: LongTermGoalStatus): Boolean = status == LongTermGoalStatus.ACTIVE ||
    status == LongTermGoalStatus.PAUSED ||
    status == LongTermGoalStatus.EXPIRED

/**
 * Renamed on the JVM because this extension and the top-level function of the same name would
 * compile to the same static signature.
 */
@JvmName("requireGoalRequestIdOf")
internal fun String.requireGoalRequestId(): String = requireGoalRequestId(this)

/**
 * Renamed on the JVM for the same signature clash with settlesOutbox(result, row).
 */
@JvmName("settlesOutboxOf")
internal fun LongTermGoalCommandResult.settlesOutbox(row: LongTermGoalOutboxEntity): Boolean = settlesOutbox(this, row)

/**
 * Function form of the String check, usable as the reference passed to takeIf in
 * requireGoalRequestId.
 */
internal fun validGoalUuid(value: String): Boolean = value.validGoalUuid()

internal fun validGoalTimezone(value: String): Boolean = value.validGoalTimezone()
