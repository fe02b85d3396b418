/*
 * Backs a group-member screen for one conversation. On creation it loads the group detail and then
 * the first page of members, exposing both as state flows along with loading and paging flags.
 * One-off messages go out through a buffered channel. onLoadMore appends further pages using the
 * server cursor kept in nextCursor. Kick, mute and unmute each send a toast and, on success,
 * reload from the first page through refreshMembers, which merges overlapping requests into one
 * reload coroutine.
 */
package com.tortelix.bridavik.ui.features.im2.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail
import com.tortelix.bridavik.domain.im2.model.Im2GroupMember
import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupDetailUseCase
import com.tortelix.bridavik.domain.im2.usecase.Im2GetGroupMembersUseCase
import com.tortelix.bridavik.domain.im2.usecase.Im2KickMemberUseCase
import com.tortelix.bridavik.domain.im2.usecase.Im2MuteMemberUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * IM2 群成员管理 ViewModel
 *
 * 从 SavedStateHandle 获取 conversationId 导航参数。
 *
 * - 分页查询使用 nextCursor 游标 + hasMore 标志
 * - 踢人/禁言后刷新成员列表
 */
@HiltViewModel
class Im2GroupMembersViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getGroupDetail: Im2GetGroupDetailUseCase,
    private val getGroupMembers: Im2GetGroupMembersUseCase,
    private val muteMember: Im2MuteMemberUseCase,
    private val kickMember: Im2KickMemberUseCase
) : ViewModel() {

    /**
     * A missing argument becomes an empty string, which init treats as invalid: nothing is loaded
     * and a toast is sent instead.
     */
    val conversationId: String = savedStateHandle.get<String>("conversationId") ?: ""

    // ===== UI 事件 =====

    sealed class UiEvent {
        data class Toast(val message: String) : UiEvent()
    }

    /**
     * BUFFERED lets send return without waiting for a collector, and receiveAsFlow hands each
     * event to a single collector, so a toast is not replayed to a later one.
     */
    private val _uiEvent = Channel<UiEvent>(Channel.BUFFERED)
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    // ===== UI 状态 =====

    private val _members = MutableStateFlow<List<Im2GroupMember>>(emptyList())
    val members: StateFlow<List<Im2GroupMember>> = _members.asStateFlow()

    private val _groupDetail = MutableStateFlow<Im2GroupDetail?>(null)
    val groupDetail: StateFlow<Im2GroupDetail?> = _groupDetail.asStateFlow()

    /**
     * Starts true so the screen shows loading before the init coroutine reaches loadFirstPage.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    /**
     * True only while the last loaded page came back with a non-null nextCursor.
     */
    private val _hasMore = MutableStateFlow(false)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    // ===== 分页游标 =====

    private var nextCursor: String? = null

    /**
     * 防并发刷新 guard：避免连续踢人/禁言/解禁后产生多个并发 refreshMembers() 协程。
     */
    private val isRefreshing = MutableStateFlow(false)

    /** Set when a refresh is requested while another is running; that refresh then runs again. */
    private var refreshPending = false

    // ===== 初始化 =====

    init {
        if (conversationId.isNotBlank()) {
            // Detail and members load one after the other in the same coroutine. A failed detail
            // load is ignored, so groupDetail stays null while members still load.
            viewModelScope.launch {
                // 加载群详情
                getGroupDetail(conversationId).onSuccess { detail ->
                    _groupDetail.value = detail
                }
                // 加载成员列表
                loadFirstPage()
            }
        } else {
            _isLoading.value = false
            viewModelScope.launch { _uiEvent.send(UiEvent.Toast("无效的会话")) }
        }
    }

    // ===== 分页加载 =====

    /**
     * 加载成员列表第一页
     */
    private suspend fun loadFirstPage() {
        _isLoading.value = true
        // Clearing the cursor makes every call restart paging from the beginning.
        nextCursor = null
        getGroupMembers(conversationId, limit = 50, cursor = null)
            .onSuccess { page ->
                _members.value = page.members
                nextCursor = page.nextCursor
                _hasMore.value = page.nextCursor != null
            }
            .onFailure { e ->
                _uiEvent.send(UiEvent.Toast(e.message ?: "加载成员失败"))
            }
        // Cleared after both success and failure.
        _isLoading.value = false
    }

    /**
     * 刷新成员列表
     *
     * 踢人 / 禁言 / 解禁操作后调用。
     * 用 [isRefreshing] 防并发：已有刷新进行中时，记下请求，待当前刷新结束后再刷新一次。
     */
    private fun refreshMembers() {
        // A call made while a refresh is running is queued and runs once the current one ends.
        if (isRefreshing.value) {
            // For example, with three quick kicks the first starts a reload, while the second and
            // third only set this flag, so one extra reload follows and two run in total.
            refreshPending = true
            return
        }
        viewModelScope.launch {
            isRefreshing.value = true
            try {
                // The flag is cleared before each load, so a request that arrives during that load
                // causes exactly one more pass.
                do {
                    refreshPending = false
                    loadFirstPage()
                } while (refreshPending)
            } finally {
                // Inside finally, so the guard is released even if the coroutine is cancelled or
                // loadFirstPage throws.
                isRefreshing.value = false
            }
        }
    }

    // ===== 分页加载更多 =====

    /**
     * 加载更多成员
     *
     * 按 cursor 分页：获取下一页成员
     */
    fun onLoadMore() {
        // Skips the call while a page is already loading or no cursor remains. The flag is set
        // before launch, so an immediate second call returns here.
        if (_isLoadingMore.value || !_hasMore.value) return
        _isLoadingMore.value = true
        viewModelScope.launch {
            getGroupMembers(conversationId, limit = 50, cursor = nextCursor)
                .onSuccess { page ->
                    _members.value = _members.value + page.members
                    nextCursor = page.nextCursor
                    _hasMore.value = page.nextCursor != null
                }
                .onFailure { e ->
                    _uiEvent.send(UiEvent.Toast(e.message ?: "加载更多失败"))
                }
            _isLoadingMore.value = false
        }
    }

    // ===== 踢人 =====

    fun onKickMember(userId: String) {
        viewModelScope.launch {
            kickMember(conversationId, userId)
                .onSuccess {
                    _uiEvent.send(UiEvent.Toast("已移出群聊"))
                    // A reload runs only after success; on failure the list stays as it was.
                    refreshMembers()
                }
                .onFailure { e ->
                    _uiEvent.send(UiEvent.Toast(e.message ?: "操作失败"))
                }
        }
    }

    // ===== 禁言 =====

    /**
     * 禁言成员
     *
     * @param userId 被禁言用户 ID
     * @param durationSeconds 禁言时长（秒）
     */
    fun onMuteMember(userId: String, durationSeconds: Int) {
        viewModelScope.launch {
            // Passes false as the last argument, whereas onUnmuteMember passes true with a
            // duration of 0.
            muteMember(conversationId, userId, durationSeconds, false)
                .onSuccess {
                    _uiEvent.send(UiEvent.Toast("已禁言"))
                    refreshMembers()
                }
                .onFailure { e ->
                    _uiEvent.send(UiEvent.Toast(e.message ?: "禁言失败"))
                }
        }
    }

    // ===== 解除禁言 =====

    fun onUnmuteMember(userId: String) {
        viewModelScope.launch {
            muteMember(conversationId, userId, 0, true)
                .onSuccess {
                    _uiEvent.send(UiEvent.Toast("已解除禁言"))
                    refreshMembers()
                }
                .onFailure { e ->
                    _uiEvent.send(UiEvent.Toast(e.message ?: "解除禁言失败"))
                }
        }
    }
}
