/*
 * Keeps one StateFlow of the feedback inbox for the selected account and updates it from network
 * results. Each public suspend call captures the account id before its request and drops the
 * result if selectAccount changed it meanwhile. List loads are serialized by one mutex. Send and
 * resolve are serialized per feedback id. A 401 anywhere goes through invalidateAuthorization. The
 * unread total is mirrored to the cache after refreshes and read marks, and the cache is read back
 * when an account is selected.
 */
package com.tortelix.bridavik.repository

import com.tortelix.bridavik.network.error.NetworkError
import com.tortelix.bridavik.network.repository.NetworkResult
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The signed-in account's feedback inbox: the list with its unread total, and each opened
 * conversation. A result that arrives after the account changed is dropped, and a 401 clears what
 * the inbox shows until the next refresh.
 */
@Singleton
class FeedbackInboxOwner @Inject constructor(
    private val dataSource: FeedbackDataSource,
    private val cache: FeedbackUnreadCache,
) {
    /**
     * Every change replaces the whole immutable state through update, so observers never see a
     * half-applied change.
     */
    private val _state = MutableStateFlow(FeedbackInboxState())
    val state: StateFlow<FeedbackInboxState> = _state.asStateFlow()
    /**
     * Shared by refresh and loadNextPage, so a page append cannot interleave with a first-page
     * reload.
     */
    private val listMutex = Mutex()
    /**
     * One mutex per feedback id: sends and resolves on the same conversation run one at a time,
     * while different conversations run in parallel.
     */
    private val mutationLocks = ConcurrentHashMap<String, Mutex>()

    /**
     * A blank id means signed out. Another account starts from an empty inbox with its cached
     * unread count.
     */
    fun selectAccount(accountId: String) {
        val id = accountId.takeIf { it.isNotBlank() }
        // Selecting the current account again, including a second blank id, keeps the loaded inbox
        // as it is.
        if (_state.value.accountId == id) return
        // With no cached snapshot, the total starts at 0.
        _state.value = FeedbackInboxState(accountId = id, totalUnreadCount = id?.let { cache.read(it)?.count } ?: 0)
    }

    /**
     * Reloads the first page. Without showLoading, or silent, isRefreshing stays off.
     */
    suspend fun refresh(showLoading: Boolean = true, silent: Boolean = false) {
        // Signed out means no request at all.
        val account = _state.value.accountId ?: return
        listMutex.withLock {
            if (showLoading && !silent) _state.update { it.copy(isRefreshing = true, refreshError = null) }
            val result = dataSource.listFeedbacks(1, PAGE_SIZE)
            // If the account changed while the request was running, selectAccount has already
            // replaced the state, so the result is dropped without touching it.
            if (_state.value.accountId != account) return
            when (result) {
                is NetworkResult.Success -> {
                    val page = result.data
                    // When the server sends no total, the sum covers only the first page of up to
                    // 20 items.
                    val total = page.totalUnreadCount ?: page.items.sumOf { it.unreadCount }
                    // The cache is written before the state so the next selectAccount for this
                    // account sees the new total.
                    cache.write(account, FeedbackUnreadSnapshot(total, System.currentTimeMillis()))
                    _state.update {
                        it.copy(
                            totalUnreadCount = total,
                            items = page.items,
                            nextPage = page.nextPage(),
                            isRefreshing = false,
                            refreshError = null,
                            lastSuccessfulAtMillis = System.currentTimeMillis(),
                        )
                    }
                }
                is NetworkResult.Error -> fail(result.error) { it.copy(isRefreshing = false, refreshError = result.error.userMessage) }
                // A Loading result only clears the spinner and keeps the current list.
                NetworkResult.Loading -> _state.update { it.copy(isRefreshing = false) }
            }
        }
    }

    suspend fun loadNextPage() {
        val account = _state.value.accountId ?: return
        listMutex.withLock {
            // A null nextPage means the last page was reached, so the call does nothing.
            val page = _state.value.nextPage ?: return
            _state.update { it.copy(isLoadingMore = true) }
            val result = dataSource.listFeedbacks(page, PAGE_SIZE)
            if (_state.value.accountId != account) return
            when (result) {
                is NetworkResult.Success -> _state.update { current ->
                    val known = current.items.map { it.id }.toSet()
                    current.copy(
                        items = current.items + result.data.items.filterNot { it.id in known },
                        nextPage = result.data.nextPage(),
                        isLoadingMore = false,
                    )
                }
                is NetworkResult.Error -> fail(result.error) { it.copy(isLoadingMore = false, refreshError = result.error.userMessage) }
                // A Loading result only clears the load-more flag.
                NetworkResult.Loading -> _state.update { it.copy(isLoadingMore = false) }
            }
        }
    }

    /**
     * Not under a mutex, so it can run while a send or resolve holds the conversation's lock, as
     * mutationFailure's 409 path does.
     */
    suspend fun refreshConversation(feedbackId: String) {
        val account = _state.value.accountId ?: return
        if (feedbackId.isBlank()) return
        updateConversation(feedbackId) { it.copy(isLoading = true, error = null) }
        // Fetches from the start, with a null cursor, and takes up to 100 messages.
        val result = dataSource.getFeedbackConversation(feedbackId, null, CONVERSATION_LIMIT)
        if (_state.value.accountId != account) return
        when (result) {
            is NetworkResult.Success -> {
                updateConversation(feedbackId) { it.copy(conversation = result.data, isLoading = false, error = null) }
                replaceSummary(result.data.feedback)
            }
            is NetworkResult.Error -> {
                updateConversation(feedbackId) { it.copy(isLoading = false, error = result.error.userMessage) }
                // A 401 wipes the whole inbox, including the error just stored on this
                // conversation.
                if (result.error.httpCode == 401) invalidateAuthorization(result.error.userMessage)
            }
            NetworkResult.Loading -> updateConversation(feedbackId) { it.copy(isLoading = false) }
        }
    }

    /**
     * Once the owner has seen the conversation, its newest message is reported read, once per
     * message.
     */
    suspend fun markConversationRendered(feedbackId: String) {
        val account = _state.value.accountId ?: return
        val current = _state.value.conversations[feedbackId] ?: return
        val conversation = current.conversation ?: return
        // isMarkingRead keeps a second render from sending another request while one is still in
        // flight.
        if (!hasVisibleUnread(current) || current.isMarkingRead) return
        val lastMessageId = conversation.messages.lastOrNull()?.id ?: return
        // The cursor equals the last message id once that message has been reported, so each
        // message is marked at most once.
        if (current.acknowledgedCursor == lastMessageId) return
        updateConversation(feedbackId) { it.copy(isMarkingRead = true) }
        val result = dataSource.markMyFeedbackRead(feedbackId, FeedbackRepository.FeedbackReadRequest(lastMessageId))
        if (_state.value.accountId != account) return
        if (result is NetworkResult.Success) {
            val unread = result.data.unreadCount
            // Taken from the conversation as it was before the call, to work out how many unread
            // messages this mark cleared.
            val before = conversation.feedback.unreadCount
            updateConversation(feedbackId) { state ->
                withAcknowledgedCursor(lastMessageId, state).let { marked ->
                    marked.copy(conversation = marked.conversation?.let { it.copy(feedback = it.feedback.copy(unreadCount = unread)) })
                }
            }
            // The total drops by the number cleared. Total 10, before 3, unread 0 gives 7; total
            // 2, before 5, unread 0 would give -3, which is clamped to 0.
            _state.update { inbox ->
                inbox.copy(
                    totalUnreadCount = (inbox.totalUnreadCount - (before - unread)).coerceAtLeast(0),
                    items = inbox.items.map { if (it.id == feedbackId) it.copy(unreadCount = unread) else it },
                )
            }
            // Reads the total after the update, so the cache gets the decremented value.
            cache.write(account, FeedbackUnreadSnapshot(_state.value.totalUnreadCount, System.currentTimeMillis()))
        } else {
            // Only the flag is cleared and the cursor is left unchanged, so the next render tries
            // again.
            updateConversation(feedbackId) { it.copy(isMarkingRead = false) }
        }
    }

    suspend fun sendMessage(
        feedbackId: String,
        expectedVersion: Long,
        requestId: String,
        content: String,
        screenshot: String?,
    ): FeedbackOperationResult = mutationLock(feedbackId).withLock {
        // Signed out fails at once with code 401, without any request.
        val account = _state.value.accountId ?: return@withLock FeedbackOperationResult.Failure("请先登录", 401)
        val request = FeedbackRepository.FeedbackMessageRequest(requestId, expectedVersion, content, screenshot)
        when (val result = dataSource.addMyFeedbackMessage(feedbackId, request)) {
            is NetworkResult.Success -> {
                if (_state.value.accountId == account) {
                    updateConversation(feedbackId) { state ->
                        state.copy(conversation = state.conversation?.let { conversation ->
                            val messages = conversation.messages.filterNot { it.id == result.data.message.id } + result.data.message
                            conversation.copy(feedback = result.data.feedback, messages = messages)
                        })
                    }
                    replaceSummary(result.data.feedback)
                }
                // Success is returned even when the account changed; only the state update was
                // skipped.
                FeedbackOperationResult.Success
            }
            is NetworkResult.Error -> mutationFailure(feedbackId, result.error)
            // A Loading result reports a failure with an empty message and no code.
            NetworkResult.Loading -> FeedbackOperationResult.Failure("", null)
        }
    }

    suspend fun resolve(
        feedbackId: String,
        expectedVersion: Long,
        requestId: String,
    ): FeedbackOperationResult = mutationLock(feedbackId).withLock {
        val account = _state.value.accountId ?: return@withLock FeedbackOperationResult.Failure("请先登录", 401)
        // Resolving returns the updated summary, which replaces both the conversation's feedback
        // and the list item.
        when (val result = dataSource.resolveMyFeedback(feedbackId, FeedbackRepository.FeedbackResolveRequest(requestId, expectedVersion))) {
            is NetworkResult.Success -> {
                if (_state.value.accountId == account) {
                    updateConversation(feedbackId) { state ->
                        state.copy(conversation = state.conversation?.copy(feedback = result.data))
                    }
                    replaceSummary(result.data)
                }
                FeedbackOperationResult.Success
            }
            is NetworkResult.Error -> mutationFailure(feedbackId, result.error)
            NetworkResult.Loading -> FeedbackOperationResult.Failure("", null)
        }
    }

    /**
     * Any result other than success, including an error, gives null.
     */
    suspend fun getScreenshot(feedbackId: String, entry: String): ByteArray? =
        (dataSource.getScreenshot(feedbackId, entry) as? NetworkResult.Success)?.data

    suspend fun getContact(feedbackId: String): NetworkResult<FeedbackRepository.FeedbackContactResponse?> =
        dataSource.getContact(feedbackId)

    suspend fun updateContact(
        feedbackId: String,
        contact: FeedbackRepository.FeedbackContact,
    ): NetworkResult<FeedbackRepository.FeedbackContactResponse?> = dataSource.updateContact(feedbackId, contact)

    /**
     * The session was refused: nothing of the account stays on screen, and message says why.
     */
    fun invalidateAuthorization(message: String) {
        val account = _state.value.accountId ?: return
        cache.clear(account)
        // Keeps the account id so a later refresh can reload; the items, the conversations and the
        // unread total start over.
        _state.value = FeedbackInboxState(accountId = account, refreshError = message)
    }

    // A stale version (409) reloads the conversation so the next try sees the current state.
    private suspend fun mutationFailure(feedbackId: String, error: NetworkError): FeedbackOperationResult {
        // Other codes only return the failure.
        when (error.httpCode) {
            401 -> invalidateAuthorization(error.userMessage)
            409 -> refreshConversation(feedbackId)
        }
        return FeedbackOperationResult.Failure(error.userMessage, error.httpCode)
    }

    private inline fun fail(error: NetworkError, transform: (FeedbackInboxState) -> FeedbackInboxState) {
        // On a 401, the whole state is replaced, so transform is not applied.
        if (error.httpCode == 401) invalidateAuthorization(error.userMessage) else _state.update(transform)
    }

    /**
     * computeIfAbsent on the ConcurrentHashMap returns the same mutex to concurrent callers for
     * one id.
     */
    private fun mutationLock(feedbackId: String): Mutex = mutationLocks.computeIfAbsent(feedbackId, ::newMutationLock)

    private fun updateConversation(feedbackId: String, transform: (FeedbackConversationState) -> FeedbackConversationState) {
        // A conversation not yet in the map starts from a default FeedbackConversationState.
        _state.update { inbox ->
            inbox.copy(conversations = inbox.conversations + (feedbackId to transform(inbox.conversations[feedbackId] ?: FeedbackConversationState())))
        }
    }

    private fun replaceSummary(summary: FeedbackRepository.FeedbackSummary) {
        // Replaces only a matching item; a summary that is not in the list is not added.
        _state.update { inbox -> inbox.copy(items = inbox.items.map { if (it.id == summary.id) summary else it }) }
    }

    /**
     * Page 1 with 20 per page and total 45 gives 2; page 3 gives 60 ≥ 45, so null.
     */
    private fun FeedbackRepository.FeedbackListPage.nextPage(): Int? = if (page * pageSize < total) page + 1 else null

    companion object {
        private const val PAGE_SIZE = 20
        private const val CONVERSATION_LIMIT = 100

        @JvmStatic
        fun newMutationLock(feedbackId: String): Mutex = Mutex()

        // Only the owner is shown unread messages.
        @JvmStatic
        fun hasVisibleUnread(state: FeedbackConversationState): Boolean {
            val feedback = state.conversation?.feedback ?: return false
            // A non-owner never triggers a read mark, whatever its unread count.
            return feedback.isOwner && feedback.unreadCount > 0
        }

        /**
         * Records the reported message and clears the in-flight flag in one copy.
         */
        @JvmStatic
        fun withAcknowledgedCursor(cursor: String, state: FeedbackConversationState): FeedbackConversationState =
            state.copy(acknowledgedCursor = cursor, isMarkingRead = false)
    }
}
