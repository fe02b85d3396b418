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

/** Screen-scoped adapter between public SOS UI semantics and the shared episode projection. */
@HiltViewModel
class SosInterventionViewModel @Inject constructor(
    projectionFactory: SosEpisodeProjectionFactory,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The episode entry is rebuilt from the saved-state handle, and startRequested falls back to
     * false when the key is absent.
     */
    private val projection = projectionFactory.create(
        entry = SosEpisodeEntry(
            entryKey = savedStateHandle[EVENT_ID],
            restoredDecisionId = savedStateHandle["expectedDecisionId"],
            startRequested = savedStateHandle[CHOOSE_ACTION] ?: false,
        ),
        memory = SavedStateSosEpisodeEntryMemory(savedStateHandle),
        scope = viewModelScope,
    )

    private val mutableUiState = MutableStateFlow(SosInterventionUiState())
    val uiState: StateFlow<SosInterventionUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The projection has no notion of the chooser, so each emission keeps the screen-local
            // isChoosing flag instead of resetting it.
            projection.state.collect { episodeState ->
                mutableUiState.value = episodeState.toUiState(
                    isChoosing = mutableUiState.value.isChoosing,
                )
            }
        }
    }

    fun retry() {
        // Retry closes the chooser and, unlike the offer-based actions, dispatches even while
        // submitting.
        mutableUiState.value = mutableUiState.value.copy(isChoosing = false)
        viewModelScope.launch { projection.dispatch(SosEpisodeInput.RetryEntry) }
    }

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

    fun actionCompleted() = reportCurrentAttempt(SosToolRuntimeFact.COMPLETED)

    fun executionStopped() = reportCurrentAttempt(SosToolRuntimeFact.RUNTIME_LOST)

    fun interruptAction() = invoke(projection.state.value.offers.interruptAction)

    fun markRelieved() = recordResult("relieved")

    fun markStillUrge() = recordResult("still_urge")

    fun markUnknown() = recordResult("unknown")

    fun denyPersonalBasis() = invoke(projection.state.value.offers.denyPersonalBasis)

    fun continueEpisode() = invoke(projection.state.value.offers.continueEpisode)

    /**
     * Abandoning goes through the interrupt offer, so it is a no-op whenever interruptAction is
     * not offered.
     */
    fun abandonAndExit() = interruptAction()

    fun chooseCompletedAction(actionKey: String) =
        invoke(
            projection.state.value.offers.chooseCompletedAction,
            SosIntentValue.ActionKey(actionKey),
        )

    fun showCompletedChoices() =
        toggleChoosing(projection.state.value.offers.chooseCompletedAction != null)

    fun showActionChoices() =
        toggleChoosing(projection.state.value.offers.switchRecommendation != null)

    fun hideActionChoices() {
        mutableUiState.value = mutableUiState.value.copy(isChoosing = false)
    }

    suspend fun consumeEffect(effect: SosInterventionEffect): Boolean {
        // Returns false both when the claim yields null and after a launch, so only a Finish
        // effect tells the caller to leave the screen.
        val shared = projection.claimEffect(SosEpisodeEffectId(effect.id)) ?: return false
        return when (shared) {
            is SosEpisodeEffect.Finish -> true
            is SosEpisodeEffect.LaunchAction -> {
                // The attempt carried by the effect is marked opened before the caller gets its
                // answer.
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
     * The chooser only toggles when the matching offer exists and nothing is being submitted.
     */
    private fun toggleChoosing(available: Boolean) {
        if (available && !mutableUiState.value.isSubmitting) {
            mutableUiState.value = mutableUiState.value.copy(
                isChoosing = !mutableUiState.value.isChoosing,
            )
        }
    }

    private fun recordResult(result: String) =
        invoke(
            projection.state.value.offers.recordResult,
            SosIntentValue.ImmediateResult(result),
        )

    private fun invoke(
        token: SosIntentToken?,
        value: SosIntentValue = SosIntentValue.None,
    ) {
        // A null token means the projection does not offer that intent in its current state, so
        // the call does nothing. Calls made while a submission is in flight are also dropped, not
        // queued.
        if (token != null && !mutableUiState.value.isSubmitting) {
            viewModelScope.launch { projection.dispatch(SosEpisodeInput.Invoke(token, value)) }
        }
    }

    private fun reportCurrentAttempt(fact: SosToolRuntimeFact) {
        // With no current attempt the runtime fact is dropped.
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
