/*
 * Defines every outcome a long-term goal command can produce, so a when over them can be
 * exhaustive. Each outcome exposes goal, so callers can read it without casting first: five
 * singleton outcomes fix it to null, while Conflict and Replayed may carry one.
 */
package com.tortelix.bridavik.repository.longtermchange

sealed interface LongTermGoalCommandResult {
    val goal: LongTermGoalResource?

    data object Invalid : LongTermGoalCommandResult {
        override val goal: LongTermGoalResource? = null
    }

    data object AccountInactive : LongTermGoalCommandResult {
        override val goal: LongTermGoalResource? = null
    }

    data object Gone : LongTermGoalCommandResult {
        override val goal: LongTermGoalResource? = null
    }

    data class Conflict(
        override val goal: LongTermGoalResource?,
    ) : LongTermGoalCommandResult

    data class Replayed(
        override val goal: LongTermGoalResource?,
    ) : LongTermGoalCommandResult

    /**
     * Overrides goal as non-null, so code holding an Accepted reads it without a null check.
     */
    data class Accepted(
        override val goal: LongTermGoalResource,
    ) : LongTermGoalCommandResult

    data object Ineligible : LongTermGoalCommandResult {
        override val goal: LongTermGoalResource? = null
    }

    data object Failure : LongTermGoalCommandResult {
        override val goal: LongTermGoalResource? = null
    }
}
