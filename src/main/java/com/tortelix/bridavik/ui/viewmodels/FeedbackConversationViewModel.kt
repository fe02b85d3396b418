/*
 * Backs the screen for one feedback conversation. It reads that conversation out of the owner's
 * shared state, keeps a message draft and an optional screenshot path, and sends or resolves
 * through the owner. The draft and the idempotency request ids live in the SavedStateHandle, so a
 * retry after a failure or process recreation reuses the same id. Only one send or resolve runs at
 * a time, tracked by the operation flow, and failures become user-facing messages chosen by HTTP
 * code.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.FeedbackConversationState
import com.tortelix.bridavik.repository.FeedbackInboxOwner
import com.tortelix.bridavik.repository.FeedbackOperationResult
import com.tortelix.bridavik.repository.FeedbackRepository
import com.tortelix.bridavik.utils.UserManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FeedbackConversationViewModel @Inject constructor(
    private val owner: FeedbackInboxOwner,
    private val savedStateHandle: SavedStateHandle,
    userManager: UserManager
) : ViewModel() {

    /**
     * This reads the same key as ARG_FEEDBACK_ID. A missing argument gives an empty id, and init
     * then skips the first refresh.
     */
    val feedbackId: String = savedStateHandle.get<String>("feedbackId").orEmpty()

    /**
     * If the owner has no entry for this id, this falls back to an empty
     * FeedbackConversationState. Until the first emission, state.value is that empty default, so
     * send and resolve return early. The upstream stays subscribed for 2 ms after the last
     * collector leaves.
     */
    val state: StateFlow<FeedbackConversationState> = owner.state
        .map { it.conversations[feedbackId] ?: FeedbackConversationState() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), FeedbackConversationState())

    /**
     * Restored from saved state, so a typed draft survives process recreation.
     */
    private val _draft = MutableStateFlow(savedStateHandle.get<String>(KEY_DRAFT) ?: "")
    val draft: StateFlow<String> = _draft
    /**
     * The screenshot path is not written to saved state, so it starts as null after process
     * recreation.
     */
    private val _screenshot = MutableStateFlow<String?>(null)
    val screenshot: StateFlow<String?> = _screenshot
    private val _operation = MutableStateFlow<FeedbackConversationOperationState>(FeedbackConversationOperationState.Idle)
    val operation: StateFlow<FeedbackConversationOperationState> = _operation

    init {
        if (feedbackId.isNotBlank()) refresh()
        // The stored account is compared with each new user id. The first value ever seen is only
        // recorded. A later, different id clears the draft and the screenshot and replaces both
        // request ids, so no pending retry carries over to the other account.
        viewModelScope.launch {
            userManager.userIdFlow
                .distinctUntilChanged()
                .collect { userId ->
                    val previous = savedStateHandle.get<String>(KEY_DRAFT_ACCOUNT)
                    if (previous != null && previous != userId) {
                        updateDraft("")
                        _screenshot.value = null
                        savedStateHandle[KEY_MESSAGE_REQUEST_ID] = UUID.randomUUID().toString()
                        savedStateHandle[KEY_RESOLVE_REQUEST_ID] = UUID.randomUUID().toString()
                    }
                    savedStateHandle[KEY_DRAFT_ACCOUNT] = userId
                }
        }
    }

    fun didRender() {
        viewModelScope.launch { owner.markConversationRendered(feedbackId) }
    }
    fun refresh() {
        viewModelScope.launch { owner.refreshConversation(feedbackId) }
    }

    fun updateDraft(value: String) {
        // Truncates by code points, so a surrogate pair is never split. For example, 2001 emoji
        // keep the first 2000.
        val next = takeCodePoints(value, MAX_CONTENT_LENGTH)
        // Changed text makes the next send a new request.
        if (next != _draft.value) savedStateHandle[KEY_MESSAGE_REQUEST_ID] = UUID.randomUUID().toString()
        _draft.value = next
        savedStateHandle[KEY_DRAFT] = _draft.value
    }

    fun updateScreenshot(value: String?) {
        // This is ignored while a send or resolve runs, so the attachment and request id cannot
        // change under an active call. Setting the same value again does not rotate the id.
        if (isInFlight(_operation.value) || _screenshot.value == value) return
        _screenshot.value = value
        // A changed attachment makes the next send a new request.
        savedStateHandle[KEY_MESSAGE_REQUEST_ID] = UUID.randomUUID().toString()
    }

    suspend fun getScreenshot(path: String): ByteArray? = owner.getScreenshot(feedbackId, path)
    suspend fun loadContact(): NetworkResult<FeedbackRepository.FeedbackContactResponse?> = owner.getContact(feedbackId)
    suspend fun saveContact(contact: FeedbackRepository.FeedbackContact): NetworkResult<FeedbackRepository.FeedbackContactResponse?> = owner.updateContact(feedbackId, contact)

    fun send() {
        val content = _draft.value.trim()
        val screenshotPath = _screenshot.value
        // Works from a snapshot of the conversation. The version it carries is passed to the owner
        // along with the request.
        val summary = state.value.conversation ?: return
        if (!summary.feedback.isOwner || content.isBlank() || isInFlight(_operation.value)) return
        // The id is kept in saved state, so every retry after a failure, or after process death,
        // reuses it. It changes only after a success, a text or attachment change or an account switch.
        val requestId = savedStateHandle.get<String>(KEY_MESSAGE_REQUEST_ID) ?: UUID.randomUUID().toString().also { savedStateHandle[KEY_MESSAGE_REQUEST_ID] = it }
        viewModelScope.launch {
            _operation.value = FeedbackConversationOperationState.Sending
            when (val result = owner.sendMessage(feedbackId, summary.feedback.version, requestId, content, screenshotPath)) {
                // On success, both the draft and the attachment are dropped. A fresh id is then
                // stored for the next message.
                FeedbackOperationResult.Success -> {
                    updateDraft("")
                    _screenshot.value = null
                    savedStateHandle[KEY_MESSAGE_REQUEST_ID] = UUID.randomUUID().toString()
                    _operation.value = FeedbackConversationOperationState.Sent
                }

                is FeedbackOperationResult.Failure -> _operation.value =
                    FeedbackConversationOperationState.Error(operationMessage(result, false))
            }
        }
    }

    fun resolve() {
        // Needs no draft, only a loaded conversation that the user owns and no operation in
        // flight.
        val summary = state.value.conversation ?: return
        if (!summary.feedback.isOwner || isInFlight(_operation.value)) return
        val requestId = savedStateHandle.get<String>(KEY_RESOLVE_REQUEST_ID) ?: UUID.randomUUID().toString().also { savedStateHandle[KEY_RESOLVE_REQUEST_ID] = it }
        viewModelScope.launch {
            _operation.value = FeedbackConversationOperationState.Resolving
            when (val result = owner.resolve(feedbackId, summary.feedback.version, requestId)) {
                FeedbackOperationResult.Success -> {
                    savedStateHandle[KEY_RESOLVE_REQUEST_ID] = UUID.randomUUID().toString()
                    _operation.value = FeedbackConversationOperationState.Resolved
                }

                is FeedbackOperationResult.Failure -> _operation.value =
                    FeedbackConversationOperationState.Error(operationMessage(result, true))
            }
        }
    }

    /**
     * Sent, Resolved and Error stay visible until this is called. They never block a new
     * operation, because only Sending and Resolving count as in flight.
     */
    fun clearOperation() {
        _operation.value = FeedbackConversationOperationState.Idle
    }

    private fun isInFlight(state: FeedbackConversationOperationState): Boolean =
        state is FeedbackConversationOperationState.Sending || state is FeedbackConversationOperationState.Resolving

    /**
     * 401 and 429 get fixed texts. For 409, the server text is shown as-is only if it contains one
     * of the two checked phrases; otherwise the generic text depends on whether a resolve or a
     * send failed. Any other code shows the server message, or a fallback when that message is
     * blank.
     */
    private fun operationMessage(failure: FeedbackOperationResult.Failure, resolving: Boolean): String = when (failure.httpCode) {
        401 -> "登录已失效，草稿已保留，请重新登录后重试"
        409 -> if (failure.message.contains("新建反馈") || failure.message.contains("此反馈已结束")) {
            failure.message
        } else if (resolving) {
            "反馈状态已更新，请确认最新状态后重试"
        } else {
            "反馈状态已更新，草稿已保留，请确认后重试"
        }

        429 -> "操作过于频繁，请稍后重试"
        else -> failure.message.ifBlank { "操作失败，请稍后重试" }
    }

    private fun takeCodePoints(value: String, limit: Int): String {
        if (value.codePointCount(0, value.length) <= limit) return value
        return value.substring(0, value.offsetByCodePoints(0, limit))
    }

    companion object {
        /**
         * Navigation argument name, matching the key read into feedbackId.
         */
        const val ARG_FEEDBACK_ID = "feedbackId"
        const val MAX_CONTENT_LENGTH = 2000
        private const val KEY_DRAFT = "feedback_message_draft"
        private const val KEY_MESSAGE_REQUEST_ID = "feedback_message_request_id"
        private const val KEY_RESOLVE_REQUEST_ID = "feedback_resolve_request_id"
        private const val KEY_DRAFT_ACCOUNT = "feedback_draft_account"
    }
}
