/*
 * Maps PeriodLifecycleOutcome values to weekly commitment UI state and decides how a lifecycle
 * result should affect the commitment already shown.
 */
@file:JvmName("WeeklyCommitmentUiStateKt")

package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.behavior.PeriodLifecycleOutcome

/**
 * Unavailable, or a Conflict whose code is next_decision_action_ineligible, keeps the current
 * commitment. The refresh check below is true for exactly the other Conflict codes, so no outcome
 * satisfies both.
 */
fun PeriodLifecycleOutcome.preservesCurrentWeeklyCommitment(): Boolean =
    this is PeriodLifecycleOutcome.Unavailable ||
        (this is PeriodLifecycleOutcome.Conflict &&
            code == "next_decision_action_ineligible")

fun PeriodLifecycleOutcome.requiresWeeklyCommitmentRefresh(): Boolean =
    this is PeriodLifecycleOutcome.Conflict &&
        code != "next_decision_action_ineligible"

/**
 * Returns null for NoCommitment and Hidden.
 */
fun WeeklyCommitmentUiState.snapshotOrNull(): NextDecisionPeriodSnapshot? =
    (this as? WeeklyCommitmentUiState.Active)?.snapshot

/**
 * Ready and Pending both become Active and differ only in isSyncPending. NoDecision codes map to a
 * Reason, with any unknown code falling to OTHER. Conflict and Unavailable hide the card.
 */
fun weeklyCommitmentUiState(outcome: PeriodLifecycleOutcome): WeeklyCommitmentUiState =
    when (outcome) {
        is PeriodLifecycleOutcome.Ready ->
            WeeklyCommitmentUiState.Active(outcome.snapshot, isSyncPending = false)
        is PeriodLifecycleOutcome.Pending ->
            WeeklyCommitmentUiState.Active(outcome.snapshot, isSyncPending = true)
        is PeriodLifecycleOutcome.NoDecision ->
            WeeklyCommitmentUiState.NoCommitment(
                when (outcome.code) {
                    "weekly_review_not_ready" ->
                        WeeklyCommitmentUiState.Reason.REVIEW_NOT_READY
                    "not_accepted" ->
                        WeeklyCommitmentUiState.Reason.NOT_ACCEPTED
                    "disabled" ->
                        WeeklyCommitmentUiState.Reason.DISABLED
                    else -> WeeklyCommitmentUiState.Reason.OTHER
                }
            )
        is PeriodLifecycleOutcome.Conflict,
        is PeriodLifecycleOutcome.Unavailable ->
            WeeklyCommitmentUiState.Hidden
    }
