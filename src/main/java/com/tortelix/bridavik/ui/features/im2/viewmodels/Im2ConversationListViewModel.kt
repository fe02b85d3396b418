/*
 * Builds the IM2 conversation list screen state. The locally observed conversation stream and the
 * group quota are combined through `buildGroupedConversations` into sectioned state. Remote
 * refreshes, quota fetches and join requests run in `viewModelScope` and report back through
 * StateFlows and one-shot SharedFlow events. A refresh requested while another is running is
 * dropped, not queued. Tapping an unjoined conversation goes through the join use case first, and
 * an id set both blocks repeat taps and drives per-row loading.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels

import com.tortelix.bridavik.domain.im2.model.Im2Conversation
import com.tortelix.bridavik.domain.im2.model.Im2GroupQuota
import com.tortelix.bridavik.domain.im2.model.Im2GroupedConversations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.im2.usecase.GetIm2GroupQuotaUseCase
import com.tortelix.bridavik.domain.im2.usecase.Im2JoinGroupUseCase
import com.tortelix.bridavik.domain.im2.usecase.ObserveIm2ConversationsUseCase
import com.tortelix.bridavik.domain.im2.usecase.RefreshIm2ConversationsUseCase
import com.tortelix.bridavik.utils.perf.ScreenPerfLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Keeps input order within each section. The "feedback" category is checked before `isJoined`, so
 * a joined feedback conversation still lands in `feedback`. For example, [A(feedback, joined),
 * B(chat, joined), C(chat, unjoined)] gives joined [B], discoverable [C], feedback [A].
 */
fun buildGroupedConversations(
    list: List<Im2Conversation>,
    quota: Im2GroupQuota?
): Im2GroupedConversations {
    // IM2 会话分组：已加入群组、未加入群组、反馈群组独立分区。
    val joined = mutableListOf<Im2Conversation>()
    val discoverable = mutableListOf<Im2Conversation>()
    val feedback = mutableListOf<Im2Conversation>()

    list.forEach { conversation ->
        when {
            conversation.category == "feedback" -> feedback.add(conversation)
            conversation.isJoined -> joined.add(conversation)
            else -> discoverable.add(conversation)
        }
    }

    // Each quota entry is the first category whose name matches "chat" or "feedback"; a null quota
    // or no match yields null.
    return Im2GroupedConversations(
        joined,
        discoverable,
        feedback,
        quota?.categories?.firstOrNull { it.category == "chat" },
        quota?.categories?.firstOrNull { it.category == "feedback" }
    )
}

/**
 * IM2 房间列表 ViewModel。
 *
 * - 通过 [ObserveIm2ConversationsUseCase] 观察本地会话缓存，自动响应变化
 * - 通过 [RefreshIm2ConversationsUseCase] 触发远端刷新
 * - 已加入的群聊点击直接进入聊天；未加入的走 [Im2JoinGroupUseCase]，成功后跳转
 */
@HiltViewModel
class Im2ConversationListViewModel @Inject constructor(
    observeConversations: ObserveIm2ConversationsUseCase,
    private val refreshConversations: RefreshIm2ConversationsUseCase,
    private val joinGroup: Im2JoinGroupUseCase,
    private val getGroupQuota: GetIm2GroupQuotaUseCase,
) : ViewModel() {

    /** 群配额。未拉取成功前为空。 */
    private val _groupQuota = MutableStateFlow<Im2GroupQuota?>(null)

    /** 本地缓存会话列表（Flow）。*/
    val conversations: StateFlow<List<Im2Conversation>> = observeConversations()
        .onEach { list ->
            ScreenPerfLogger.mark("im2_room_emit", "count=${list.size}")
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * 分组视图 StateFlow。
     * 把 [conversations] 列表和 [_groupQuota] 合成 [Im2GroupedConversations]。
     */
    val grouped: StateFlow<Im2GroupedConversations> =
        combine(conversations, _groupQuota) { list, quota ->
            buildGroupedConversations(list, quota)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Im2GroupedConversations.EMPTY)

    private val _isRefreshing = MutableStateFlow(false)
    /** 下拉刷新状态。 */
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Starts true, so the UI shows syncing even before the `init` coroutine reaches `doRefresh`.
     */
    private val _isInitialSyncing = MutableStateFlow(true)
    /**
     * 首次进入房间列表后的远端同步状态。
     * 初始为 true。
     */
    val isInitialSyncing: StateFlow<Boolean> = _isInitialSyncing.asStateFlow()

    /**
     * `tryEmit` never suspends. With no replay, an event emitted while nothing collects is lost,
     * and with a collector at most one undelivered event is buffered.
     */
    private val _errorMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** 错误提示（刷新/加入时显示）。 */
    val errorMessage: SharedFlow<String> = _errorMessage.asSharedFlow()

    private val _navigateToConversation = MutableSharedFlow<NavigateToConversation>(extraBufferCapacity = 1)
    /** 点击会话后的导航事件（会话 ID + 名称）。 */
    val navigateToConversation: SharedFlow<NavigateToConversation> = _navigateToConversation.asSharedFlow()

    /**
     * The concurrent set is the source of truth for de-duplicating joins.
     * `_joiningConversationIds` only republishes an immutable snapshot of it after each change.
     */
    private val joiningConversations = ConcurrentHashMap.newKeySet<String>()
    private val _joiningConversationIds = MutableStateFlow<Set<String>>(emptySet())
    /** 正在处理“点击进入/加入”的会话 id，供列表渲染行级 loading。 */
    val joiningConversationIds: StateFlow<Set<String>> = _joiningConversationIds.asStateFlow()

    /**
     * Used with `tryLock` only, so a second caller returns immediately instead of waiting.
     */
    private val refreshMutex = Mutex()

    init {
        ScreenPerfLogger.mark("im2_viewmodel_init", emitOnce = true)
        // 初始化时触发一次刷新
        viewModelScope.launch {
            doRefresh(initial = true)
        }
        // 拉取群配额
        refreshGroupQuota()
    }

    /**
     * 触发一次“远端会话刷新”。
     * 首次刷新时同时维护同步中态。
     */
    private suspend fun doRefresh(initial: Boolean) {
        // 互斥避免并发刷新；已有刷新进行中时直接返回。
        if (!refreshMutex.tryLock()) return

        // `finally` resets both flags and unlocks even when the refresh throws or the coroutine is
        // cancelled.
        try {
            ScreenPerfLogger.mark("im2_conversation_refresh_start", "initial=$initial", emitOnce = initial)
            if (initial) _isInitialSyncing.value = true
            _isRefreshing.value = true
            val result = refreshConversations()
            ScreenPerfLogger.mark(
                "im2_conversation_refresh_done",
                "initial=$initial result=${if (result.isSuccess) "success" else "failure"}",
                emitOnce = initial
            )
            if (result.isFailure) {
                _errorMessage.tryEmit(result.exceptionOrNull()?.message ?: "\u5237\u65b0\u5931\u8d25")
            }
        } finally {
            _isRefreshing.value = false
            if (initial) _isInitialSyncing.value = false
            // Unlocking last means no new refresh can start until both flags have been reset.
            refreshMutex.unlock()
        }
    }

    /**
     * 拉取群配额。
     *
     * 失败仅记录日志，配额保持原值。
     */
    private fun refreshGroupQuota() {
        // Each call launches its own fetch without any lock. Overlapping fetches are independent,
        // and the last success to complete sets the value.
        viewModelScope.launch {
            ScreenPerfLogger.mark("im2_quota_refresh_start", emitOnce = true)
            getGroupQuota()
                .onSuccess { quota ->
                    _groupQuota.value = quota
                    ScreenPerfLogger.mark("im2_quota_refresh_done", "result=success", emitOnce = true)
                }
                .onFailure { e ->
                    ScreenPerfLogger.mark("im2_quota_refresh_done", "result=failure", emitOnce = true)
                    // On failure `_groupQuota` is not touched, so the grouped view keeps its
                    // previous quota entries.
                    android.util.Log.w("Im2QuotaVM", "\u62c9\u53d6\u7fa4\u914d\u989d\u5931\u8d25: ${e.message}")
                }
        }
    }

    /**
     * 用户点击会话条目。
     * 已加入：直接跳转。未加入：调用 joinGroup → 成功后跳转。
     */
    fun onConversationClick(conversation: Im2Conversation) {
        // Joined conversations navigate straight away with no request and no loading state.
        if (conversation.isJoined) {
            _navigateToConversation.tryEmit(NavigateToConversation(conversation.conversationId, conversation.name))
        } else {
            // 防止重复点击导致重复 join 请求
            if (!joiningConversations.add(conversation.conversationId)) return
            // The row shows loading from this point until the join ends.
            _joiningConversationIds.value = joiningConversations.toSet()
            viewModelScope.launch {
                try {
                    // Only a successful join navigates and re-fetches the quota; a failure just
                    // emits an error message.
                    joinGroup(conversation.conversationId)
                        .onSuccess {
                            _navigateToConversation.tryEmit(
                                NavigateToConversation(conversation.conversationId, conversation.name)
                            )
                            // 加入成功后刷新配额
                            refreshGroupQuota()
                        }
                        .onFailure { _errorMessage.tryEmit(it.message ?: "\u52a0\u5165\u7fa4\u804a\u5931\u8d25") }
                } finally {
                    // Removing the id in `finally` re-enables the row after success, failure or
                    // cancellation, so a failed join can be tapped again.
                    joiningConversations.remove(conversation.conversationId)
                    _joiningConversationIds.value = joiningConversations.toSet()
                }
            }
        }
    }

    /**
     * 下拉刷新触发。
     */
    fun onPullToRefresh() {
        // If a refresh is already running this one is dropped, but the quota fetch below still
        // runs.
        viewModelScope.launch { doRefresh(initial = false) }
        // 下拉刷新同时刷新群配额
        refreshGroupQuota()
    }
}
