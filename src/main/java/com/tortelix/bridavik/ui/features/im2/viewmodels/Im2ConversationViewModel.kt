/*
 * Drives one conversation screen by combining the message stream from the use cases, the composer
 * with its tracked @mentions and reply target, and the paging state owned by the pager controller.
 * The pager runs in viewModelScope and reports back only through handlePagerEffect, which turns
 * its effects into state flows or one-shot UiEvents. The init collector watches every message
 * snapshot, counts new messages from others while the user is browsing history, and reports the
 * read seq while at the latest end. Send, retry and auto-send first pass the phone-binding gate.
 * The tracker is set to this conversation at construction and cleared in onCleared.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tortelix.bridavik.domain.auth.PhoneBindingGate
import com.tortelix.bridavik.domain.auth.PhoneBindingGateResult
import com.tortelix.bridavik.domain.auth.isPhoneBindingRequiredMessage
import com.tortelix.bridavik.domain.im2.model.Im2MentionTarget
import com.tortelix.bridavik.domain.im2.model.Im2Message
import com.tortelix.bridavik.domain.im2.model.Im2MessagePayload
import com.tortelix.bridavik.domain.im2.repository.Im2ActiveConversationTracker
import com.tortelix.bridavik.ui.features.im2.session.Im2ConversationSessionFactory
import com.tortelix.bridavik.ui.features.im2.session.Im2PagerEffect

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Property initializers run in declaration order, so the state flows above pagerController already
 * exist when the factory receives handlePagerEffect.
 */
@HiltViewModel
class Im2ConversationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val conversationUseCases: Im2ConversationUseCases,
    private val currentUserIdProvider: Im2CurrentUserIdProvider,
    conversationSessionFactory: Im2ConversationSessionFactory,
    private val activeConversationTracker: Im2ActiveConversationTracker,
    private val requirePhoneBinding: PhoneBindingGate
) : ViewModel() {
    /**
     * The code treats small list indices as the newest end: a first visible index from 0 to 3 is
     * LATEST, and older pages are requested near the last index.
     */
    enum class BrowsingMode {
        LATEST,
        HISTORY
    }

    /**
     * These events go through a buffered channel that is read with receiveAsFlow, so each event
     * reaches only one collector.
     */
    sealed class UiEvent {
        data object ScrollToBottom : UiEvent()
        data class CompensateScroll(val anchorIndex: Int, val anchorOffset: Int) : UiEvent()
        data class SendFailed(val message: String) : UiEvent()
        data object RequirePhoneBinding : UiEvent()
    }

    companion object {
        /**
         * An older page is requested once the last visible index is within this many items of the
         * end, for example 38 or more when there are 50 items.
         */
        private const val HISTORY_LOAD_THRESHOLD = 12
        private const val LATEST_MODE_THRESHOLD = 3
        private const val MENTION_PAGE_SIZE = 50
        /**
         * The upstream flows stay alive for this long after the last collector leaves, so a short
         * gap does not restart them.
         */
        private const val STALE_IN_MILLIS = 5000L
    }

    /**
     * This value is read once from the navigation arguments, and a missing one becomes empty. It
     * is the key for every use-case call, for the tracker and for the pager.
     */
    val conversationId: String = savedStateHandle.get<String>("conversationId").orEmpty()
    /**
     * The name argument arrives decoded (navigation decodes what the route builder encoded). A
     * missing one becomes empty.
     */
    val conversationName: String = savedStateHandle.get<String>("conversationName").orEmpty()

    /**
     * This is read once. When it is null, every message counts as coming from another user.
     */
    val currentUserId: String? = currentUserIdProvider.getCurrentUserId()

    /**
     * If this conversation is not in the list, the value is false. distinctUntilChanged keeps
     * unrelated list updates from re-emitting.
     */
    val isOfficial: StateFlow<Boolean> = conversationUseCases.observeConversations()
        .map { list -> list.find { it.conversationId == conversationId }?.isOfficial ?: false }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STALE_IN_MILLIS), false)

    /**
     * The init collector subscribes for the whole lifetime of viewModelScope, so WhileSubscribed
     * never stops this flow while the ViewModel is alive.
     */
    private val _messages: StateFlow<List<Im2Message>> = conversationUseCases.observeMessages(conversationId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STALE_IN_MILLIS), emptyList())
    val messages: StateFlow<List<Im2Message>> get() = _messages

    /**
     * This stays true until the pager sends SetFirstScreenLoading(false), and triggerAutoSend
     * waits on that change.
     */
    private val _isFirstScreenLoading = MutableStateFlow(true)
    val isFirstScreenLoading: StateFlow<Boolean> = _isFirstScreenLoading.asStateFlow()

    private val _composerText = MutableStateFlow("")
    val composerText: StateFlow<String> = _composerText.asStateFlow()
    private val _mentionPickerState = MutableStateFlow(Im2MentionPickerState())
    val mentionPickerState: StateFlow<Im2MentionPickerState> = _mentionPickerState.asStateFlow()
    private val _replyTarget = MutableStateFlow<Im2ReplyTarget?>(null)
    val replyTarget: StateFlow<Im2ReplyTarget?> = _replyTarget.asStateFlow()

    data class SelectedMention(val target: Im2MentionTarget, val start: Int, val end: Int) {
        fun matches(text: String): Boolean {
            if (end > text.length) return false
            val marker = "@${target.nickname}"
            return text.regionMatches(start, marker, 0, end - start) &&
                (end == text.length || !text[end].isLetterOrDigit())
        }
    }
    /**
     * These ranges are shifted or pruned on every composer change and filtered again before
     * sending, so only mentions still present in the text are sent.
     */
    private val selectedMentions = mutableListOf<SelectedMention>()
    /**
     * Holds the cursor for the next member page. It is reset to null before a first-page load, and
     * a null next cursor from a load sets hasMore to false.
     */
    private var mentionNextCursor: String? = null

    private val _browsingMode = MutableStateFlow(BrowsingMode.LATEST)
    val browsingMode: StateFlow<BrowsingMode> = _browsingMode.asStateFlow()

    private val _isLoadingHistory = MutableStateFlow(false)
    val isLoadingHistory: StateFlow<Boolean> = _isLoadingHistory.asStateFlow()

    private val _hasMoreHistory = MutableStateFlow(true)
    val hasMoreHistory: StateFlow<Boolean> = _hasMoreHistory.asStateFlow()

    private val _showAllHistoryLoadedTip = MutableStateFlow(false)
    val showAllHistoryLoadedTip: StateFlow<Boolean> = _showAllHistoryLoadedTip.asStateFlow()

    /**
     * This count grows in handleNewMessageSnapshot while browsing history. A pager
     * UpdatePendingNewCount effect replaces it outright.
     */
    private val _pendingNewCount = MutableStateFlow(0)
    val pendingNewCount: StateFlow<Int> = _pendingNewCount.asStateFlow()

    /**
     * The pager gets viewModelScope and handlePagerEffect as its only way back into this
     * ViewModel.
     */
    private val pagerController = conversationSessionFactory.create(
        conversationId,
        viewModelScope,
        ::handlePagerEffect
    )

    private val _uiEvent = Channel<UiEvent>(Channel.BUFFERED)
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    /**
     * Blocks overlapping send and retry actions. It is set before launching and reset in finally,
     * and viewModelScope runs on the main dispatcher, so it is only touched on one thread.
     */
    private var sendActionRunning = false

    /**
     * Ensures the auto-send runs at most once for each ViewModel instance, even if the screen
     * calls it again.
     */
    private var autoSendFired = false

    /**
     * Holds the highest seq already counted. Only messages above it are treated as new.
     */
    private var lastCountedMaxSeq: Long = 0L
    private var lastSeenMaxSeq: Long = 0L

    /**
     * These three values are saved together by onEnterSubPage and consumed once by
     * onReturnFromSubPage.
     */
    private var subPageAnchorIndex: Int? = null
    private var subPageAnchorOffset: Int? = null
    private var subPageBaselineSeq: Long? = null

    /**
     * The first non-empty snapshot only sets the baseline, so messages that are already loaded are
     * never counted as new.
     */
    private var m4BaselineInitialized = false

    /**
     * The tracker is set before the pager starts, and the collector runs until viewModelScope is
     * cancelled.
     */
    init {
        activeConversationTracker.setActiveConversation(conversationId)
        pagerController.start()
        viewModelScope.launch {
            _messages.collect { snap ->
                onMessageSnapshotChanged(snap)
            }
        }
    }

    /**
     * With an empty list the baseline is null, and the later return then does nothing.
     */
    fun onEnterSubPage(anchorIndex: Int, anchorOffset: Int) {
        subPageAnchorIndex = anchorIndex
        subPageAnchorOffset = anchorOffset
        subPageBaselineSeq = _messages.value.maxOfOrNull { it.seq }
    }

    /**
     * The saved values are cleared before the pager call, so a second return is a no-op. wasLatest
     * reflects the mode at the moment of return, not at entry.
     */
    fun onReturnFromSubPage() {
        val baseline = subPageBaselineSeq
        val anchorIndex = subPageAnchorIndex
        if (baseline == null || anchorIndex == null) return
        val anchorOffset = subPageAnchorOffset ?: 0
        val wasLatest = _browsingMode.value == BrowsingMode.LATEST
        subPageAnchorIndex = null
        subPageAnchorOffset = null
        subPageBaselineSeq = null
        pagerController.onReturnFromSubPage(anchorIndex, anchorOffset, baseline, wasLatest)
    }

    fun onComposerTextChanged(text: String, selection: Int? = null) {
        val previousText = _composerText.value
        updateMentionRanges(previousText, text, selection)
        _composerText.value = text
        val insertedAt = text.length > previousText.length && text.lastOrNull() == '@'
        if (insertedAt) showMentionPicker()
    }

    /**
     * Replaces the whole picker state, which drops earlier members, and restarts paging from the
     * first page.
     */
    private fun showMentionPicker() {
        _mentionPickerState.value = Im2MentionPickerState(visible = true, isLoading = true)
        mentionNextCursor = null
        loadMentionMembers(cursor = null, append = false)
    }

    fun onMentionPickerDismiss() = hideMentionPicker()
    /**
     * The isLoading check keeps the same page from being requested twice.
     */
    fun onMentionPickerLoadMore() {
        if (_mentionPickerState.value.hasMore && !_mentionPickerState.value.isLoading) {
            loadMentionMembers(mentionNextCursor, append = true)
        }
    }

    fun onMentionSelected(target: Im2MentionTarget) {
        val current = _composerText.value
        // Drop the partially typed "@query" and any whitespace before it.
        val prefix = current.substringBeforeLast("@").trimEnd()
        val lead = if (prefix.isEmpty()) "" else "$prefix "
        val marker = "@${target.nickname}"
        val next = lead + marker + " "
        updateMentionRanges(current, next, null)
        val start = lead.length
        val end = start + marker.length
        selectedMentions += SelectedMention(target, start, end)
        _composerText.value = next
        hideMentionPicker()
    }

    /**
     * The pager is told about the viewport on every call. Pending new messages are cleared only on
     * a HISTORY to LATEST change.
     */
    fun onScrollPositionChanged(firstVisibleIndex: Int) {
        val mode = if (firstVisibleIndex <= LATEST_MODE_THRESHOLD) BrowsingMode.LATEST else BrowsingMode.HISTORY
        val previous = _browsingMode.value
        _browsingMode.value = mode
        if (mode == BrowsingMode.LATEST) {
            pagerController.onViewportEnteredLatest()
        } else {
            pagerController.onViewportLeftLatest()
        }
        if (mode == BrowsingMode.LATEST && previous == BrowsingMode.HISTORY) {
            clearPendingAndReport()
        }
    }

    /**
     * lastVisibleIndex defaults to firstVisibleIndex when the caller does not supply it.
     */
    fun onListViewportChanged(
        firstVisibleIndex: Int,
        firstVisibleOffset: Int,
        itemCount: Int,
        lastVisibleIndex: Int = firstVisibleIndex
    ) {
        onScrollPositionChanged(firstVisibleIndex)
        if (!shouldRequestOlder(lastVisibleIndex, itemCount)) return
        // Nothing is requested for an empty list or for a non-positive oldest seq.
        val oldestSeq = _messages.value.minOfOrNull { it.seq } ?: return
        if (oldestSeq <= 0L) return
        pagerController.onRequestOlder(
            oldestSeq,
            firstVisibleIndex,
            firstVisibleOffset
        )
    }

    fun onScrollToBottomClick() {
        _uiEvent.trySend(UiEvent.ScrollToBottom)
    }

    /**
     * Unlike onScrollToBottomClick, this also zeroes the badge and reports the read seq.
     */
    fun onNewMessagesBadgeClick() {
        _uiEvent.trySend(UiEvent.ScrollToBottom)
        clearPendingAndReport()
    }

    /**
     * The client id is made once, before the coroutine waits on the first-screen flag.
     */
    fun triggerAutoSend(message: String) {
        if (autoSendFired) return
        autoSendFired = true
        val clientMsgId = UUID.randomUUID().toString()
        viewModelScope.launch {
            // The screen hands the message on at its first frame, while the first screen still loads.
            _isFirstScreenLoading.first { !it }
            // When the gate blocks the send, the message is left in the composer so the user can
            // send it by hand.
            if (!ensurePhoneBinding()) {
                selectedMentions.clear()
                _composerText.value = message
                return@launch
            }
            conversationUseCases.sendText(conversationId, message, clientMsgId)
                .onFailure { e ->
                    selectedMentions.clear()
                    _composerText.value = message
                    handleSendFailure(e.message, "自动发送失败")
                }
        }
    }

    fun onReplyToMessage(message: Im2Message) {
        _replyTarget.value = Im2ReplyTarget(
            message.messageId,
            message.sender?.nickname,
            replyPreviewText(message)
        )
    }

    fun onCancelReply() {
        _replyTarget.value = null
    }

    /**
     * The trimmed text is sent, but the untrimmed text is saved because the mention ranges index
     * into it. Nothing is cleared until the gate allows the send, so a blocked send leaves the
     * composer unchanged.
     */
    fun onSendClick() {
        val text = _composerText.value.trim()
        if (text.isBlank() || sendActionRunning) return
        val savedText = _composerText.value
        val mentions = selectedMentions.filter { it.matches(savedText) }
        val reply = _replyTarget.value
        sendActionRunning = true
        viewModelScope.launch {
            try {
                if (!ensurePhoneBinding()) return@launch
                _composerText.value = ""
                selectedMentions.clear()
                _replyTarget.value = null
                hideMentionPicker()
                val clientMsgId = UUID.randomUUID().toString()
                // The scroll request is sent before sendText completes.
                _uiEvent.trySend(UiEvent.ScrollToBottom)
                conversationUseCases.sendText(
                    conversationId,
                    text,
                    clientMsgId,
                    mentions.map { it.target.userId }.distinct().ifEmpty { null },
                    reply?.messageId
                )
                    .onFailure { e ->
                        _composerText.value = savedText
                        // Restores the exact mentions, text and reply target that were sent, so
                        // the user can resend after a failure.
                        selectedMentions.clear()
                        selectedMentions.addAll(mentions)
                        _replyTarget.value = reply
                        handleSendFailure(e.message, "发送失败")
                    }
            } finally {
                // Runs on every path, including the gate's early return and cancellation.
                sendActionRunning = false
            }
        }
    }

    /**
     * The retry gets a fresh client id and refers to the failed send by its old one.
     */
    fun onRetryClick(failedClientMsgId: String) {
        if (sendActionRunning) return
        sendActionRunning = true
        val newClientMsgId = UUID.randomUUID().toString()
        viewModelScope.launch {
            try {
                if (!ensurePhoneBinding()) return@launch
                conversationUseCases.retrySend(conversationId, failedClientMsgId, newClientMsgId)
                    .onFailure { e ->
                        handleSendFailure(e.message, "重试失败")
                    }
            } finally {
                sendActionRunning = false
            }
        }
    }

    /**
     * Only Allowed lets the caller continue. The other two results emit a UiEvent and return
     * false.
     */
    private suspend fun ensurePhoneBinding(): Boolean {
        return when (val result = requirePhoneBinding()) {
            PhoneBindingGateResult.Allowed -> true
            PhoneBindingGateResult.NeedsBinding -> {
                _uiEvent.trySend(UiEvent.RequirePhoneBinding)
                false
            }
            is PhoneBindingGateResult.CheckFailed -> {
                _uiEvent.trySend(UiEvent.SendFailed(result.message))
                false
            }
        }
    }

    /**
     * Errors that isPhoneBindingRequiredMessage recognizes go to the binding flow. Any other error
     * shows its message, or the caller's fallback text when the message is null.
     */
    private fun handleSendFailure(message: String?, fallback: String) {
        if (isPhoneBindingRequiredMessage(message)) {
            _uiEvent.trySend(UiEvent.RequirePhoneBinding)
        } else {
            _uiEvent.trySend(UiEvent.SendFailed(message ?: fallback))
        }
    }

    /**
     * Empty snapshots are ignored. After the baseline is set, a snapshot is handled only when its
     * max seq grows.
     */
    private fun onMessageSnapshotChanged(snap: List<Im2Message>) {
        val maxSeq = snap.maxOfOrNull { it.seq } ?: return
        if (!m4BaselineInitialized) {
            initializeMessageCounting(maxSeq)
            return
        }
        if (maxSeq <= lastCountedMaxSeq) return
        handleNewMessageSnapshot(snap, maxSeq)
    }

    /**
     * A message counts as from another user when its sender differs from the current user, or when
     * either id is unknown.
     */
    private fun isMessageFromOtherUser(message: Im2Message): Boolean {
        val senderId = message.sender?.id
        val myUserId = currentUserId
        return myUserId == null || senderId == null || senderId != myUserId
    }

    private fun initializeMessageCounting(maxSeq: Long) {
        lastSeenMaxSeq = maxSeq
        lastCountedMaxSeq = maxSeq
        m4BaselineInitialized = true
    }

    /**
     * For example, with lastCounted at 100 and new seqs 101 (own) and 102 (other), HISTORY mode
     * adds 1 to pending. LATEST mode scrolls and reports instead. Both modes move lastCounted to
     * 102.
     */
    private fun handleNewMessageSnapshot(snap: List<Im2Message>, maxSeq: Long) {
        val newMessages = snap.filter { it.seq > lastCountedMaxSeq }
        val fromOthers = newMessages.filter { isMessageFromOtherUser(it) }
        lastCountedMaxSeq = maxSeq
        if (_browsingMode.value == BrowsingMode.HISTORY) {
            _pendingNewCount.value += fromOthers.size
        } else {
            if (newMessages.isNotEmpty()) {
                _uiEvent.trySend(UiEvent.ScrollToBottom)
            }
            reportLatestReadSeq()
        }
    }

    /**
     * When the list is empty, the seq falls back to lastCountedMaxSeq, so the counters never move
     * backwards to zero.
     */
    private fun clearPendingAndReport() {
        _pendingNewCount.value = 0
        val maxSeq = _messages.value.maxOfOrNull { it.seq } ?: lastCountedMaxSeq
        lastSeenMaxSeq = maxSeq
        lastCountedMaxSeq = maxSeq
        reportLatestReadSeq()
    }

    /**
     * The report is fire-and-forget and its result is ignored. Nothing is sent when the list is
     * empty or the latest seq is not positive.
     */
    private fun reportLatestReadSeq() {
        val latestSeq = _messages.value.maxOfOrNull { it.seq } ?: return
        if (latestSeq <= 0L) return
        viewModelScope.launch {
            conversationUseCases.reportReadSeq(conversationId, latestSeq)
        }
    }

    /**
     * A pager ScrollToBottom also reports the read seq, just as a scroll in LATEST mode does.
     */
    private fun handlePagerEffect(effect: Im2PagerEffect) {
        when (effect) {
            is Im2PagerEffect.ScrollToBottom -> {
                _uiEvent.trySend(UiEvent.ScrollToBottom)
                reportLatestReadSeq()
            }
            is Im2PagerEffect.CompensateScroll -> {
                _uiEvent.trySend(UiEvent.CompensateScroll(effect.anchorIndex, effect.anchorOffset))
            }
            is Im2PagerEffect.SetHistoryLoading -> _isLoadingHistory.value = effect.loading
            is Im2PagerEffect.SetFirstScreenLoading -> _isFirstScreenLoading.value = effect.loading
            is Im2PagerEffect.UpdateHistoryAvailability -> {
                _hasMoreHistory.value = effect.hasMore
                _showAllHistoryLoadedTip.value = effect.showAllLoadedTip
            }
            is Im2PagerEffect.UpdatePendingNewCount -> _pendingNewCount.value = effect.count
        }
    }

    /**
     * No request is made while one is loading, when history is exhausted, or when the list is
     * empty.
     */
    private fun shouldRequestOlder(lastVisibleIndex: Int, itemCount: Int): Boolean {
        if (!_hasMoreHistory.value || _isLoadingHistory.value || itemCount <= 0) return false
        return lastVisibleIndex >= itemCount - HISTORY_LOAD_THRESHOLD
    }

    /**
     * Text and system text use their own text, and relays use their title. A blank value or any
     * other payload falls back to a fixed label.
     */
    private fun replyPreviewText(message: Im2Message): String {
        return when (val payload = message.content) {
            is Im2MessagePayload.Text -> payload.text.takeIf { it.isNotBlank() } ?: "引用消息"
            is Im2MessagePayload.Relay -> payload.title?.takeIf { it.isNotBlank() } ?: "接龙"
            is Im2MessagePayload.SystemText -> payload.text.takeIf { it.isNotBlank() } ?: "引用消息"
            else -> "引用消息"
        }
    }

    /**
     * Only visibility and loading change. The members and the cursor stay until the next
     * showMentionPicker.
     */
    private fun hideMentionPicker() {
        _mentionPickerState.value = _mentionPickerState.value.copy(visible = false, isLoading = false)
    }

    private fun updateMentionRanges(oldText: String, newText: String, selectionStart: Int?) {
        if (oldText == newText || selectedMentions.isEmpty()) return
        val prefix = oldText.commonPrefixWith(newText).length
        val suffix = oldText.commonSuffixWith(newText).length

        // Length of the unchanged tail; the cursor position narrows it when it is known.
        val tail = selectionStart
            ?.let { newText.length - it }
            ?.takeIf { it in 0..suffix }
            ?: minOf(suffix, minOf(oldText.length - prefix, newText.length - prefix))
        val oldEnd = oldText.length - tail
        val changeStart = minOf(prefix, minOf(oldEnd, newText.length - tail))
        val delta = newText.length - oldText.length

        // Mentions before the edit stay, those after it are shifted, overlapped ones are dropped.
        val updated = selectedMentions.mapNotNull { mention ->
            val shifted = when {
                // For example, deleting one n from "@Ann hi" with the cursor at 3 gives
                // changeStart 3 and oldEnd 4. The mention at 0..4 overlaps that range and is
                // dropped.
                mention.end <= changeStart -> mention
                mention.start >= oldEnd -> mention.copy(start = mention.start + delta, end = mention.end + delta)
                else -> null
            }
            shifted?.takeIf { it.matches(newText) }
        }
        selectedMentions.clear()
        selectedMentions.addAll(updated)
    }

    /**
     * A successful load appends or replaces the members, and hasMore follows the next cursor. An
     * appended page keeps the first page's aiBot. A failure stops paging and reports through
     * SendFailed, using a fallback label when there is no message.
     */
    private fun loadMentionMembers(cursor: String?, append: Boolean) {
        viewModelScope.launch {
            _mentionPickerState.value = _mentionPickerState.value.copy(isLoading = true)
            conversationUseCases.getGroupMembers(
                conversationId,
                MENTION_PAGE_SIZE,
                cursor
            )
                .onSuccess { page ->
                    val (members, nextCursor, aiBot) = page
                    mentionNextCursor = nextCursor
                    val state = _mentionPickerState.value
                    _mentionPickerState.value = state.copy(
                        members = if (append) state.members + members else members,
                        isLoading = false,
                        hasMore = nextCursor != null,
                        aiBot = if (append) state.aiBot else aiBot
                    )
                }
                .onFailure { error ->
                    _mentionPickerState.value = _mentionPickerState.value.copy(
                        isLoading = false,
                        hasMore = false
                    )
                    _uiEvent.trySend(UiEvent.SendFailed(error.message ?: "加载成员失败"))
                }
        }
    }

    /**
     * The active conversation is cleared before the base class cleanup runs.
     */
    override fun onCleared() {
        activeConversationTracker.setActiveConversation(null)
        super.onCleared()
    }
}
