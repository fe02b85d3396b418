/*
 * Drives one relapse-recovery action screen. It reads route identifiers from the saved state,
 * watches the signed-in user, loads that action's snapshot from the repository and turns each
 * snapshot into a RelapseRecoveryActionUiState with a stage and an optional one-shot effect. User
 * commands all go through submit, which runs one repository call at a time and hands a saved
 * snapshot back to show. Every account change cancels the pending load and command, clears the
 * cached action and advances an epoch, so results that carry an older user id or epoch are
 * dropped. The state keeps an effect until consumeEffect clears it.
 */
package com.tortelix.bridavik.ui.viewmodels.behavior

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionLoadResult
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionRepository
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionResult
import com.tortelix.bridavik.repository.behavior.RelapseRecoveryActionSnapshot
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class RelapseRecoveryActionViewModel @Inject constructor(
    private val repository: RelapseRecoveryActionRepository,
    private val userManager: UserManager,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Missing route arguments become empty strings, which routeIdentityIsPresent treats as absent.
     */
    private val submissionId = savedStateHandle.get<String>(SUBMISSION_ID).orEmpty()
    private val recommendationInstanceId = savedStateHandle.get<String>(RECOMMENDATION_ID).orEmpty()
    private val actionAttemptId = savedStateHandle.get<String>(ATTEMPT_ID).orEmpty()
    /**
     * Unlike the ids, a missing action key falls back to GUIDED_BREATHING, and load rejects any
     * snapshot whose actionKey differs from it.
     */
    private val routeActionKey = savedStateHandle.get<String>(ACTION_KEY) ?: GUIDED_BREATHING

    private val _uiState = MutableStateFlow(RelapseRecoveryActionUiState())
    val uiState: StateFlow<RelapseRecoveryActionUiState> = _uiState.asStateFlow()

    private var accountId: String? = null

    // Bumped on every account change so results from an earlier account are ignored.
    private var accountEpoch = 0L
    /**
     * Last snapshot passed to show. It is null until a load succeeds and again after each account
     * change, and every public command returns without effect while it is null.
     */
    private var action: RelapseRecoveryActionSnapshot? = null
    private var loadJob: Job? = null
    private var commandJob: Job? = null

    init {
        observeAccount()
    }

    private fun observeAccount() {
        viewModelScope.launch {
            userManager.getUserIdFlow()
                .distinctUntilChanged()
                .collect { authenticatedUserId ->
                    loadJob?.cancel()
                    // Cancelling before the reset stops an in-flight load or command from the old
                    // account from running on, and the epoch check in load and submit catches any
                    // result that returns anyway.
                    commandJob?.cancel()
                    accountId = authenticatedUserId.takeIf(String::isNotBlank)
                    val epoch = accountEpoch + 1
                    accountEpoch = epoch
                    action = null
                    _uiState.value = RelapseRecoveryActionUiState()
                    // A blank id means signed out, so the state stays at its defaults and nothing
                    // loads. A signed-in user with any of the three route ids blank gets an
                    // unavailable state instead of a load.
                    if (authenticatedUserId.isNotBlank() && routeIdentityIsPresent()) {
                        loadJob = viewModelScope.launch { load(authenticatedUserId, epoch) }
                    } else if (authenticatedUserId.isNotBlank()) {
                        _uiState.value = unavailable("缺少恢复行动身份")
                    }
                }
        }
    }

    /**
     * The userId and epoch captured at launch are compared after the repository call, so a load
     * that finishes after an account switch writes nothing.
     */
    private suspend fun load(userId: String, epoch: Long) {
        val loaded = try {
            repository.load(userId, submissionId, recommendationInstanceId, actionAttemptId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (isCurrentAccount(userId, epoch)) {
                _uiState.value = unavailable("行动加载失败，请返回后重试")
            }
            return
        }
        if (!isCurrentAccount(userId, epoch)) return
        when (loaded) {
            is RelapseRecoveryActionLoadResult.Ready -> {
                // The snapshot must match the route's action key. A mismatch shows unavailable
                // rather than running a different action.
                if (loaded.action.actionKey == routeActionKey) {
                    show(loaded.action)
                } else {
                    _uiState.value = unavailable("行动身份已经变化")
                }
            }
            RelapseRecoveryActionLoadResult.Missing -> {
                _uiState.value = unavailable("找不到这次恢复行动")
            }
        }
    }

    fun markRelieved() = recordResult("relieved")

    fun markStillUrge() = recordResult("still_urge")

    /**
     * Uses the default onSaved, so the screen follows whatever show derives from the returned
     * snapshot, for example FEEDBACK when status is "completed" and immediateResult is "unknown".
     */
    fun actionCompleted() {
        val action = action ?: return
        submit(
            command = { userId ->
                repository.complete(userId, submissionId, recommendationInstanceId, action.actionAttemptId)
            }
        )
    }

    /**
     * After show runs, the effect is forced to ContinueRecovery regardless of what show derived.
     */
    fun abandonAndReturn() {
        val action = action ?: return
        submit(
            command = { userId ->
                repository.abandon(userId, submissionId, recommendationInstanceId, action.actionAttemptId)
            },
            onSaved = { saved ->
                show(saved)
                _uiState.value = _uiState.value.copy(
                    effect = RelapseRecoveryActionEffect.ContinueRecovery(submissionId)
                )
            }
        )
    }

    /**
     * After show runs, the effect is forced to Finish regardless of what show derived.
     */
    fun closeRecovery() {
        val action = action ?: return
        submit(
            command = { userId -> repository.close(userId, submissionId, recommendationInstanceId, action.actionAttemptId) },
            onSaved = { saved ->
                show(saved)
                _uiState.value = _uiState.value.copy(effect = RelapseRecoveryActionEffect.Finish)
            }
        )
    }

    /**
     * Until this is called, the same effect stays in uiState.
     */
    fun consumeEffect() {
        _uiState.value = _uiState.value.copy(effect = null)
    }

    /**
     * The command uses the attempt id from the loaded snapshot, not the route. On save, "relieved"
     * ends with Finish and any other value, here "still_urge", ends with ContinueRecovery,
     * overriding show's effect.
     */
    private fun recordResult(immediateResult: String) {
        val action = action ?: return
        submit(
            command = { userId ->
                repository.recordResult(
                    userId,
                    submissionId,
                    recommendationInstanceId,
                    action.actionAttemptId,
                    immediateResult
                )
            },
            onSaved = { saved ->
                show(saved)
                _uiState.value = _uiState.value.copy(
                    effect = if (immediateResult == "relieved") RelapseRecoveryActionEffect.Finish
                    else RelapseRecoveryActionEffect.ContinueRecovery(submissionId)
                )
            }
        )
    }

    /**
     * Only one command runs at a time, and a call made while isSubmitting is set returns silently.
     * Errors and Conflict clear isSubmitting and set a message but keep the stage and the action.
     * A Saved result relies on onSaved, which through show replaces the whole state, so
     * isSubmitting and errorMessage take the state type's defaults.
     */
    private fun submit(
        command: suspend (String) -> RelapseRecoveryActionResult,
        onSaved: (RelapseRecoveryActionSnapshot) -> Unit = ::show
    ) {
        // With a null accountId, the user is signed out and nothing is submitted.
        val authenticatedUserId = accountId ?: return
        // Captured before launch so that a result arriving after an account change is discarded by
        // isCurrentAccount.
        val epoch = accountEpoch
        if (_uiState.value.isSubmitting) return
        _uiState.value = _uiState.value.copy(isSubmitting = true, errorMessage = null)
        commandJob = viewModelScope.launch {
            val result = try {
                command(authenticatedUserId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (isCurrentAccount(authenticatedUserId, epoch)) {
                    _uiState.value = _uiState.value.copy(isSubmitting = false, errorMessage = "行动保存失败，请重试")
                }
                return@launch
            }
            if (!isCurrentAccount(authenticatedUserId, epoch)) return@launch
            when (result) {
                is RelapseRecoveryActionResult.Saved -> onSaved(result.action)
                is RelapseRecoveryActionResult.Conflict -> {
                    _uiState.value = _uiState.value.copy(isSubmitting = false, errorMessage = "行动状态已经变化，请返回后重试")
                }
            }
        }
    }

    /**
     * Effect precedence: an episodeStatus of "resolved" or "closed" yields Finish even when the
     * attempt is "abandoned". Otherwise an "abandoned" status or a "still_urge" result yields
     * ContinueRecovery.
     */
    private fun show(action: RelapseRecoveryActionSnapshot) {
        this.action = action
        val effect = when {
            action.episodeStatus in listOf("resolved", "closed") -> RelapseRecoveryActionEffect.Finish
            action.status == "abandoned" || action.immediateResult == "still_urge" -> {
                RelapseRecoveryActionEffect.ContinueRecovery(submissionId)
            }
            else -> null
        }
        _uiState.value = RelapseRecoveryActionUiState(
            stage = when {
                // "completed" with immediateResult "unknown" asks for feedback and "started" shows
                // the exercise. Anything else, such as "completed" with "relieved", is
                // UNAVAILABLE.
                action.status == "completed" && action.immediateResult == "unknown" -> RelapseRecoveryActionStage.FEEDBACK
                action.status == "started" -> RelapseRecoveryActionStage.EXERCISING
                else -> RelapseRecoveryActionStage.UNAVAILABLE
            },
            actionKey = action.actionKey,
            actionAttemptId = action.actionAttemptId,
            syncPending = action.syncPending,
            effect = effect
        )
    }

    private fun unavailable(errorMessage: String) = RelapseRecoveryActionUiState(
        stage = RelapseRecoveryActionStage.UNAVAILABLE,
        errorMessage = errorMessage
    )

    private fun routeIdentityIsPresent() =
        submissionId.isNotBlank() && recommendationInstanceId.isNotBlank() && actionAttemptId.isNotBlank()

    /**
     * Both must match. The epoch also separates two sessions of the same user id, for example
     * signing out and back in, which advances the epoch twice.
     */
    private fun isCurrentAccount(userId: String, epoch: Long) =
        accountId == userId && accountEpoch == epoch

    /**
     * Argument keys read from SavedStateHandle in the constructor, plus the fallback action key.
     */
    private companion object {
        const val SUBMISSION_ID = "submissionId"
        const val RECOMMENDATION_ID = "recommendationInstanceId"
        const val ATTEMPT_ID = "actionAttemptId"
        const val ACTION_KEY = "actionKey"
        const val GUIDED_BREATHING = "guided_breathing"
    }
}
