/*
 * Maps a repository outcome for one action switch to the next UI state, reading the previous state
 * to carry rejected keys across attempts.
 */
@file:JvmName("PeriodActionSwitchUiStateKt")

package com.tortelix.bridavik.ui.viewmodels.behavior

import com.tortelix.bridavik.repository.behavior.PeriodLifecycleOutcome

/**
 * Ready, Pending and NoDecision all count as success; Unavailable keeps any earlier rejected keys
 * unchanged and only sets a retry message.
 */
fun periodActionSwitchResult(
    actionKey: String,
    outcome: PeriodLifecycleOutcome,
    previous: PeriodActionSwitchUiState,
): PeriodActionSwitchUiState =
    when (outcome) {
        is PeriodLifecycleOutcome.Ready,
        is PeriodLifecycleOutcome.Pending,
        is PeriodLifecycleOutcome.NoDecision,
        -> PeriodActionSwitchUiState.Succeeded

        is PeriodLifecycleOutcome.Conflict -> {
            // Keys already rejected earlier are carried over
            val rejectedKeys = (previous as? PeriodActionSwitchUiState.Rejected)?.rejectedActionKeys.orEmpty()
            // Only this code adds the key: previous {a} with key b gives {a, b}, and a repeated
            // key leaves the set as is; other conflict codes yield RequiresRefresh, dropping the
            // set.
            if (outcome.code == PERIOD_ACTION_INELIGIBLE) {
                PeriodActionSwitchUiState.Rejected(
                    rejectedActionKeys = rejectedKeys + actionKey,
                    message = "该行动当前不可用，请选择其他行动",
                )
            } else {
                PeriodActionSwitchUiState.RequiresRefresh
            }
        }

        is PeriodLifecycleOutcome.Unavailable -> PeriodActionSwitchUiState.Rejected(
            rejectedActionKeys = (previous as? PeriodActionSwitchUiState.Rejected)?.rejectedActionKeys
                ?: emptySet(),
            message = "暂时无法更换，请稍后重试",
        )
    }

const val PERIOD_ACTION_INELIGIBLE = "next_decision_action_ineligible"
