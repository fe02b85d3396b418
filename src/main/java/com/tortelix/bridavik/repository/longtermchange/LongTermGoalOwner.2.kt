package com.tortelix.bridavik.repository.longtermchange

import com.tortelix.bridavik.database.entities.LongTermGoalOutboxEntity

private const val GOAL_COMMAND_CREATE = "create"
private const val GOAL_COMMAND_LIFECYCLE = "lifecycle"

/**
 * Throws IllegalArgumentException when validGoalUuid rejects the value; otherwise returns it
 * unchanged.
 */
internal fun requireGoalRequestId(value: String): String = requireNotNull(value.takeIf(::validGoalUuid)) {
    "requestId must be a lowercase UUID"
}

/**
 * Fields are joined with "|", and a missing year reason becomes an empty field so every create key
 * has the same number of fields.
 */
internal fun createRequestKey(draft: LongTermGoalDraft, timezone: String): String = listOf(
    GOAL_COMMAND_CREATE,
    draft.category.wireValue,
    draft.period.days,
    draft.yearReasonId ?: "",
    timezone
).joinToString("|")

/**
 * A missing draft or timezone becomes an empty field, keeping field positions fixed so keys for
 * different actions cannot line up.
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
 * single() throws if the stored category or period days match no entry or more than one.
 */
internal fun LongTermGoalOutboxEntity.toCreateCommand(): LongTermGoalCreateCommand = LongTermGoalCreateCommand(
    category = LongTermGoalCategory.entries.single { it.wireValue == category },
    period = LongTermGoalPeriod.entries.single { it.days == periodDays },
    yearReasonId = yearReasonId,
    requestId = requestId,
    timezone = timezone
)

/**
 * requireNotNull throws for a row without goalId. A draft is rebuilt only for UPDATE or ADJUST
 * rows with a category, and timezone is sent only for UPDATE, ADJUST and CONTINUE_SAME.
 */
internal fun LongTermGoalOutboxEntity.toLifecycleCommand(): LongTermGoalLifecycleCommand = LongTermGoalLifecycleCommand(
    goalId = requireNotNull(goalId),
    expectedRevision = expectedRevision,
    action = LongTermGoalLifecycleAction.entries.single { it.wireValue == action },
    requestId = requestId,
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
 * True means the row is finished. Invalid, Ineligible and Gone end it outright, and Failure and
 * AccountInactive keep it for retry.
 */
internal fun settlesOutbox(result: LongTermGoalCommandResult, row: LongTermGoalOutboxEntity): Boolean = when (result) {
    is LongTermGoalCommandResult.Accepted -> result.goal.matchesCommand(row)
    is LongTermGoalCommandResult.Replayed -> result.goal?.matchesCommand(row) == true
    is LongTermGoalCommandResult.Conflict -> result.goal?.matchesConflict(row) == true
    LongTermGoalCommandResult.Invalid,
    LongTermGoalCommandResult.Ineligible,
    LongTermGoalCommandResult.Gone -> true
    LongTermGoalCommandResult.Failure,
    LongTermGoalCommandResult.AccountInactive -> false
}

/**
 * The revision must be strictly above the expected one, so the returned goal already includes this
 * command.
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
 * Equal revision is allowed here because a conflict may report the goal unchanged.
 */
private fun LongTermGoalResource.matchesConflict(row: LongTermGoalOutboxEntity): Boolean = validGoalUuid(goalId) &&
    revision >= row.expectedRevision &&
    when (row.commandType) {
        GOAL_COMMAND_CREATE -> isOpenGoal(status)
        GOAL_COMMAND_LIFECYCLE -> goalId == row.goalId
        else -> false
    }

private fun LongTermGoalResource.matchesLifecycleCommand(row: LongTermGoalOutboxEntity): Boolean {
    // An unknown action string counts as no match instead of throwing.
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
 * EXPIRED counts as open alongside ACTIVE and PAUSED.
 */
private fun isOpenGoal(status: LongTermGoalStatus): Boolean = status == LongTermGoalStatus.ACTIVE ||
    status == LongTermGoalStatus.PAUSED ||
    status == LongTermGoalStatus.EXPIRED
