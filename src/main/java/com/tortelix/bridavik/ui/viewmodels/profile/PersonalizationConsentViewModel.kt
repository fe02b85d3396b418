/*
 * Tracks whether a context erasure is pending for the signed-in user and runs clear-context
 * requests, publishing both through erasureState. The init collector restarts for each distinct
 * user id. On each restart it cancels any running clear, advances an epoch counter and resets the
 * state. For a non-blank id it then streams the pending flag from the lifecycle. clearContext
 * records the epoch, marks the state busy and submits a ClearContext command. It writes the
 * resulting message only if no user switch has happened since.
 */
package com.tortelix.bridavik.ui.viewmodels.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeCommand
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeLifecycle
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeUser
import com.tortelix.bridavik.repository.behavior.LifecycleOutcome
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@HiltViewModel
class PersonalizationConsentViewModel @Inject constructor(
    private val userManager: UserManager,
    private val lifecycle: BehaviorEpisodeLifecycle,
) : ViewModel() {
    /**
     * userId stays null until the collector sees a non-blank id, and clearContext does nothing
     * while it is null.
     */
    private val mutableErasureState = MutableStateFlow(CurrentContextErasureUiState())
    val erasureState: StateFlow<CurrentContextErasureUiState> = mutableErasureState.asStateFlow()

    private var erasureJob: Job? = null
    /**
     * A clear started under one epoch drops its result if the epoch has moved on, so a reply for
     * an earlier user never reaches the next user's state.
     */
    private var erasureEpoch = 0L

    init {
        viewModelScope.launch {
            // collectLatest cancels the previous block, including its pending-flag collection,
            // when a new id arrives; distinctUntilChanged stops repeats of the same id from
            // resetting the state.
            userManager.userIdFlow.distinctUntilChanged().collectLatest { userId ->
                erasureJob?.cancel()
                erasureEpoch += 1L
                // Replaces the whole state, so busy, pending and message from the previous user
                // are discarded; a blank id becomes null.
                mutableErasureState.value = CurrentContextErasureUiState(userId = userId.ifBlank { null })
                if (userId.isNotBlank()) {
                    lifecycle.contextErasurePending(BehaviorEpisodeUser(userId))
                        .catch {
                            // Only the message is set on a read failure; pending keeps whatever
                            // value it last had.
                            mutableErasureState.value = mutableErasureState.value.copy(
                                message = "无法读取情境清除状态，请重试",
                            )
                        }
                        .collect { isPending ->
                            mutableErasureState.value = mutableErasureState.value.copy(
                                pending = isPending,
                            )
                        }
                }
            }
        }
    }

    fun clearContext() {
        val userId = mutableErasureState.value.userId
        // A second call while a clear is in flight is ignored.
        if (userId == null || mutableErasureState.value.busy) return
        val epoch = erasureEpoch
        mutableErasureState.value = mutableErasureState.value.copy(busy = true, message = null)
        erasureJob = viewModelScope.launch {
            val outcome = try {
                lifecycle.submit(BehaviorEpisodeCommand.ClearContext(BehaviorEpisodeUser(userId)))
            } catch (error: kotlinx.coroutines.CancellationException) {
                throw error
            } catch (_: Exception) {
                // Any failure while submitting is reported as unavailable storage.
                LifecycleOutcome.Unavailable("current_context_storage_unavailable")
            }
            if (epoch != erasureEpoch) return@launch
            mutableErasureState.value = mutableErasureState.value.copy(
                busy = false,
                message = when (outcome) {
                    // when compares with equals, so only outcomes equal to these two values get
                    // their own messages; every other outcome, including the storage-unavailable
                    // fallback, gets the else message.
                    LifecycleOutcome.NoDecision("current_context_cleared") ->
                        "新增情境已清除；既有记录保留。"
                    LifecycleOutcome.Unavailable("current_context_clear_pending") ->
                        "账户清除尚未确认，请联网后重试。"
                    else ->
                        "本机清除尚未完成，请重试；不要把当前状态视为已清除。"
                },
            )
        }
    }
}
