/*
 * Holds a feedback form draft and its submission status as two StateFlows, and sends the draft
 * through FeedbackRepository. Every edit goes through updateForm, which replaces the form state
 * and then writes it to SavedStateHandle twice: once under flat keys and once under keys scoped to
 * the current draft account. Account changes from UserManager go through reconcileDraftAccount,
 * which saves the outgoing account's draft and loads the incoming one's, so each account keeps its
 * own draft. submitFeedback validates a snapshot, sets Loading, awaits the repository, and maps
 * the result to Success or Error. On success, completeSubmission clears the draft only if it was
 * not edited meanwhile.
 */
package com.tortelix.bridavik.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.FeedbackInboxOwner
import com.tortelix.bridavik.repository.FeedbackRepository
import com.tortelix.bridavik.utils.UserManager

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import java.util.UUID

import javax.inject.Inject

/**
 * userManager and inboxOwner may be null. Without userManager, isLoggedIn is always false, no
 * account reconciliation runs, and no draft account key is ever recorded. Without inboxOwner, the
 * 401 invalidation and the post-success refresh are skipped.
 */
@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val feedbackRepository: FeedbackRepository,
    private val savedStateHandle: SavedStateHandle,
    private val userManager: UserManager? = null,
    private val inboxOwner: FeedbackInboxOwner? = null
) : ViewModel() {
    companion object {
        /**
         * Both limits count Unicode code points through takeCodePoints, not UTF-16 chars, so an
         * emoji counts as one.
         */
        const val MAX_CONTENT_LENGTH = 2000
        const val MAX_CONTACT_LENGTH = 255

        /**
         * Used as the draft account whenever the user id is null or blank after trimming.
         * freshForm and restoreScoped also use it to pick CONTACT as the default reply channel.
         */
        private const val ANONYMOUS_DRAFT_ACCOUNT = "anonymous"
        private const val KEY_DRAFT_ACCOUNT = "feedback_form_draft_account"
        /**
         * Scoped keys take the form prefix.account.field, for example
         * feedback_form_scoped.anonymous.feedback_content.
         */
        private const val KEY_SCOPED_PREFIX = "feedback_form_scoped"
        private const val KEY_CONTENT = "feedback_content"
        private const val KEY_TYPE = "feedback_type"
        private const val KEY_REPLY = "feedback_reply"
        private const val KEY_REPLY_CHANNEL = "feedback_reply_channel"
        private const val KEY_CONTACT_TYPE = "feedback_contact_type"
        private const val KEY_CONTACT_VALUE = "feedback_contact_value"
        private const val KEY_REQUEST_ID = "feedback_client_request_id"
    }

    /**
     * restoreForm runs during construction, before init, and writes the restored or defaulted
     * values back to the handle.
     */
    private val _formState = MutableStateFlow(restoreForm())
    val formState: StateFlow<FeedbackFormState> = _formState.asStateFlow()

    private val _feedbackState = MutableStateFlow<FeedbackState>(FeedbackState.Idle)
    val feedbackState: StateFlow<FeedbackState> = _feedbackState.asStateFlow()

    /**
     * Reconciling once up front covers the current account. The collector then reacts to later
     * changes, and reconcileDraftAccount itself also returns early when the account is unchanged.
     */
    init {
        userManager?.let { manager ->
            reconcileDraftAccount(manager.getCurrentUserId())
            viewModelScope.launch {
                manager.userIdFlow.distinctUntilChanged().collect { accountId -> reconcileDraftAccount(accountId) }
            }
        }
    }

    /**
     * With no userManager, the safe call yields null, isNullOrBlank is true, and the result is
     * false.
     */
    fun isLoggedIn(): Boolean = !userManager?.getCurrentUserId().isNullOrBlank()

    fun updateFeedbackType(value: FeedbackType) = updateForm { it.copy(feedbackType = value) }

    /**
     * Oversized input is truncated, not rejected, so pasted text beyond the limit is silently cut.
     */
    fun updateContent(value: String) = updateForm {
        it.copy(content = takeCodePoints(value, MAX_CONTENT_LENGTH))
    }

    fun updateContactType(value: FeedbackContactType) = updateForm { it.copy(contactType = value) }

    fun updateContactValue(value: String) = updateForm {
        it.copy(contactValue = takeCodePoints(value, MAX_CONTACT_LENGTH))
    }

    fun updateScreenshot(screenshot: String?) {
        // Screenshot changes are ignored while a submission is in flight or when logged out.
        // Passing the same value returns before a new request id would be generated.
        if (_feedbackState.value is FeedbackState.Loading || !isLoggedIn()) return
        if (_formState.value.screenshot == screenshot) return
        // Any real screenshot change rotates clientRequestId, so the next submission goes out
        // under a fresh id.
        updateForm {
            it.copy(clientRequestId = UUID.randomUUID().toString(), screenshot = screenshot)
        }
    }

    fun updateReplyRequested(value: Boolean) {
        // true maps to CONTACT, never to IN_APP, so callers wanting an in-app reply must use
        // updateReplyChannel.
        updateReplyChannel(if (value) FeedbackReplyChannel.CONTACT else FeedbackReplyChannel.NONE)
    }

    fun updateReplyChannel(value: FeedbackReplyChannel) {
        // The refusal is reported through feedbackState and the form keeps its previous channel.
        if (value == FeedbackReplyChannel.IN_APP && !isLoggedIn()) {
            _feedbackState.value = FeedbackState.Error("登录后才能选择 App 内回复")
            return
        }
        // replyRequested is always derived from the channel, so the two fields cannot disagree
        // after this call.
        updateForm { it.copy(replyRequested = value != FeedbackReplyChannel.NONE, replyChannel = value) }
    }

    /** Clears the completed/error state. Draft fields are left untouched. */
    fun resetState() {
        _feedbackState.value = FeedbackState.Idle
    }

    /** Starts a new report with a fresh request id, optionally clearing the draft fields. */
    fun startNewFeedback(clearDraftFields: Boolean = false) {
        // A new clientRequestId is always generated. Feedback type, contact type and reply channel
        // are kept even when the text fields are cleared.
        updateForm { state ->
            state.copy(
                content = if (clearDraftFields) "" else state.content,
                contactValue = if (clearDraftFields) "" else state.contactValue,
                clientRequestId = UUID.randomUUID().toString(),
                screenshot = if (clearDraftFields) null else state.screenshot
            )
        }
    }

    fun submitFeedback() {
        // Prevents a second request while one is pending.
        if (_feedbackState.value is FeedbackState.Loading) return
        // The form is snapshotted here, so edits made during the request do not change what is
        // sent; completeSubmission later compares against this snapshot.
        val state = _formState.value
        validate(state)?.let { message ->
            _feedbackState.value = FeedbackState.Error(message)
            return
        }

        _feedbackState.value = FeedbackState.Loading
        viewModelScope.launch {
            // Contact details are sent only for the CONTACT channel, and the value is trimmed; the
            // stored draft keeps its untrimmed text.
            val contact = if (state.replyChannel == FeedbackReplyChannel.CONTACT) {
                FeedbackRepository.FeedbackContact(state.contactType.wireValue, state.contactValue.trim())
            } else {
                null
            }
            val request = FeedbackRepository.FeedbackRequest(
                clientRequestId = state.clientRequestId,
                feedbackType = state.feedbackType.wireValue,
                content = state.content.trim(),
                replyRequested = state.replyRequested,
                replyChannel = state.replyChannel.wireValue,
                contact = contact,
                screenshot = state.screenshot
            )
            // The account is read before the suspending call, so a switch during the request can
            // be detected. reconcileDraftAccount resets feedbackState to Idle when it swaps
            // drafts.
            val sourceAccount = userManager?.getCurrentUserId()
            val result = feedbackRepository.submitFeedback(request)
            // Drop the result if the account changed while the request was in flight.
            if (sourceAccount != userManager?.getCurrentUserId()) return@launch

            when (result) {
                is NetworkResult.Success -> completeSubmission(state, result.data)
                is NetworkResult.Error -> {
                    // On 401, the inbox owner is told to invalidate its authorization in addition
                    // to showing the error.
                    if (result.error.httpCode == 401) {
                        inboxOwner?.invalidateAuthorization(result.error.userMessage)
                    }
                    _feedbackState.value = FeedbackState.Error(
                        when (result.error.httpCode) {
                            // For 400, the server's message is shown unless blank, in which case a
                            // generic check-your-input text is used.
                            400 -> result.error.userMessage.ifBlank { "请检查填写内容" }
                            401 -> "登录已失效，草稿已保留，请重新登录后重试"
                            429 -> "提交过于频繁，请稍后再试"
                            409 -> "这次反馈编号已用于其他内容，请开始一条新反馈"
                            else -> "提交失败，内容已保留，请检查网络后重试"
                        }
                    )
                }
                // A Loading result changes nothing, so feedbackState stays Loading.
                NetworkResult.Loading -> Unit
            }
        }
    }

    /**
     * If a screenshot was attached but the receipt reports none, the submission is treated as an
     * error. The draft and its request id stay as they were, so a retry reuses the same id.
     */
    private suspend fun completeSubmission(state: FeedbackFormState, receipt: FeedbackRepository.FeedbackReceipt) {
        if (state.screenshot != null && !receipt.hasScreenshot) {
            _feedbackState.value = FeedbackState.Error("服务器未确认收到截图，草稿已保留")
            return
        }

        _feedbackState.value = FeedbackState.Success(
            receipt = receipt,
            replyRequested = state.replyRequested,
            contactType = state.contactType,
            replyChannel = state.replyChannel
        )
        // Success is published before the draft is cleared. Fields are cleared only if they still
        // match the submitted snapshot. Feedback type, contact type and reply channel carry over
        // into the new draft.
        inboxOwner?.refresh(silent = false)
        // Example: the user typed more while the request was pending, so current.content differs
        // from the snapshot. The fields are kept and only a new request id is issued.
        val current = _formState.value
        startNewFeedback(
            clearDraftFields = current.content == state.content && current.contactValue == state.contactValue
        )
    }

    /**
     * Checks run in order and the first failing rule's message is returned; null means valid.
     */
    private fun validate(state: FeedbackFormState): String? = when {
        state.content.isBlank() -> "请填写反馈内容"
        state.replyChannel == FeedbackReplyChannel.IN_APP && !isLoggedIn() -> "登录后才能选择 App 内回复"
        state.replyChannel == FeedbackReplyChannel.CONTACT && state.contactValue.isBlank() -> "请填写联系方式"
        else -> null
    }

    /**
     * Every form change is persisted immediately, so the draft survives process death.
     */
    private fun updateForm(transform: (FeedbackFormState) -> FeedbackFormState) {
        _formState.value = transform(_formState.value)
        persist(_formState.value)
    }

    private fun restoreForm(): FeedbackFormState {
        // This default applies only when no valid channel name is stored. An explicit false reply
        // flag gives NONE, a logged-in user gets IN_APP, and otherwise CONTACT.
        val defaultReplyChannel = when {
            savedStateHandle.get<Boolean>(KEY_REPLY) == false -> FeedbackReplyChannel.NONE
            isLoggedIn() -> FeedbackReplyChannel.IN_APP
            else -> FeedbackReplyChannel.CONTACT
        }
        val restored = FeedbackFormState(
            content = savedStateHandle.get<String>(KEY_CONTENT).orEmpty(),
            feedbackType = enumValueOrDefault(
                savedStateHandle.get<String>(KEY_TYPE),
                FeedbackType.BUG
            ),
            replyRequested = savedStateHandle.get<Boolean>(KEY_REPLY) ?: true,
            replyChannel = enumValueOrDefault(
                savedStateHandle.get<String>(KEY_REPLY_CHANNEL),
                defaultReplyChannel
            ),
            contactType = enumValueOrDefault(
                savedStateHandle.get<String>(KEY_CONTACT_TYPE),
                FeedbackContactType.PHONE
            ),
            contactValue = savedStateHandle.get<String>(KEY_CONTACT_VALUE).orEmpty(),
            clientRequestId = savedStateHandle.get<String>(KEY_REQUEST_ID) ?: UUID.randomUUID().toString()
        )
        // Writing back fixes the generated request id in the handle, so a recreated ViewModel
        // restores the same id instead of generating another.
        persist(restored)
        return restored
    }

    /**
     * Example: an anonymous draft exists and user u1 logs in. The anonymous draft is saved under
     * its scoped keys, u1's scoped draft (or a fresh one) becomes the form, and the status resets
     * to Idle.
     */
    private fun reconcileDraftAccount(accountId: String?) {
        val normalized = accountId?.trim()?.takeIf(String::isNotEmpty) ?: ANONYMOUS_DRAFT_ACCOUNT
        val stored = savedStateHandle.get<String>(KEY_DRAFT_ACCOUNT)
        // On the first call, the account is only recorded and the current form is copied into its
        // scoped keys; the form itself does not change.
        if (stored == null) {
            savedStateHandle[KEY_DRAFT_ACCOUNT] = normalized
            persistScoped(normalized, _formState.value)
            return
        }
        if (stored == normalized) return

        persistScoped(stored, _formState.value)
        // restoreScoped returns null when the account has no stored request id, and a fresh
        // default form is used instead.
        val replacement = restoreScoped(normalized) ?: freshForm(normalized)
        _formState.value = replacement
        savedStateHandle[KEY_DRAFT_ACCOUNT] = normalized
        // persist runs after the account key is updated, so the scoped copy goes to the new
        // account.
        persist(replacement)
        _feedbackState.value = FeedbackState.Idle
    }

    private fun freshForm(accountId: String): FeedbackFormState {
        val defaultReplyChannel = when {
            // Anonymous drafts default to a contact reply, account drafts to an in-app reply.
            accountId == ANONYMOUS_DRAFT_ACCOUNT -> FeedbackReplyChannel.CONTACT
            else -> FeedbackReplyChannel.IN_APP
        }
        return FeedbackFormState(
            replyRequested = true,
            replyChannel = defaultReplyChannel,
            clientRequestId = UUID.randomUUID().toString()
        )
    }

    private fun restoreScoped(accountId: String): FeedbackFormState? {
        // The request id acts as the presence marker, since persistScoped always writes it
        // together with the other fields.
        val requestId = savedStateHandle.get<String>(scopedKey(accountId, KEY_REQUEST_ID)) ?: return null
        return FeedbackFormState(
            content = savedStateHandle.get<String>(scopedKey(accountId, KEY_CONTENT)).orEmpty(),
            feedbackType = enumValueOrDefault(
                savedStateHandle.get<String>(scopedKey(accountId, KEY_TYPE)),
                FeedbackType.BUG
            ),
            replyRequested = savedStateHandle.get<Boolean>(scopedKey(accountId, KEY_REPLY)) ?: true,
            replyChannel = enumValueOrDefault(
                savedStateHandle.get<String>(scopedKey(accountId, KEY_REPLY_CHANNEL)),
                if (accountId == ANONYMOUS_DRAFT_ACCOUNT) FeedbackReplyChannel.CONTACT else FeedbackReplyChannel.IN_APP
            ),
            contactType = enumValueOrDefault(
                savedStateHandle.get<String>(scopedKey(accountId, KEY_CONTACT_TYPE)),
                FeedbackContactType.PHONE
            ),
            contactValue = savedStateHandle.get<String>(scopedKey(accountId, KEY_CONTACT_VALUE)).orEmpty(),
            clientRequestId = requestId
        )
    }

    private fun persist(state: FeedbackFormState) {
        savedStateHandle[KEY_CONTENT] = state.content
        savedStateHandle[KEY_TYPE] = state.feedbackType.name
        savedStateHandle[KEY_REPLY] = state.replyRequested
        savedStateHandle[KEY_REPLY_CHANNEL] = state.replyChannel.name
        savedStateHandle[KEY_CONTACT_TYPE] = state.contactType.name
        savedStateHandle[KEY_CONTACT_VALUE] = state.contactValue
        savedStateHandle[KEY_REQUEST_ID] = state.clientRequestId
        // Before any draft account is recorded, for example during restoreForm on an empty handle,
        // only the flat keys are written.
        savedStateHandle.get<String>(KEY_DRAFT_ACCOUNT)?.let { accountId ->
            persistScoped(accountId, state)
        }
    }

    private fun persistScoped(accountId: String, state: FeedbackFormState) {
        savedStateHandle[scopedKey(accountId, KEY_CONTENT)] = state.content
        savedStateHandle[scopedKey(accountId, KEY_TYPE)] = state.feedbackType.name
        savedStateHandle[scopedKey(accountId, KEY_REPLY)] = state.replyRequested
        savedStateHandle[scopedKey(accountId, KEY_REPLY_CHANNEL)] = state.replyChannel.name
        savedStateHandle[scopedKey(accountId, KEY_CONTACT_TYPE)] = state.contactType.name
        savedStateHandle[scopedKey(accountId, KEY_CONTACT_VALUE)] = state.contactValue
        savedStateHandle[scopedKey(accountId, KEY_REQUEST_ID)] = state.clientRequestId
    }

    private fun scopedKey(accountId: String, field: String): String =
        "$KEY_SCOPED_PREFIX.$accountId.$field"

    /**
     * A null or unknown name falls back to the default; runCatching absorbs the exception
     * enumValueOf throws for a bad name.
     */
    private inline fun <reified T : Enum<T>> enumValueOrDefault(value: String?, default: T): T =
        value.takeIf { it != null }?.let { name -> runCatching { enumValueOf<T>(name) }.getOrNull() } ?: default

    /**
     * Example with maxLength 2: "a😀b" has 3 code points. offsetByCodePoints returns UTF-16 index
     * 3, giving "a😀", so the surrogate pair is never split.
     */
    private fun takeCodePoints(value: String, maxLength: Int): String {
        if (value.codePointCount(0, value.length) <= maxLength) return value
        val endIndex = value.offsetByCodePoints(0, maxLength)
        return value.substring(0, endIndex)
    }
}
