/*
 * Runs the two-step creation of a proactive plan for a risk window and exposes its progress as one
 * UI state flow. The caller first calls reset to set the current account session, then prepare to
 * fetch a draft, then createAppOnly, which only acts once that draft is Ready. Both work methods
 * cancel the previous job and tag their launched work with the user and epoch they were called
 * with. Results from a session that is no longer current are dropped, and onCreated fires only for
 * a Created result in the current session.
 */
package com.tortelix.bridavik.ui.viewmodels.recovery

import com.tortelix.bridavik.repository.proactive.ProactivePlanCreationResult
import com.tortelix.bridavik.repository.proactive.ProactivePlanCreator
import com.tortelix.bridavik.repository.proactive.ProactiveProtectionProjection
import com.tortelix.bridavik.repository.proactive.ProactiveRiskWindow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProactivePlanCreationCoordinator internal constructor(
    private val scope: CoroutineScope,
    internal val creator: ProactivePlanCreator,
    private val onCreated: (String, Long) -> Unit,
) {
    private val mutableState = MutableStateFlow<ProactivePlanCreationUiState>(ProactivePlanCreationUiState.Idle)
    val state: StateFlow<ProactivePlanCreationUiState> = mutableState.asStateFlow()
    /**
     * Starts as an empty user with epoch 0, so calls made before reset are ignored unless they
     * match that context exactly.
     */
    internal var account = AccountContext("", 0L)
    private var job: Job? = null

    /**
     * Cancelling first stops the old job from finishing after the account changes; the state
     * returns to Idle even if it was mid-request.
     */
    fun reset(userId: String, epoch: Long) {
        job?.cancel()
        account = AccountContext(userId, epoch)
        mutableState.value = ProactivePlanCreationUiState.Idle
    }

    fun prepare(
        userId: String,
        epoch: Long,
        riskWindowId: String,
        revision: Long,
        projection: ProactiveProtectionProjection,
    ) {
        val context = AccountContext(userId, epoch)
        // Silently does nothing unless the projection is Trusted and exactly one window matches
        // both id and revision; zero or duplicate matches give null.
        val window = (projection as? ProactiveProtectionProjection.Trusted)?.snapshot?.riskWindows
            ?.singleOrNull { it.riskWindowId == riskWindowId && it.revision == revision }
            ?: return
        // A call for another user or an older epoch, such as epoch 1 after reset to epoch 2,
        // changes nothing.
        if (context != account) return
        job?.cancel()
        mutableState.value = ProactivePlanCreationUiState.Loading(window.riskWindowId, window.revision)
        job = scope.launch {
            // Any exception from the creator is shown as Failure, unless this job was cancelled.
            val uiState = runCatching { creator.prepare(userId, window) }.getOrDefault(ProactivePlanCreationResult.Failure)
                .toPrepareUiState(window)
            // If the job was cancelled, runCatching turned the cancellation into Failure; this
            // throws instead, so that Failure is never published.
            ensureActive()
            updateIfCurrent(context, uiState)
        }
    }

    fun createAppOnly(
        userId: String,
        epoch: Long,
        actionKey: String,
        selectedWeekdays: List<Int>,
        nightConfirmed: Boolean,
    ) {
        val context = AccountContext(userId, epoch)
        // Only a Ready draft can be submitted; while Loading or Submitting, for example on a
        // repeated tap, the call is ignored.
        val ready = mutableState.value as? ProactivePlanCreationUiState.Ready ?: return
        if (context != account) return
        job?.cancel()
        val submitting = ProactivePlanCreationUiState.Submitting(ready.window, ready.draft)
        mutableState.value = submitting
        job = scope.launch {
            val uiState = runCatching {
                creator.createAppOnly(
                    userId,
                    ready.window,
                    ready.draft,
                    actionKey,
                    selectedWeekdays.toList(),
                    nightConfirmed,
                )
            }.getOrDefault(ProactivePlanCreationResult.Failure).toCreateUiState(ready.window)
            ensureActive()
            // The callback runs before the Created state is published and only if the session has
            // not changed during the request.
            if (context == account && uiState is ProactivePlanCreationUiState.Created) {
                onCreated(userId, epoch)
            }
            updateIfCurrent(context, uiState)
        }
    }

    // Results that arrive for an account session that is no longer current are dropped.
    internal fun updateIfCurrent(context: AccountContext, state: ProactivePlanCreationUiState) {
        if (context == account) mutableState.value = state
    }

    /**
     * Returns null in every state but Ready, including while the draft is being submitted.
     */
    fun preparedDraft(): ProactivePlanCreationUiState.Ready? =
        mutableState.value as? ProactivePlanCreationUiState.Ready

    /**
     * Equality compares both fields, so the same user with a new epoch counts as a different
     * session.
     */
    internal data class AccountContext(
        val userId: String,
        val epoch: Long,
    )
}

/**
 * Ready carries the requested window rather than one from the result; any result not listed, such
 * as Created, becomes Failure.
 */
private fun ProactivePlanCreationResult.toPrepareUiState(window: ProactiveRiskWindow): ProactivePlanCreationUiState =
    when (this) {
        is ProactivePlanCreationResult.Prepared -> ProactivePlanCreationUiState.Ready(window, draft)
        ProactivePlanCreationResult.ConsentRequired -> ProactivePlanCreationUiState.ConsentRequired
        ProactivePlanCreationResult.Conflict -> ProactivePlanCreationUiState.Conflict
        ProactivePlanCreationResult.Unsupported -> ProactivePlanCreationUiState.Unsupported
        else -> ProactivePlanCreationUiState.Failure
    }

/**
 * Prepared is not listed here, so a Prepared result at creation time maps to Failure.
 */
private fun ProactivePlanCreationResult.toCreateUiState(window: ProactiveRiskWindow): ProactivePlanCreationUiState =
    when (this) {
        is ProactivePlanCreationResult.Created -> ProactivePlanCreationUiState.Created(
            plan.planId,
            window.riskWindowId,
        )

        ProactivePlanCreationResult.ConsentRequired -> ProactivePlanCreationUiState.ConsentRequired
        ProactivePlanCreationResult.Conflict -> ProactivePlanCreationUiState.Conflict
        ProactivePlanCreationResult.Unsupported -> ProactivePlanCreationUiState.Unsupported
        else -> ProactivePlanCreationUiState.Failure
    }
