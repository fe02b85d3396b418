/*
 * Turns the shared relapse episode projection into one flat screen state, and turns screen actions
 * into projection inputs. The init block collects projection.state and maps each emission through
 * toUiState, which uses the scene helpers above it, then writes the result to mutableUiState. The
 * screen-local isChoosing flag is kept across those emissions. Most user calls read the current
 * offer tokens from projection.state.value and dispatch an Invoke. Effects follow a set order:
 * consumeEffect claims an effect and remembers its attempt, and only after that can actionOpened
 * or actionOpenFailed report a tool fact for it.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.behavior.CurrentContextValues
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeEffectId
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeEntry
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeInput
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseIntentToken
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseIntentValue
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseToolRuntimeFact
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.tortelix.bridavik.repository.behavior.RelapseSourceReadiness
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseAttemptHandle
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseDecisionPhase
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeContent
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeEffect
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeIssue
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeProjectionState
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseEpisodeScene
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.RelapseTerminalReason

/**
 * Terminal and Unavailable fall back to lastTrusted, so the screen keeps showing the last known
 * content. Only Loading yields null, which makes factsSaved false and applies the defaults in
 * toUiState.
 */
private fun RelapseEpisodeScene.contentOrNull(): RelapseEpisodeContent? = when (this) {
    is RelapseEpisodeScene.Ready -> content
    is RelapseEpisodeScene.Running -> content
    is RelapseEpisodeScene.Detached -> content
    is RelapseEpisodeScene.RecoveryRequired -> content
    is RelapseEpisodeScene.CompletionPending -> content
    is RelapseEpisodeScene.Completed -> content
    is RelapseEpisodeScene.Dismissed -> content
    is RelapseEpisodeScene.Terminal -> lastTrusted
    is RelapseEpisodeScene.Unavailable -> lastTrusted
    RelapseEpisodeScene.Loading -> null
}

/**
 * Only the four executing scenes carry an attempt; any other scene gives null, so
 * reportCurrentAttempt drops its fact then.
 */
internal fun RelapseEpisodeProjectionState.currentAttempt(): RelapseAttemptHandle? =
    when (val value = scene) { is RelapseEpisodeScene.Running -> value.attempt; is RelapseEpisodeScene.Detached -> value.attempt; is RelapseEpisodeScene.RecoveryRequired -> value.attempt; is RelapseEpisodeScene.CompletionPending -> value.attempt; else -> null }

// A terminal scene always explains itself by its reason; otherwise the issue decides the message.
private fun RelapseEpisodeIssue?.relapseIssueMessage(scene: RelapseEpisodeScene): String? =
    if (scene is RelapseEpisodeScene.Terminal) when (scene.reason) { RelapseTerminalReason.SOURCE_EXPIRED -> "这次恢复窗口已结束"; RelapseTerminalReason.SOURCE_MISSING, RelapseTerminalReason.SOURCE_DELETED -> "原记录已删除或不可用"; RelapseTerminalReason.RESOLVED -> "这次恢复已结束" } else when (this) { RelapseEpisodeIssue.SignedOut -> "请先登录后打开恢复流程"; RelapseEpisodeIssue.AuthorizationRevoked -> "建议授权已变化，请刷新后使用固定工具"; RelapseEpisodeIssue.StateChanged -> "记录或行动状态已变化，请刷新后确认"; RelapseEpisodeIssue.SourceDeleted -> "原记录已删除；工具可独立使用，不再保存关联结果"; RelapseEpisodeIssue.SyncAttention -> "同步状态需要处理，暂不执行新命令"; RelapseEpisodeIssue.TechnicalUnavailable -> "恢复流程加载失败，请重试"; else -> null }

/**
 * Ready, Completed, Dismissed, Terminal, Unavailable and Loading all map to NONE.
 */
private fun RelapseEpisodeScene.toExecution() =
    when (this) { is RelapseEpisodeScene.Running -> RelapseRecoveryExecution.RUNNING; is RelapseEpisodeScene.Detached -> RelapseRecoveryExecution.DETACHED; is RelapseEpisodeScene.RecoveryRequired -> RelapseRecoveryExecution.RECOVERY_REQUIRED; is RelapseEpisodeScene.CompletionPending -> RelapseRecoveryExecution.COMPLETION_PENDING; else -> RelapseRecoveryExecution.NONE }

/**
 * The launch payload is built only when content has both recommendationInstanceId and
 * actionAttemptId; if content is null or either id is missing, OpenAction carries null. The
 * projection's attempt handle is not copied into the UI effect; consumeEffect captures it instead.
 */
private fun RelapseEpisodeEffect?.toUiEffect(content: RelapseEpisodeContent?): RelapseRecoveryEffect? =
    when (this) { is RelapseEpisodeEffect.LaunchAction -> RelapseRecoveryEffect.OpenAction(id.value, actionKey, if (content?.recommendationInstanceId != null && content.actionAttemptId != null) RelapseRecoveryActionLaunch(content.submissionId, content.recommendationInstanceId, content.actionAttemptId) else null); is RelapseEpisodeEffect.Finish -> RelapseRecoveryEffect.Finish(id.value); null -> null }

/**
 * A when used as an expression over an enum must be exhaustive, so a new RelapseDecisionPhase
 * constant needs a branch here before this compiles.
 */
private fun RelapseDecisionPhase.toUiPhase() =
    when (this) { RelapseDecisionPhase.READY -> RelapseRecoveryPhase.READY; RelapseDecisionPhase.STARTED -> RelapseRecoveryPhase.STARTED; RelapseDecisionPhase.COMPLETED -> RelapseRecoveryPhase.COMPLETED; RelapseDecisionPhase.DISMISSED -> RelapseRecoveryPhase.DISMISSED; RelapseDecisionPhase.SWITCHED -> RelapseRecoveryPhase.SWITCHED; RelapseDecisionPhase.CONTINUED -> RelapseRecoveryPhase.CONTINUED; RelapseDecisionPhase.INTERRUPTED -> RelapseRecoveryPhase.INTERRUPTED; RelapseDecisionPhase.RESTARTED -> RelapseRecoveryPhase.RESTARTED }

/**
 * Switching shows only when the caller allows it and either a switch or a choose-completed offer
 * exists. Without content, sourceReadiness defaults to ACCEPTED, immediateResult to "unknown",
 * and every content flag to false. unified lets the UI tell a missing phase apart from one that
 * is set. Each can* flag is true exactly when its offer is non-null.
 */
internal fun RelapseEpisodeProjectionState.toUiState(canSwitch: Boolean): RelapseRecoveryUiState {
    // Read once, so every field below comes from the same content snapshot.
    val content = scene.contentOrNull()
    // isSubmitting mirrors mutationInFlight, which invoke and toggleChoosing check to block new
    // intents. errorMessage gets the scene, so a Terminal reason replaces any issue text.
    // execution comes from the scene type, not from the content. For example, a Terminal scene
    // with reason RESOLVED shows its lastTrusted content, execution NONE, and the resolved
    // message.
    return RelapseRecoveryUiState(isLoading = scene is RelapseEpisodeScene.Loading, submissionId = content?.submissionId, factsSaved = content != null, episodeId = content?.episodeId, recommendationInstanceId = content?.recommendationInstanceId, recommendedActionKey = content?.recommendedActionKey, reasonCode = content?.reasonCode, displayTitle = content?.displayTitle, displayReason = content?.displayReason, estimatedDurationSeconds = content?.estimatedDurationSeconds, selectionResult = content?.selectionResult, actualActionKey = content?.actualActionKey, canSwitch = canSwitch && (offers.switchRecommendation != null || offers.chooseCompletedAction != null), isSubmitting = mutationInFlight, errorMessage = issue.relapseIssueMessage(scene), sourceReadiness = content?.sourceReadiness ?: RelapseSourceReadiness.ACCEPTED, syncPending = content?.syncPending == true, effect = pendingEffect.toUiEffect(content), contextAvailable = content?.contextAvailable == true, contextConsentAvailable = content?.contextConsentAvailable == true, contextActive = content?.contextActive == true, contextUpdatePending = content?.contextUpdatePending == true, personalExplanation = content?.personalExplanation, canDenyPersonalBasis = offers.denyPersonalBasis != null, basisDenialPending = content?.basisDenialPending == true, basisDenied = content?.basisDenied == true, unified = content?.phase != null, decisionPhase = content?.phase?.toUiPhase(), executionSpec = content?.executionSpec, execution = scene.toExecution(), syncAttention = content?.syncAttention == true, immediateResult = content?.immediateResult ?: "unknown", candidatesExhausted = content?.candidatesExhausted == true, canStart = offers.acceptRecommendation != null, canDismiss = offers.rejectRecommendation != null, canComplete = offers.completeAction != null, canInterrupt = offers.interruptAction != null, canRestart = offers.restartAction != null, canContinue = offers.continueEpisode != null, canChooseCompleted = offers.chooseCompletedAction != null, canRecordResult = offers.recordResult != null)
}

/**
 * Screen-scoped adapter between the relapse recovery screen and the shared episode projection,
 * built for the submission in the route arguments. Offer-based calls do nothing when the
 * projection does not offer that intent, or while a submission is in flight.
 */
@HiltViewModel
class RelapseRecoveryViewModel @Inject constructor(
    projectionFactory: RelapseEpisodeProjectionFactory,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Created once per ViewModel and bound to viewModelScope, so its work stops when the ViewModel
     * is cleared. Absent route values fall back to defaults, except the expected decision id,
     * which stays null.
     */
    private val projection = projectionFactory.create(
        entry = RelapseEpisodeEntry(
            submissionId = savedStateHandle[SUBMISSION_ID] ?: "",
            frozenRecommendationId = savedStateHandle[EXPECTED_DECISION_ID],
            chooseActionOnEntry = savedStateHandle[CHOOSE_ACTION] ?: false,
        ),
        scope = viewModelScope,
    )

    /**
     * Holds the default state until the projection's first emission arrives.
     */
    private val mutableUiState = MutableStateFlow(RelapseRecoveryUiState())
    val uiState: StateFlow<RelapseRecoveryUiState> = mutableUiState.asStateFlow()

    // Attempts of the launch effects handed to the screen, by effect id, until it reports whether
    // the action opened.
    private val launchedAttempts = mutableMapOf<String, RelapseAttemptHandle>()

    init {
        // Runs for the ViewModel's whole life. canSwitch is always true here, so switching depends
        // only on the offers.
        viewModelScope.launch {
            // The projection has no notion of the chooser, so each emission keeps the screen-local
            // isChoosing flag.
            projection.state.collect { episodeState ->
                mutableUiState.value = episodeState.toUiState(canSwitch = true)
                    .copy(isChoosing = mutableUiState.value.isChoosing)
            }
        }
    }

    /**
     * Closes the chooser before asking the projection to read the entry again. Unlike invoke, this
     * does not check isSubmitting.
     */
    fun retry() {
        mutableUiState.value = mutableUiState.value.copy(isChoosing = false)
        viewModelScope.launch { projection.dispatch(RelapseEpisodeInput.RetryEntry) }
    }

    /** Saving is pending: the entry is read again, which retries the sync. */
    fun retryPendingSync() = retry()

    /**
     * Each offer-based call reads the offers from projection.state.value at call time, not from
     * uiState, so it can act on offers newer than the ones the screen last rendered.
     */
    fun acceptRecommendation() = invoke(projection.state.value.offers.acceptRecommendation)

    fun rejectRecommendation() = invoke(projection.state.value.offers.rejectRecommendation)

    /** Opens or closes the action list; only when switching or choosing is offered. */
    fun toggleChoosing() {
        val offers = projection.state.value.offers
        // Same availability rule that toUiState uses for canSwitch.
        val available = offers.switchRecommendation != null || offers.chooseCompletedAction != null
        if (available && !mutableUiState.value.isSubmitting) {
            mutableUiState.value = mutableUiState.value.copy(isChoosing = !mutableUiState.value.isChoosing)
        }
    }

    /** Picks another action: a switch before the action ran, a choice after it completed. */
    fun switchTo(actionKey: String) {
        val offers = projection.state.value.offers
        // The chooser closes even when neither offer exists and invoke then does nothing.
        mutableUiState.value = mutableUiState.value.copy(isChoosing = false)
        // When both offers exist, switchRecommendation wins over chooseCompletedAction.
        invoke(offers.switchRecommendation ?: offers.chooseCompletedAction, RelapseIntentValue.ActionKey(actionKey))
    }

    /** Launches the action already selected. */
    fun continueSelectedAction() {
        // Dispatched as a plain input rather than through an offer token, so isSubmitting is its
        // only gate.
        if (mutableUiState.value.isSubmitting) return
        viewModelScope.launch { projection.dispatch(RelapseEpisodeInput.LaunchSelectedAction) }
    }

    fun completeAction() = invoke(projection.state.value.offers.completeAction)

    fun interruptAction() = invoke(projection.state.value.offers.interruptAction)

    fun restartAction() = invoke(projection.state.value.offers.restartAction)

    fun continueEpisode() = invoke(projection.state.value.offers.continueEpisode)

    /**
     * The free-form result string is wrapped as the intent value; it is not checked here.
     */
    fun recordResult(result: String) =
        invoke(projection.state.value.offers.recordResult, RelapseIntentValue.ImmediateResult(result))

    fun denyPersonalBasis() = invoke(projection.state.value.offers.denyPersonalBasis)

    fun updateContext(values: CurrentContextValues) =
        invoke(projection.state.value.offers.updateContext, RelapseIntentValue.Context(values))

    fun refreshContext() = invoke(projection.state.value.offers.refreshContext)

    fun retryContext() = invoke(projection.state.value.offers.retryContext)

    /** The running tool finished or was lost; reported for the current attempt only. */
    fun actionCompleted() = reportCurrentAttempt(RelapseToolRuntimeFact.COMPLETED)

    /**
     * A lost runtime is reported as RUNTIME_LOST for whatever attempt the scene holds at that
     * moment.
     */
    fun executionStopped() = reportCurrentAttempt(RelapseToolRuntimeFact.RUNTIME_LOST)

    /**
     * Claims the effect from the projection; true tells the screen to act on it (open the action,
     * or leave). An effect already claimed, or replaced by a newer one, gives false.
     */
    suspend fun consumeEffect(effect: RelapseRecoveryEffect): Boolean {
        // claimEffect returns null when the effect was already claimed or replaced, and the screen
        // is then told not to act.
        val shared = projection.claimEffect(RelapseEpisodeEffectId(effect.id)) ?: return false
        // Only launch effects record their attempt. The key is the UI effect id, which equals the
        // projection id because toUiEffect copied id.value.
        if (shared is RelapseEpisodeEffect.LaunchAction) launchedAttempts[effect.id] = shared.attempt
        return true
    }

    fun actionOpened(effect: RelapseRecoveryEffect.OpenAction) =
        reportLaunch(effect, RelapseToolRuntimeFact.OPENED)

    fun actionOpenFailed(effect: RelapseRecoveryEffect.OpenAction) =
        reportLaunch(effect, RelapseToolRuntimeFact.OPEN_FAILED)

    private fun reportLaunch(effect: RelapseRecoveryEffect.OpenAction, fact: RelapseToolRuntimeFact) {
        // remove makes each launch report at most one of OPENED or OPEN_FAILED. An effect never
        // claimed, or already reported, dispatches nothing.
        val attempt = launchedAttempts.remove(effect.id) ?: return
        viewModelScope.launch { projection.dispatch(RelapseEpisodeInput.ToolFact(attempt, fact)) }
    }

    private fun reportCurrentAttempt(fact: RelapseToolRuntimeFact) {
        val attempt = projection.state.value.currentAttempt() ?: return
        viewModelScope.launch { projection.dispatch(RelapseEpisodeInput.ToolFact(attempt, fact)) }
    }

    /**
     * The isSubmitting check uses the last collected state. A null token means the projection does
     * not offer this intent now.
     */
    private fun invoke(token: RelapseIntentToken?, value: RelapseIntentValue = RelapseIntentValue.None) {
        if (token != null && !mutableUiState.value.isSubmitting) {
            viewModelScope.launch { projection.dispatch(RelapseEpisodeInput.Invoke(token, value)) }
        }
    }

    /**
     * These keys must match the route argument names read in the projection entry.
     */
    private companion object {
        const val SUBMISSION_ID = "submissionId"
        const val CHOOSE_ACTION = "chooseAction"
        const val EXPECTED_DECISION_ID = "expectedDecisionId"
    }
}
