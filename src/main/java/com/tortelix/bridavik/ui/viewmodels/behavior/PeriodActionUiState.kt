/*
 * Models each state of acting on a decision period as one sealed type, so a `when` over it must
 * cover every case. Snapshot states carry the period being acted on, outcome states carry the
 * prompt and the chosen outcome, and end states carry only a pending-sync flag or a message.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.proactive.ProactiveActionOutcome
import com.tortelix.bridavik.repository.proactive.ProactiveOutcomePrompt

sealed interface PeriodActionUiState {
    data object Loading : PeriodActionUiState

    /**
     * Holds the same snapshot type as Saving; having two separate types lets the UI tell editing
     * apart from a save in progress.
     */
    data class Exercising(val snapshot: NextDecisionPeriodSnapshot) : PeriodActionUiState

    data class Saving(val snapshot: NextDecisionPeriodSnapshot) : PeriodActionUiState

    /** 等待记录该周期的 outcome。 */
    data class AwaitingOutcome(val prompt: ProactiveOutcomePrompt) : PeriodActionUiState

    /** 当前 outcome 正在保存。 */
    data class SavingOutcome(
        val prompt: ProactiveOutcomePrompt,
        val outcome: ProactiveActionOutcome,
    ) : PeriodActionUiState

    /** 当前周期已记录 outcome。*/
    data class OutcomeRecorded(val pendingSync: Boolean) : PeriodActionUiState

    /** 当前周期已记录为用户感觉更糟。*/
    data class FeltWorseRecorded(val pendingSync: Boolean) : PeriodActionUiState

    /**
     * Keeps only a text message, so no snapshot or prompt is kept once this state is reached.
     */
    data class Unavailable(val message: String) : PeriodActionUiState

    /** 当前周期已完成。*/
    data object Completed : PeriodActionUiState

    /** 当前周期已完成，但仍在等待同步。*/
    data object CompletedPendingSync : PeriodActionUiState
}
