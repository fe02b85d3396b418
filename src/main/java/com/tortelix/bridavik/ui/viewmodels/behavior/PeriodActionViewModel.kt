/*
 * Runs one decision period's action screen from loading through start, completion and, for
 * proactive periods, an outcome answer. Navigation arguments fix the period identity when the view
 * model is built, and the init block resolves the period and starts it if needed. Every result
 * from the lifecycle and outcome owners becomes a value of one state flow that the screen
 * observes. The public complete() and submitOutcome() calls act only from the Exercising and
 * AwaitingOutcome states. Analytics events for proactive periods are sent only after a phase
 * change is confirmed.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.behavior.NextDecisionPeriodScope
import com.tortelix.bridavik.domain.behavior.NextDecisionPhase
import com.tortelix.bridavik.domain.behavior.NextDecisionResolution
import com.tortelix.bridavik.repository.behavior.BehaviorClock
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeUser
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodLifecycleCommand
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodRef
import com.tortelix.bridavik.repository.behavior.NextDecisionPeriodSnapshot
import com.tortelix.bridavik.repository.behavior.PeriodLifecycleOutcome
import com.tortelix.bridavik.repository.proactive.ProactiveActionOutcome
import com.tortelix.bridavik.repository.proactive.ProactiveActionOutcomeOwner
import com.tortelix.bridavik.repository.proactive.ProactiveOutcomePrepareResult
import com.tortelix.bridavik.repository.proactive.ProactiveOutcomeSubmitResult
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionAnalyticsSink
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Drives the action flow for one decision period: start, completion and outcome feedback. */
@HiltViewModel
class PeriodActionViewModel @Inject constructor(
    private val lifecycle: BehaviorEpisodeLifecycle,
    private val userManager: UserManager,
    private val clock: BehaviorClock,
    private val outcomeOwner: ProactiveActionOutcomeOwner,
    private val analyticsSink: ProactiveProtectionAnalyticsSink,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private val instanceId: String = requireNotNull(savedStateHandle["recommendationInstanceId"])
    private val periodId: String = requireNotNull(savedStateHandle["periodId"])
    private val timezone: String = requireNotNull(savedStateHandle["periodTimezone"])
    /**
     * The scope argument is matched against each entry's wireValue. A missing argument or a value
     * that matches no entry throws during construction, so the screen never runs with an unknown
     * scope.
     */
    private val scope: NextDecisionPeriodScope = requireNotNull(savedStateHandle.get<String>("periodScope"))
        .let { wire -> NextDecisionPeriodScope.entries.firstOrNull { it.wireValue == wire } }
        ?: error("Unsupported period scope")
    /**
     * These three window and delivery values are passed only into proactive period refs. When
     * their keys are absent, they default to 0L and an empty string.
     */
    private val windowStartedAt: Long = savedStateHandle["periodWindowStartedAt"] ?: 0L
    private val windowExpiresAt: Long = savedStateHandle["periodWindowExpiresAt"] ?: 0L
    private val deliveryInstallationId: String = savedStateHandle["periodDeliveryInstallationId"] ?: ""
    private val _uiState = MutableStateFlow<PeriodActionUiState>(PeriodActionUiState.Loading)
    val uiState: StateFlow<PeriodActionUiState> = _uiState.asStateFlow()

    init {
        // Loading starts as soon as the view model exists, so the state stays Loading until
        // loadAndStart publishes a result.
        viewModelScope.launch { loadAndStart() }
    }

    /** For proactive periods, prepares the outcome prompt in the background and shows Loading meanwhile. */
    private fun completedState(): PeriodActionUiState {
        // A non-proactive period has no outcome step, so Completed is final. A proactive period
        // returns Loading for the caller to publish, and the launched coroutine then replaces it
        // with the prepared result.
        if (scope != NextDecisionPeriodScope.PROACTIVE) return PeriodActionUiState.Completed
        viewModelScope.launch {
            // A Ready prompt asks the user for an outcome. Expired skips the question and shows a
            // recorded state with no sync pending. Unavailable shows completion still waiting to
            // sync.
            _uiState.value = when (val prepared = outcomeOwner.prepare(currentUserId(), periodId, instanceId)) {
                is ProactiveOutcomePrepareResult.Ready -> PeriodActionUiState.AwaitingOutcome(prepared.prompt)
                ProactiveOutcomePrepareResult.Expired -> PeriodActionUiState.OutcomeRecorded(pendingSync = false)
                ProactiveOutcomePrepareResult.Unavailable -> PeriodActionUiState.CompletedPendingSync
            }
        }
        return PeriodActionUiState.Loading
    }

    /** Resolves the period for the current user and starts it if needed. */
    private suspend fun loadAndStart() {
        // A blank user id stops loading before any lifecycle call.
        val user = userManager.currentUserId.takeIf { it.isNotBlank() }
            ?: return unavailable("账号状态不可用")
        // Only a proactive ref carries the instance id, delivery window and installation id. Other
        // scopes are resolved from user, scope, period and timezone alone.
        val ref = if (scope == NextDecisionPeriodScope.PROACTIVE) {
            NextDecisionPeriodRef(
                BehaviorEpisodeUser(user), scope, periodId, timezone, instanceId,
                windowStartedAt, windowExpiresAt, deliveryInstallationId,
            )
        } else {
            NextDecisionPeriodRef(BehaviorEpisodeUser(user), scope, periodId, timezone)
        }
        // Ready and Pending both carry a snapshot, so both go on to phase handling. Each other
        // outcome ends in Unavailable with its own message.
        when (val result = lifecycle.preparePeriod(ref)) {
            is PeriodLifecycleOutcome.Ready -> startIfNeeded(result.snapshot)
            is PeriodLifecycleOutcome.Pending -> startIfNeeded(result.snapshot)
            is PeriodLifecycleOutcome.Conflict -> unavailable("行动状态已在其他设备更新")
            is PeriodLifecycleOutcome.NoDecision -> unavailable("今日行动不可用")
            is PeriodLifecycleOutcome.Unavailable -> unavailable("今日行动暂时不可用")
        }
    }

    /** Checks that the decision matches this instance, then starts or resumes it by phase. */
    private suspend fun startIfNeeded(snapshot: NextDecisionPeriodSnapshot) {
        val resolved = recordOrNull(snapshot)
        // The snapshot must resolve to a record whose instance id equals the navigation instance
        // id and whose execution kind is not "record". Otherwise the screen stops, so it never
        // acts on a different or record-only decision.
        if (resolved == null || resolved.instance.id != instanceId ||
            resolved.instance.executionSpec.kind == "record"
        ) {
            return unavailable("冻结行动身份不匹配")
        }
        // A STARTED period resumes exercising without sending Start again. Only a READY period
        // submits Start. A COMPLETED period goes straight to the completion or outcome step. Any
        // other phase ends the flow.
        when (resolved.state.phase) {
            NextDecisionPhase.STARTED -> _uiState.value = PeriodActionUiState.Exercising(snapshot)
            NextDecisionPhase.READY -> {
                // The Start command needs the snapshot's expected decision, so without it the
                // period cannot be started from here.
                val expected = snapshot.expectedDecision
                    ?: return unavailable("行动启动能力不可用")
                handleStartResult(lifecycle.submitPeriod(NextDecisionPeriodLifecycleCommand.Start(expected)))
            }
            NextDecisionPhase.COMPLETED -> _uiState.value = completedState()
            else -> unavailable("今日行动已结束")
        }
    }

    /**
     * A start counts only when the returned snapshot's phase is STARTED. That is when step 1
     * "started" is published and exercising begins.
     */
    private fun handleStartResult(outcome: PeriodLifecycleOutcome) {
        when (outcome) {
            is PeriodLifecycleOutcome.Ready -> when (recordOrNull(outcome.snapshot)?.state?.phase) {
                // For Ready, any other phase means the start was not confirmed, so the screen
                // becomes Unavailable.
                NextDecisionPhase.STARTED -> {
                    publishAction(outcome.snapshot, "started", 1)
                    _uiState.value = PeriodActionUiState.Exercising(outcome.snapshot)
                }
                else -> unavailable("行动启动未被确认")
            }
            is PeriodLifecycleOutcome.Pending -> when (recordOrNull(outcome.snapshot)?.state?.phase) {
                NextDecisionPhase.STARTED -> {
                    publishAction(outcome.snapshot, "started", 1)
                    _uiState.value = PeriodActionUiState.Exercising(outcome.snapshot)
                }
                else -> _uiState.value = PeriodActionUiState.Saving(outcome.snapshot)
            }
            is PeriodLifecycleOutcome.Conflict -> unavailable("行动已在其他设备更新")
            is PeriodLifecycleOutcome.NoDecision -> unavailable("今日行动已结束")
            is PeriodLifecycleOutcome.Unavailable -> unavailable("暂时无法启动行动")
        }
    }

    /** Submits completion of the action currently being exercised. */
    fun complete() {
        // The call is a no-op unless the user is exercising with an expected decision.
        val snapshot = (_uiState.value as? PeriodActionUiState.Exercising)?.snapshot ?: return
        val expected = snapshot.expectedDecision ?: return
        // Moving to Saving before the launch makes a second tap find no Exercising state and
        // return.
        _uiState.value = PeriodActionUiState.Saving(snapshot)
        viewModelScope.launch {
            // The completion time comes from the injected clock.
            when (val result = lifecycle.submitPeriod(
                NextDecisionPeriodLifecycleCommand.CompleteTool(expected, clock.now()),
            )) {
                is PeriodLifecycleOutcome.Ready -> {
                    // Ready must show COMPLETED before step 2 "completed" is published. A Ready
                    // outcome in any other phase asks the user to retry later.
                    _uiState.value = if (recordOrNull(result.snapshot)?.state?.phase == NextDecisionPhase.COMPLETED) {
                        publishAction(result.snapshot, "completed", 2)
                        completedState()
                    } else {
                        PeriodActionUiState.Unavailable("完成状态未确认，请稍后重试")
                    }
                }
                is PeriodLifecycleOutcome.Pending -> _uiState.value =
                    if (recordOrNull(result.snapshot)?.state?.phase == NextDecisionPhase.COMPLETED) {
                        publishAction(result.snapshot, "completed", 2)
                        completedState()
                    } else PeriodActionUiState.Saving(result.snapshot)
                is PeriodLifecycleOutcome.Conflict -> _uiState.value =
                    PeriodActionUiState.Unavailable("行动状态已在其他设备更新")
                is PeriodLifecycleOutcome.NoDecision -> _uiState.value =
                    PeriodActionUiState.Unavailable("今日行动已结束")
                is PeriodLifecycleOutcome.Unavailable -> _uiState.value =
                    PeriodActionUiState.Unavailable("暂时无法保存完成状态")
            }
        }
    }

    /** Saves the user's outcome for the prompt currently awaiting an answer. */
    fun submitOutcome(outcome: ProactiveActionOutcome) {
        // Answers are accepted only while a prompt is awaiting one. Switching to SavingOutcome
        // blocks a repeat submission of the same prompt.
        val ready = _uiState.value as? PeriodActionUiState.AwaitingOutcome ?: return
        val prompt = ready.prompt
        _uiState.value = PeriodActionUiState.SavingOutcome(prompt, outcome)
        viewModelScope.launch {
            _uiState.value = when (val result = outcomeOwner.submit(currentUserId(), prompt, outcome)) {
                is ProactiveOutcomeSubmitResult.Saved -> {
                    // The analytics flag is false for Saved and true for Pending, and matches the
                    // pendingSync value shown to the user.
                    analyticsSink.outcomeChanged(currentUserId(), prompt, outcome, false)
                    // FELT_WORSE gets its own recorded state. Every other answer shares
                    // OutcomeRecorded.
                    if (outcome == ProactiveActionOutcome.FELT_WORSE) {
                        PeriodActionUiState.FeltWorseRecorded(pendingSync = false)
                    } else {
                        PeriodActionUiState.OutcomeRecorded(pendingSync = false)
                    }
                }
                ProactiveOutcomeSubmitResult.Pending -> {
                    analyticsSink.outcomeChanged(currentUserId(), prompt, outcome, true)
                    if (outcome == ProactiveActionOutcome.FELT_WORSE) {
                        PeriodActionUiState.FeltWorseRecorded(pendingSync = true)
                    } else {
                        PeriodActionUiState.OutcomeRecorded(pendingSync = true)
                    }
                }
                // An expired prompt is shown as recorded, and no analytics event is sent.
                ProactiveOutcomeSubmitResult.Expired -> PeriodActionUiState.OutcomeRecorded(pendingSync = false)
                ProactiveOutcomeSubmitResult.Conflict -> PeriodActionUiState.Unavailable("结果已在其他设备更新")
                ProactiveOutcomeSubmitResult.Unavailable -> PeriodActionUiState.Unavailable("暂时无法保存行动感受")
            }
        }
    }

    private fun currentUserId(): String = userManager.currentUserId.takeIf { it.isNotBlank() }.orEmpty()

    /** Reports action transitions (metadata only) for proactive periods. */
    private fun publishAction(snapshot: NextDecisionPeriodSnapshot, status: String, step: Long) {
        // Events are sent only for proactive periods whose snapshot resolves to a record with an
        // action attempt id. Callers use step 1 for "started" and step 2 for "completed".
        val record = recordOrNull(snapshot)
        val actionAttemptId = record?.state?.actionAttemptId
        if (scope != NextDecisionPeriodScope.PROACTIVE || record == null || actionAttemptId == null) return
        analyticsSink.actionChanged(
            currentUserId(), periodId, record.instance.id, actionAttemptId,
            record.instance.actionKey, status, step,
        )
    }

    /** Returns the record of a Ready or NoDecision resolution, else null. */
    private fun recordOrNull(snapshot: NextDecisionPeriodSnapshot) =
        when (val resolution = snapshot.resolution) {
            is NextDecisionResolution.Ready -> resolution.record
            is NextDecisionResolution.NoDecision -> resolution.record
            else -> null
        }

    /**
     * Every failure path uses this to end in Unavailable with a message for the user.
     */
    private fun unavailable(message: String) {
        _uiState.value = PeriodActionUiState.Unavailable(message)
    }
}
