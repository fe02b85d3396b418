/*
 * Drives the long-term goal screen for whichever user UserManager reports. Each distinct user id
 * bumps accountEpoch, cancels loadJob, and then either hides the screen or loads. Every coroutine
 * captures userId and the epoch before suspending and checks current() before writing state, so
 * results for an earlier account are dropped. load reads the goal and lands in Existing, Hidden or
 * Failed, or checks eligibility and opens the Creating wizard. Wizard edits go through updateFlow,
 * and create and lifecycle commands map each LongTermGoalCommandResult onto a UI state, reloading
 * when the outcome is unknown or terminal.
 */
package com.tortelix.bridavik.ui.viewmodels.longtermchange

import com.tortelix.bridavik.repository.longtermchange.LongTermGoalStatus
import java.util.Locale
import java.util.UUID
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.YearReasonRepository
import com.tortelix.bridavik.repository.longtermchange.LongTermChangeVerifiedReadModel
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalCategory
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalCommandResult
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalCreationEligibility
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalDraft
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalLifecycleAction
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalOwner
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalPeriod
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalReadResult
import com.tortelix.bridavik.repository.longtermchange.LongTermGoalResource
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * A goal reported in one of these statuses is re-read through load instead of being shown as
 * Existing.
 */
private val TERMINAL_GOAL_STATUSES =
    setOf(LongTermGoalStatus.COMPLETED, LongTermGoalStatus.ENDED, LongTermGoalStatus.DELETED)

// Accepts only strings that parse as a UUID and are already in lowercase.
private fun validUuid(value: String): Boolean =
    runCatching { UUID.fromString(value) }.isSuccess && value.lowercase(Locale.ROOT) == value

/**
 * Keeps the wizard on its step with its selections and clears submitting, so the user can edit and
 * confirm again.
 */
private fun failed(state: LongTermGoalUiState.Creating, message: String) =
    state.copy(flow = state.flow.copy(errorMessage = message, submitting = false))

@HiltViewModel
class LongTermGoalViewModel @Inject constructor(
    private val owner: LongTermGoalOwner,
    private val longTermChange: LongTermChangeVerifiedReadModel,
    private val yearReasonRepository: YearReasonRepository,
    private val userManager: UserManager,
) : ViewModel() {
    private val _state = MutableStateFlow<LongTermGoalUiState>(LongTermGoalUiState.Loading)
    val state: StateFlow<LongTermGoalUiState> = _state.asStateFlow()
    // Empty until the first emission from userIdFlow.
    private var userId = ""
    // Grows once per distinct emitted id, so signing out and back in as the same user (A, blank,
    // A) still yields a new epoch.
    private var accountEpoch = 0L
    // Holds the latest launched job, whether a load or a command, so a user switch cancels
    // whichever is in flight.
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            // distinctUntilChanged keeps a repeated id from triggering a reload.
            userManager.userIdFlow.distinctUntilChanged().collect { next ->
                userId = next
                accountEpoch++
                loadJob?.cancel()
                // A blank id means there is no signed-in user.
                if (next.isBlank()) _state.value = LongTermGoalUiState.Hidden else load()
            }
        }
    }

    // Ignored while no user is known.
    fun refresh() { if (userId.isNotBlank()) load() }
    private fun load() {
        val expectedUser = userId
        val epoch = accountEpoch
        _state.value = LongTermGoalUiState.Loading
        loadJob = viewModelScope.launch {
            // retryPending finishes before read starts, so the read comes after it.
            owner.retryPending(expectedUser)
            when (val read = owner.read(expectedUser)) {
                is LongTermGoalReadResult.Available -> if (current(expectedUser, epoch)) {
                    _state.value = LongTermGoalUiState.Existing(read.goal)
                }
                // Not guarded here, because loadCreateEligibility checks current() itself after
                // its own suspension.
                LongTermGoalReadResult.Missing -> loadCreateEligibility(expectedUser, epoch)
                LongTermGoalReadResult.AccountInactive -> if (current(expectedUser, epoch)) {
                    _state.value = LongTermGoalUiState.Hidden
                }
                LongTermGoalReadResult.Failure,
                LongTermGoalReadResult.Unsupported -> if (current(expectedUser, epoch)) {
                    _state.value = LongTermGoalUiState.Failed
                }
            }
        }
    }

    private suspend fun loadCreateEligibility(expectedUser: String, epoch: Long) {
        val eligibility = longTermChange.refreshGoalCreationEligibility(expectedUser)
        if (!current(expectedUser, epoch)) return
        // Any eligibility other than Granted hides the screen rather than failing it.
        if (eligibility != LongTermGoalCreationEligibility.Granted.INSTANCE) {
            _state.value = LongTermGoalUiState.Hidden
            return
        }
        // A repository exception gives an empty option list instead of failing the wizard. Reasons
        // whose serverId is not a lowercase UUID are not offered.
        val reasons = runCatching { yearReasonRepository.getAllReasonsOnce(expectedUser) }.getOrDefault(emptyList())
            .filter { validUuid(it.serverId) }
            .map { LongTermGoalYearReasonOption(it.serverId, it.content) }
        // Checked again because the reasons fetch suspended.
        if (!current(expectedUser, epoch)) return
        _state.value = LongTermGoalUiState.Creating(LongTermGoalCreateFlowState(), reasons)
    }

    fun selectCategory(category: LongTermGoalCategory) = updateFlow { it.selectCategory(category) }
    fun selectYearReason(value: String?) = updateFlow { it.selectYearReason(value) }
    fun selectPeriod(period: LongTermGoalPeriod) = updateFlow { it.selectPeriod(period) }
    fun next() = updateFlow { it.next() }
    fun previous() = updateFlow { it.previous() }

    // Requires Creating at PRIVACY with a category and period, and no create already in flight.
    fun confirmPrivacyAndCreate() {
        val current = _state.value as? LongTermGoalUiState.Creating ?: return
        val draft = current.flow.confirmedDraft() ?: return
        if (current.flow.submitting) return
        val expectedUser = userId
        val epoch = accountEpoch
        // Setting submitting blocks updateFlow edits and repeat confirms until a result arrives.
        _state.value = current.copy(flow = current.flow.copy(submitting = true, errorMessage = null))
        loadJob = viewModelScope.launch {
            val result = owner.create(expectedUser, draft, confirmed = true)
            if (!current(expectedUser, epoch)) return@launch
            // Ineligible needs another suspending eligibility check, so it is handled here and the
            // matching branch below only throws.
            if (result == LongTermGoalCommandResult.Ineligible) {
                refreshCreateEligibilityAfterRejection(current, draft, expectedUser, epoch)
                return@launch
            }
            // Replayed and Conflict show the returned goal when there is one. Otherwise the wizard
            // stays open with a message.
            _state.value = when (result) {
                is LongTermGoalCommandResult.Accepted -> LongTermGoalUiState.Existing(result.goal)
                is LongTermGoalCommandResult.Replayed -> result.goal?.let(LongTermGoalUiState::Existing)
                    ?: failed(current, "创建结果暂时无法确认，请重试。")
                is LongTermGoalCommandResult.Conflict -> result.goal?.let(LongTermGoalUiState::Existing)
                    ?: failed(current, "已有目标发生变化，请刷新后重试。")
                LongTermGoalCommandResult.Ineligible -> error("Ineligible is handled before UI state mapping")
                LongTermGoalCommandResult.Gone,
                LongTermGoalCommandResult.AccountInactive -> LongTermGoalUiState.Hidden
                LongTermGoalCommandResult.Invalid,
                LongTermGoalCommandResult.Failure -> failed(current, "目标未创建，请检查选择后重试。")
            }
        }
    }

    // Marks the Existing state as submitting while options load, then opens Editing prefilled from
    // the goal. It starts at the default CATEGORY step.
    fun beginAdjustment() {
        val existing = _state.value as? LongTermGoalUiState.Existing ?: return
        if (existing.submitting) return
        val expectedUser = userId
        val epoch = accountEpoch
        _state.value = existing.copy(submitting = true)
        loadJob = viewModelScope.launch {
            val options = runCatching { yearReasonRepository.getAllReasonsOnce(expectedUser) }
                .getOrDefault(emptyList())
                .filter { validUuid(it.serverId) }
                .map { LongTermGoalYearReasonOption(it.serverId, it.content) }
            if (!current(expectedUser, epoch)) return@launch
            _state.value = LongTermGoalUiState.Editing(
                existing.goal,
                LongTermGoalCreateFlowState(
                    selectedCategory = existing.goal.category,
                    selectedYearReasonId = existing.goal.yearReasonId,
                    selectedPeriod = existing.goal.period,
                ),
                options,
            )
        }
    }

    // Ignored while an edit is submitting. Otherwise it returns to the unchanged goal and discards
    // the edits.
    fun cancelAdjustment() {
        val edit = _state.value as? LongTermGoalUiState.Editing ?: return
        if (!edit.flow.submitting) _state.value = LongTermGoalUiState.Existing(edit.goal)
    }

    fun confirmAdjustment() {
        val edit = _state.value as? LongTermGoalUiState.Editing ?: return
        val draft = edit.flow.confirmedDraft() ?: return
        if (edit.flow.submitting) return
        // EXPIRED goals are sent as ADJUST and all others as UPDATE.
        val action = if (edit.goal.status == LongTermGoalStatus.EXPIRED) {
            LongTermGoalLifecycleAction.ADJUST
        } else {
            LongTermGoalLifecycleAction.UPDATE
        }
        submitLifecycle(edit.goal, action, draft, edit)
    }

    // Only for actions that carry no draft. UPDATE and ADJUST are refused here because they need
    // the wizard through confirmAdjustment.
    fun command(action: LongTermGoalLifecycleAction) {
        val existing = _state.value as? LongTermGoalUiState.Existing ?: return
        if (existing.submitting || action == LongTermGoalLifecycleAction.UPDATE ||
            action == LongTermGoalLifecycleAction.ADJUST
        ) return
        _state.value = existing.copy(submitting = true, errorMessage = null)
        submitLifecycle(existing.goal, action, null, null)
    }

    private fun submitLifecycle(
        goal: LongTermGoalResource,
        action: LongTermGoalLifecycleAction,
        draft: LongTermGoalDraft?,
        editing: LongTermGoalUiState.Editing?,
    ) {
        val expectedUser = userId
        val epoch = accountEpoch
        // When editing, the wizard is marked submitting here. The command path already marked
        // Existing as submitting before calling.
        editing?.let { _state.value = it.copy(flow = it.flow.copy(submitting = true, errorMessage = null)) }
        loadJob = viewModelScope.launch {
            val result = owner.lifecycle(expectedUser, goal, action, draft)
            if (!current(expectedUser, epoch)) return@launch
            handleLifecycleResult(result, editing, goal)
        }
    }

    private fun handleLifecycleResult(
        result: LongTermGoalCommandResult,
        editing: LongTermGoalUiState.Editing?,
        goal: LongTermGoalResource,
    ) {
        when (result) {
            is LongTermGoalCommandResult.Accepted -> presentCanonicalGoal(result.goal)
            is LongTermGoalCommandResult.Replayed -> result.goal?.let(::presentCanonicalGoal) ?: refreshAfterLifecycle()
            is LongTermGoalCommandResult.Conflict -> presentLifecycleConflict(result.goal)
            LongTermGoalCommandResult.Gone,
            LongTermGoalCommandResult.AccountInactive -> refreshAfterLifecycle()
            // Keeps the user in the wizard when editing, otherwise shows the goal with the
            // message.
            LongTermGoalCommandResult.Ineligible -> lifecycleFailed(
                editing,
                goal,
                "所选年度理由尚未同步或已删除，请重新选择。",
            )
            LongTermGoalCommandResult.Invalid,
            LongTermGoalCommandResult.Failure -> lifecycleFailed(editing, goal, "操作未完成，请重试。")
        }
    }

    // Shows Loading while eligibility is re-checked. If eligibility is still granted, it restores
    // the pre-submit wizard with a message that depends on whether a year reason was chosen.
    // Otherwise it hides the screen.
    private suspend fun refreshCreateEligibilityAfterRejection(
        current: LongTermGoalUiState.Creating,
        draft: LongTermGoalDraft,
        expectedUser: String,
        epoch: Long,
    ) {
        _state.value = LongTermGoalUiState.Loading
        val eligibility = longTermChange.refreshGoalCreationEligibility(expectedUser)
        if (!current(expectedUser, epoch)) return
        _state.value = if (eligibility == LongTermGoalCreationEligibility.Granted.INSTANCE) {
            failed(
                current,
                if (draft.yearReasonId == null) "目标创建暂不可用，请稍后重试。"
                else "所选年度理由尚未同步或已删除，请返回上一步重新选择。",
            )
        } else {
            LongTermGoalUiState.Hidden
        }
    }

    private fun presentCanonicalGoal(goal: LongTermGoalResource) {
        // A terminal goal is not shown. A fresh load decides what comes next.
        if (goal.status in TERMINAL_GOAL_STATUSES) load() else _state.value = LongTermGoalUiState.Existing(goal)
    }

    private fun presentLifecycleConflict(goal: LongTermGoalResource?) {
        // A conflict without a goal falls back to Failed.
        _state.value = goal?.let {
            LongTermGoalUiState.Existing(it, errorMessage = "目标已在其他设备更新，请按最新状态继续。")
        } ?: LongTermGoalUiState.Failed
    }

    private fun refreshAfterLifecycle() = load()

    private fun lifecycleFailed(
        editing: LongTermGoalUiState.Editing?,
        goal: LongTermGoalResource,
        message: String,
    ) {
        // With no wizard, it shows Existing with the default submitting false, which unblocks
        // further commands.
        _state.value = editing?.copy(flow = editing.flow.copy(submitting = false, errorMessage = message))
            ?: LongTermGoalUiState.Existing(goal, errorMessage = message)
    }

    // Changes only Creating or Editing, and only while not submitting. Calls in any other state
    // are dropped.
    private fun updateFlow(transform: (LongTermGoalCreateFlowState) -> LongTermGoalCreateFlowState) {
        when (val value = _state.value) {
            is LongTermGoalUiState.Creating -> if (!value.flow.submitting) _state.value = value.copy(flow = transform(value.flow))
            is LongTermGoalUiState.Editing -> if (!value.flow.submitting) _state.value = value.copy(flow = transform(value.flow))
            else -> return
        }
    }

    // Both must match. The epoch also catches the same id signing out and back in.
    private fun current(expectedUser: String, epoch: Long): Boolean =
        expectedUser == userId && epoch == accountEpoch
}
