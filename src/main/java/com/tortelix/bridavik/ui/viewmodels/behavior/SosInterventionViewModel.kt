/*
 * Adapts a shared SOS episode projection to one screen's UI state and user actions. The projection
 * is built from saved navigation arguments, and each state it emits is mapped through toUiState
 * into SosInterventionUiState. The one exception is isChoosing, which only this ViewModel owns.
 * User actions look up an intent token in the projection's current offers and dispatch it. Runtime
 * facts about the running tool attempt are sent as ToolFact inputs. Effects reach the UI as ids,
 * and the UI claims them back through consumeEffect.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.behavior.CurrentContextValues
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeEffect
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeEffectId
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeEntry
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeInput
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosIntentToken
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosIntentValue
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosToolRuntimeFact
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosAttemptHandle
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosDecisionPhase
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeContent
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeIssue
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeProjectionState
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosEpisodeScene
import com.tortelix.bridavik.ui.viewmodels.behavior.projection.SosTerminalReason

/** Screen-scoped adapter between public SOS UI semantics and the shared episode projection. */
@HiltViewModel
class SosInterventionViewModel @Inject constructor(
    projectionFactory: SosEpisodeProjectionFactory,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The entry is read from saved state under the EVENT_ID, "expectedDecisionId" and
     * CHOOSE_ACTION keys, and chooseActionOnEntry defaults to false when absent. Its memory is
     * also saved-state backed, and its work runs in viewModelScope, so it stops when the ViewModel
     * is cleared.
     */
    private val projection = projectionFactory.create(
        entry = SosEpisodeEntry(
            restoredEventId = savedStateHandle[EVENT_ID],
            frozenRecommendationId = savedStateHandle["expectedDecisionId"],
            chooseActionOnEntry = savedStateHandle[CHOOSE_ACTION] ?: false,
        ),
        memory = SavedStateSosEpisodeEntryMemory(savedStateHandle),
        scope = viewModelScope,
    )

    /**
     * This holds the projected state plus the screen-local isChoosing flag, which the projection
     * never supplies.
     */
    private val mutableUiState = MutableStateFlow(SosInterventionUiState())
    val uiState: StateFlow<SosInterventionUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Every emission rebuilds the whole UI state with switchAllowed true, then copies back
            // the current isChoosing so that an open chooser survives projection updates.
            projection.state.collect { episodeState ->
                mutableUiState.value = episodeState.toUiState(
                    switchAllowed = true,
                ).copy(isChoosing = mutableUiState.value.isChoosing)
            }
        }
    }

    /**
     * Unlike invoke, this dispatches even while a mutation is in flight, and it closes any open
     * chooser first.
     */
    fun retry() {
        mutableUiState.value = mutableUiState.value.copy(isChoosing = false)
        viewModelScope.launch { projection.dispatch(SosEpisodeInput.RetryEntry) }
    }

    /**
     * Each intent action reads its token from the offers at call time; a null token means the
     * action is not offered now, and invoke drops the call.
     */
    fun startPrimaryAction() = invoke(projection.state.value.offers.acceptRecommendation)

    fun switchAction(actionKey: String) =
        invoke(
            projection.state.value.offers.switchRecommendation,
            SosIntentValue.ActionKey(actionKey),
        )

    fun rejectRecommendation() = invoke(projection.state.value.offers.rejectRecommendation)

    fun refreshContext() = invoke(projection.state.value.offers.refreshContext)

    fun updateContext(values: CurrentContextValues) =
        invoke(
            projection.state.value.offers.updateContext,
            SosIntentValue.Context(values),
        )

    fun retryContext() = invoke(projection.state.value.offers.retryContext)

    fun restartAction() = invoke(projection.state.value.offers.restartAction)

    /**
     * Completion and loss are reported against the current attempt rather than through an offered
     * token.
     */
    fun actionCompleted() = reportCurrentAttempt(SosToolRuntimeFact.COMPLETED)

    fun executionStopped() = reportCurrentAttempt(SosToolRuntimeFact.RUNTIME_LOST)

    fun interruptAction() = invoke(projection.state.value.offers.interruptAction)

    fun markRelieved() = recordResult("relieved")

    fun markStillUrge() = recordResult("still_urge")

    fun markUnknown() = recordResult("unknown")

    fun denyPersonalBasis() = invoke(projection.state.value.offers.denyPersonalBasis)

    fun continueEpisode() = invoke(projection.state.value.offers.continueEpisode)

    /**
     * This behaves exactly like interruptAction, so it is subject to the same offer check.
     */
    fun abandonAndExit() = interruptAction()

    fun chooseCompletedAction(actionKey: String) =
        invoke(
            projection.state.value.offers.chooseCompletedAction,
            SosIntentValue.ActionKey(actionKey),
        )

    /**
     * The chooser toggles only when the matching offer exists; for example, with no
     * chooseCompletedAction token, the call changes nothing.
     */
    fun showCompletedChoices() =
        toggleChoosing(projection.state.value.offers.chooseCompletedAction != null)

    fun showActionChoices() =
        toggleChoosing(projection.state.value.offers.switchRecommendation != null)

    fun hideActionChoices() {
        mutableUiState.value = mutableUiState.value.copy(isChoosing = false)
    }

    /**
     * This returns true only for a Finish effect that this call managed to claim. A null claim
     * yields false, so a repeated or unknown id is ignored. A claimed LaunchAction records an
     * OPENED fact for its attempt.
     */
    suspend fun consumeEffect(effect: SosInterventionEffect): Boolean {
        val shared = projection.claimEffect(SosEpisodeEffectId(effect.id)) ?: return false
        return when (shared) {
            is SosEpisodeEffect.Finish -> true
            is SosEpisodeEffect.LaunchAction -> {
                projection.dispatch(
                    SosEpisodeInput.ToolFact(
                        shared.attempt,
                        SosToolRuntimeFact.OPENED,
                    ),
                )
                // The launch is reported as opened but not treated as finishing the screen.
                false
            }
        }
    }

    /**
     * This flips isChoosing, so two calls with available true and not submitting go false, true,
     * false. It is ignored while isSubmitting is true.
     */
    private fun toggleChoosing(available: Boolean) {
        if (available && !mutableUiState.value.isSubmitting) {
            mutableUiState.value = mutableUiState.value.copy(
                isChoosing = !mutableUiState.value.isChoosing,
            )
        }
    }

    /**
     * The result string is passed as is inside ImmediateResult; it has the same offer and
     * in-flight gate as the other intents.
     */
    private fun recordResult(result: String) =
        invoke(
            projection.state.value.offers.recordResult,
            SosIntentValue.ImmediateResult(result),
        )

    /**
     * The gate reads isSubmitting, which mirrors the projection's mutationInFlight. Dispatch
     * happens in a coroutine, so the call returns before the projection handles the input.
     */
    private fun invoke(
        token: SosIntentToken?,
        value: SosIntentValue = SosIntentValue.None,
    ) {
        if (token != null && !mutableUiState.value.isSubmitting) {
            viewModelScope.launch { projection.dispatch(SosEpisodeInput.Invoke(token, value)) }
        }
    }

    /**
     * This is silently skipped unless the scene is Running or RecoveryRequired, the only scenes
     * that carry an attempt.
     */
    private fun reportCurrentAttempt(fact: SosToolRuntimeFact) {
        val attempt = projection.state.value.currentAttempt() ?: return
        viewModelScope.launch {
            projection.dispatch(SosEpisodeInput.ToolFact(attempt, fact))
        }
    }

    private companion object {
        const val EVENT_ID = "sosEventId"
        const val CHOOSE_ACTION = "chooseAction"
    }
}

/**
 * Terminal and Unavailable expose lastTrusted, so the screen can keep the last known content.
 * Loading and Legacy have none, which leaves every content-derived field null or false.
 */
private fun contentOrNull(scene: SosEpisodeScene): SosEpisodeContent?=when(scene){
    is SosEpisodeScene.Ready->scene.content
    is SosEpisodeScene.Running->scene.content
    is SosEpisodeScene.RecoveryRequired->scene.content
    is SosEpisodeScene.Feedback->scene.content
    is SosEpisodeScene.Completed->scene.content
    is SosEpisodeScene.Dismissed->scene.content
    is SosEpisodeScene.Terminal->scene.lastTrusted
    is SosEpisodeScene.Unavailable->scene.lastTrusted
    SosEpisodeScene.Legacy,SosEpisodeScene.Loading->null
}

/**
 * This is shared with the ViewModel, which uses it to find the attempt that tool facts must
 * reference.
 */
internal fun SosEpisodeProjectionState.currentAttempt():SosAttemptHandle?=when(val current=scene){
    is SosEpisodeScene.Running->current.attempt
    is SosEpisodeScene.RecoveryRequired->current.attempt
    else->null
}

/**
 * A Terminal scene's reason takes precedence over any issue. Otherwise only the five listed
 * singleton issues produce a message, and everything else, including null, gives no error text.
 */
private fun issueMessage(issue:SosEpisodeIssue?,scene:SosEpisodeScene):String?{
    if(scene is SosEpisodeScene.Terminal)return when(scene.reason){
        SosTerminalReason.SOURCE_EXPIRED->"这次紧急帮助已超过 2 小时，请重新进入"
        SosTerminalReason.SOURCE_MISSING,SosTerminalReason.SOURCE_DELETED->"找不到这次紧急帮助"
        SosTerminalReason.RESOLVED,SosTerminalReason.CLOSED->"这次求助已结束"
    }
    return when(issue){
        SosEpisodeIssue.SignedOut.INSTANCE->"请先登录后使用紧急帮助"
        SosEpisodeIssue.AuthorizationRevoked.INSTANCE->"建议授权已变化，仍可刷新后使用固定工具"
        SosEpisodeIssue.StateChanged.INSTANCE->"紧急帮助状态已变化，请重试"
        SosEpisodeIssue.SyncAttention.INSTANCE->"已保存在本机，同步遇到冲突"
        SosEpisodeIssue.TechnicalUnavailable.INSTANCE->"紧急帮助加载失败，请重试"
        else->null
    }
}

/**
 * The stage comes from the scene type, with Ready refined by the content's decision phase.
 * Terminal and Unavailable both collapse to UNAVAILABLE.
 */
internal fun SosEpisodeProjectionState.toUiState(switchAllowed:Boolean):SosInterventionUiState{
    val content=contentOrNull(scene)
    val stage=when(scene){
        SosEpisodeScene.Loading->SosInterventionStage.LOADING
        SosEpisodeScene.Legacy->SosInterventionStage.LEGACY
        is SosEpisodeScene.Running->SosInterventionStage.EXERCISING
        is SosEpisodeScene.RecoveryRequired->SosInterventionStage.RECOVERY_REQUIRED
        is SosEpisodeScene.Feedback->SosInterventionStage.FEEDBACK
        is SosEpisodeScene.Completed->SosInterventionStage.COMPLETED
        is SosEpisodeScene.Dismissed->SosInterventionStage.DISMISSED
        is SosEpisodeScene.Terminal,is SosEpisodeScene.Unavailable->SosInterventionStage.UNAVAILABLE
        is SosEpisodeScene.Ready->when(content?.decisionPhase){
            // If Ready content is null or has an unlisted phase, the stage falls through to READY.
            SosDecisionPhase.SWITCHED->SosInterventionStage.SWITCH_PENDING
            SosDecisionPhase.CONTINUED->SosInterventionStage.CONTINUE_PENDING
            SosDecisionPhase.RESTARTED->SosInterventionStage.RESTART_PENDING
            SosDecisionPhase.DISMISSED->SosInterventionStage.DISMISSED
            SosDecisionPhase.COMPLETED->SosInterventionStage.COMPLETED
            else->SosInterventionStage.READY
        }
    }
    // This is true if either chooser token is offered. canSwitch then also needs switchAllowed, so
    // with switchRecommendation null, chooseCompletedAction present and switchAllowed true,
    // canSwitch is true.
    val completedPending=offers.switchRecommendation!=null||offers.chooseCompletedAction!=null
    // Capability flags are true exactly when the corresponding offer token exists, and canDismiss
    // accepts either reject or close. Content booleans compare with true so that null content
    // reads as false, and immediateResult falls back to "unknown".
    return SosInterventionUiState(
        stage=stage,
        sosEventId=content?.eventId,
        recommendedActionKey=content?.recommendedActionKey,
        recommendationReasonCode=content?.reasonCode,
        displayTitle=content?.displayTitle,
        displayReason=content?.displayReason,
        estimatedDurationSeconds=content?.estimatedDurationSeconds,
        actionKey=content?.actualActionKey?:content?.recommendedActionKey,
        immediateResult=content?.immediateResult?:"unknown",
        canSwitch=switchAllowed&&completedPending,
        isSubmitting=mutationInFlight,
        canStart=offers.acceptRecommendation!=null,
        syncPending=content?.syncPending==true,
        syncAttention=content?.syncAttention==true,
        canDismiss=offers.rejectRecommendation!=null||offers.closeEpisode!=null,
        canRestart=offers.restartAction!=null,
        canInterrupt=offers.interruptAction!=null,
        canContinue=offers.continueEpisode!=null,
        canChooseCompleted=offers.chooseCompletedAction!=null,
        canRecordResult=offers.recordResult!=null,
        candidatesExhausted=content?.candidatesExhausted==true,
        executionSpec=content?.executionSpec,
        contextAvailable=content?.contextAvailable==true,
        contextConsentAvailable=content?.contextConsentAvailable==true,
        contextActive=content?.contextActive==true,
        contextUpdatePending=content?.contextUpdatePending==true,
        personalExplanation=content?.personalExplanation,
        canDenyPersonalBasis=offers.denyPersonalBasis!=null,
        basisDenialPending=content?.basisDenialPending==true,
        basisDenied=content?.basisDenied==true,
        errorMessage=issueMessage(issue,scene),
        effect=when(val projected=pendingEffect){
            is SosEpisodeEffect.LaunchAction->SosInterventionEffect.Launch(projected.id.value)
            is SosEpisodeEffect.Finish->SosInterventionEffect.Finish(projected.id.value)
            // Effects are passed on as their raw id value. consumeEffect wraps that value back
            // into SosEpisodeEffectId when claiming it.
            null->null
        }
    )
}
