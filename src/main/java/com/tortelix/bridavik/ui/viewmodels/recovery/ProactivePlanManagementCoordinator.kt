/*
 * Runs plan-management requests one at a time for the current account and publishes their progress
 * as UI state. reset sets the account context, a user id plus an epoch, and cancels the last
 * launched job. A request is ignored unless it matches that context and the state is not already
 * Submitting. An accepted request sets Submitting, runs its manager call in the given scope, maps
 * the result through toUiState, and triggers onCanonicalRefresh after Updated or Conflict. Results
 * that finish after the context changed are dropped.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactivePlanDraft
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementAction
import com.tortelix.bridavik.repository.proactive.ProactivePlanManagementResult
import com.tortelix.bridavik.repository.proactive.ProactivePlanManager
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionMode
import com.tortelix.bridavik.repository.proactive.ProactivePlanRevisionSelection
import com.tortelix.bridavik.repository.proactive.ProactiveReminderPlan
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProactivePlanManagementCoordinator(
    private val scope: CoroutineScope,
    private val manager: ProactivePlanManager,
    private val onCanonicalRefresh: (String, Long) -> Unit,
) {
    data class AccountContext(
        val userId: String,
        val epoch: Long,
    )

    private val mutableState = MutableStateFlow<ProactivePlanManagementUiState>(
        ProactivePlanManagementUiState.Idle,
    )
    val state: StateFlow<ProactivePlanManagementUiState> = mutableState.asStateFlow()
    /**
     * Compared by value with each request's user id and epoch; only reset replaces it.
     */
    private var activeContext = AccountContext(userId = "", epoch = 0L)
    /**
     * Holds only the most recently launched job, which is the one reset cancels.
     */
    private var activeJob: Job? = null

    fun reset(userId: String, epoch: Long) {
        // Cancelling does not wait for the job; a job cut off inside its manager call rethrows
        // cancellation and never writes state.
        activeJob?.cancel()
        activeContext = AccountContext(userId = userId, epoch = epoch)
        // Clearing Submitting lets the next request for the new context through at once.
        mutableState.value = ProactivePlanManagementUiState.Idle
    }

    fun renewKeep(userId: String, epoch: Long, plan: ProactiveReminderPlan) {
        submit(
            userId = userId,
            epoch = epoch,
            plan = plan,
            action = ProactivePlanManagementAction.RENEW_KEEP,
        ) {
            manager.renewKeep(userId, plan)
        }
    }

    /**
     * Follows the same guard, launch and result handling as submit, but calls manager.command with
     * the caller's action.
     */
    fun command(
        userId: String,
        epoch: Long,
        plan: ProactiveReminderPlan,
        action: ProactivePlanManagementAction,
    ) {
        val context = AccountContext(userId = userId, epoch = epoch)
        // Requests are dropped, not queued: with epoch 4 active, a request carrying epoch 3
        // returns here, and so does a second tap while the first is still Submitting.
        if (context != activeContext || mutableState.value is ProactivePlanManagementUiState.Submitting) {
            return
        }
        mutableState.value = ProactivePlanManagementUiState.Submitting(
            planId = plan.planId,
            action = action,
        )
        activeJob = scope.launch {
            // Any thrown error other than cancellation becomes Failure so that an outcome is
            // still written to the state.
            val result = try {
                manager.command(userId, plan, action)
            } catch (e: CancellationException) {
                // Rethrowing keeps a job cancelled by reset from publishing Failure.
                throw e
            } catch (_: Throwable) {
                ProactivePlanManagementResult.Failure
            }
            // Drop results that arrive after the account context has changed.
            if (context != activeContext) {
                return@launch
            }
            mutableState.value = result.toUiState(planId = plan.planId)
            // ConsentRequired, Unsupported and Failure publish their state without asking for a
            // refresh.
            if (
                result is ProactivePlanManagementResult.Updated ||
                result == ProactivePlanManagementResult.Conflict
            ) {
                // userId and epoch equal activeContext here, because mismatched results returned
                // above.
                onCanonicalRefresh(userId, epoch)
            }
        }
    }

    /**
     * The action recorded in Submitting comes from the selection mode: EDIT maps to EDIT, and any
     * other mode maps to RENEW_ADJUST.
     */
    fun revise(
        userId: String,
        epoch: Long,
        plan: ProactiveReminderPlan,
        draft: ProactivePlanDraft,
        selection: ProactivePlanRevisionSelection,
    ) {
        submit(
            userId = userId,
            epoch = epoch,
            plan = plan,
            action = if (selection.mode == ProactivePlanRevisionMode.EDIT) {
                ProactivePlanManagementAction.EDIT
            } else {
                ProactivePlanManagementAction.RENEW_ADJUST
            },
        ) {
            // distinct() hands the manager its own weekday list, with duplicates removed.
            manager.revise(
                userId,
                plan,
                draft,
                selection.copy(
                    selectedWeekdays = selection.selectedWeekdays.distinct(),
                ),
            )
        }
    }

    /**
     * operation runs inside the launched coroutine, so anything it throws, except cancellation, is
     * published as Failure for this plan.
     */
    private fun submit(
        userId: String,
        epoch: Long,
        plan: ProactiveReminderPlan,
        action: ProactivePlanManagementAction,
        operation: suspend () -> ProactivePlanManagementResult,
    ) {
        val context = AccountContext(userId = userId, epoch = epoch)
        if (context != activeContext || mutableState.value is ProactivePlanManagementUiState.Submitting) {
            return
        }
        mutableState.value = ProactivePlanManagementUiState.Submitting(
            planId = plan.planId,
            action = action,
        )
        // Submitting stays until this job writes a result or reset sets Idle, and that blocks
        // every other request until then.
        activeJob = scope.launch {
            val result = try {
                operation()
            } catch (e: CancellationException) {
                throw e
            } catch (_: Throwable) {
                ProactivePlanManagementResult.Failure
            }
            // Drop results that arrive after the account context has changed.
            if (context != activeContext) {
                return@launch
            }
            // A result reaching this line always replaces Submitting, so the next request is
            // accepted.
            mutableState.value = result.toUiState(planId = plan.planId)
            if (
                result is ProactivePlanManagementResult.Updated ||
                result == ProactivePlanManagementResult.Conflict
            ) {
                onCanonicalRefresh(userId, epoch)
            }
        }
    }
}
