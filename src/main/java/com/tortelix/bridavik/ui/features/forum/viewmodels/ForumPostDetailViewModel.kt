/*
 * Holds the state of a forum post detail screen: the post, its paged replies, the reply composer,
 * which reply threads are expanded, the pending delete and report dialogs, and appeal progress.
 * Each piece is a read-only StateFlow over a private or internal MutableStateFlow. Construction
 * reads postId and an optional scrollToReplyId from the SavedStateHandle, then starts loading the
 * post and the first reply page. All reply fetching goes through nextReplyCursor: rows are merged,
 * default thread expansion is re-run, and applyReplyCursor advances the cursor. Likes, favorites
 * and follows change local state before calling the network; one-shot navigation and phone-binding
 * prompts go out through buffered channels.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.forum.toForumPost
import com.tortelix.bridavik.data.forum.toForumReplies
import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.domain.auth.PhoneBindingGate
import com.tortelix.bridavik.domain.auth.PhoneBindingGateResult
import com.tortelix.bridavik.domain.auth.isPhoneBindingRequiredMessage
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.forum.ForumFollowRepository
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import com.tortelix.bridavik.repository.forum.ForumReplyRepository
import com.tortelix.bridavik.ui.features.forum.ForumCommentUi
import com.tortelix.bridavik.ui.features.forum.ForumPostUi
import com.tortelix.bridavik.ui.features.forum.expandedRootReplyIds
import com.tortelix.bridavik.ui.features.forum.toCommentUi
import com.tortelix.bridavik.ui.features.forum.toUi
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Hilt supplies the three forum repositories, user preferences, the phone-binding gate and the
 * SavedStateHandle. The repositories are internal, so other code in the same module can reach
 * them.
 */
@HiltViewModel
class ForumPostDetailViewModel @Inject constructor(
    internal val forumPostRepository: ForumPostRepository,
    internal val forumReplyRepository: ForumReplyRepository,
    internal val forumFollowRepository: ForumFollowRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    private val requirePhoneBinding: PhoneBindingGate,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        /**
         * The cursor that every reset of the reply list starts from.
         */
        private const val FIRST_CURSOR = ""
        /**
         * Default page budget for loadUntilReplyPresent when no maxPages is passed.
         */
        private const val MAX_REPLY_LOOKAHEAD_PAGES = 10
    }

    /**
     * One-shot events delivered through uiEvent; RequirePhoneBinding is the only one.
     */
    sealed class UiEvent {
        data object RequirePhoneBinding : UiEvent()
    }

    /**
     * Falls back to 0L when the navigation argument is missing, and every repository call here
     * uses this id.
     */
    val postId: Long = savedStateHandle["postId"] ?: 0L
    /** 需要定位的回复 ID；缺省或非正数时为 null */
    val scrollToReplyId: Long? = savedStateHandle.get<Long>("scrollToReplyId")?.takeIf { it > 0L }

    /**
     * Stays null until loadPostDetail succeeds; togglePostLike, togglePostFavorite,
     * toggleAuthorFollow and submitPostAppeal return early while it is null.
     */
    internal val _post = MutableStateFlow<ForumPostUi?>(null)
    val post: StateFlow<ForumPostUi?> = _post.asStateFlow()

    /**
     * After every merge in this class, the list holds each id at most once.
     */
    internal val _replies = MutableStateFlow<List<ForumCommentUi>>(emptyList())
    val replies: StateFlow<List<ForumCommentUi>> = _replies.asStateFlow()

    /**
     * Tracks only loadPostDetail; reply loading has its own guards.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Written only by applyReplyCursor and by a reset; loadMoreReplies and loadUntilReplyPresent
     * stop paging while it is false.
     */
    private val _hasMoreReplies = MutableStateFlow(false)
    val hasMoreReplies: StateFlow<Boolean> = _hasMoreReplies.asStateFlow()

    /**
     * Shared by several writers: post loading, a reset reply load, the phone-binding check and
     * sendReply failures. A later write replaces an earlier message.
     */
    internal val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _replyText = MutableStateFlow("")
    val replyText: StateFlow<String> = _replyText.asStateFlow()

    private val _isInputMode = MutableStateFlow(false)
    val isInputMode: StateFlow<Boolean> = _isInputMode.asStateFlow()

    /**
     * Set synchronously in sendReply before its coroutine starts, so a second tap on the same
     * thread sees it and returns.
     */
    private val _isSending = MutableStateFlow(false)
    val isSending: StateFlow<Boolean> = _isSending.asStateFlow()

    /**
     * Set by toggleAuthorFollow, which ignores further taps until this is false again.
     */
    internal val _isFollowActionRunning = MutableStateFlow(false)
    val isFollowActionRunning: StateFlow<Boolean> = _isFollowActionRunning.asStateFlow()

    private val _replyTarget = MutableStateFlow<ReplyTarget?>(null)  // null = 回复帖子
    val replyTarget: StateFlow<ReplyTarget?> = _replyTarget.asStateFlow()

    /**
     * With a buffered channel, a send does not wait for a collector until the buffer fills.
     * receiveAsFlow hands each event to only one collector, so the screen should collect it once.
     */
    private val _navigateBack = Channel<Unit>(Channel.BUFFERED)
    val navigateBack: Flow<Unit> = _navigateBack.receiveAsFlow()

    private val _uiEvent = Channel<UiEvent>(Channel.BUFFERED)
    val uiEvent: Flow<UiEvent> = _uiEvent.receiveAsFlow()

    /**
     * 已展开的楼中楼 replyId 集合。
     * default 行为：对每条根评论，若有子回复则自动展开。
     * 用户手动点击 toggle 后记入 [manuallyToggledReplyIds]，避免被默认展开覆盖掉。
     */
    private val _expandedReplies = MutableStateFlow<Set<Long>>(emptySet())
    val expandedReplies: StateFlow<Set<Long>> = _expandedReplies.asStateFlow()
    /**
     * A plain set, not a flow, so changing it never emits. Ids stay here until the next reset
     * load.
     */
    private val manuallyToggledReplyIds = mutableSetOf<Long>()

    /** 待确认删除的回复 ID，null 表示没有待确认的删除 */
    private val _deleteConfirmReplyId = MutableStateFlow<Long?>(null)
    val deleteConfirmReplyId: StateFlow<Long?> = _deleteConfirmReplyId.asStateFlow()

    /** 待举报的回复 ID，null 表示没有待举报的回复 */
    private val _reportTargetReplyId = MutableStateFlow<Long?>(null)
    val reportTargetReplyId: StateFlow<Long?> = _reportTargetReplyId.asStateFlow()

    /** 申诉提交状态 */
    private val _appealSubmitState = MutableStateFlow<AppealSubmitState>(AppealSubmitState.Idle)
    val appealSubmitState: StateFlow<AppealSubmitState> = _appealSubmitState.asStateFlow()

    /** 下一次拉取回复时使用的 cursor；刷新时重置。 */
    internal var nextReplyCursor: String = FIRST_CURSOR
    /** 回复列表加载中标记，防止并发加载。 */
    internal val isLoadingReplies = AtomicBoolean(false)
    /** 上一次 [loadReplies] 启动的 job 句柄；用于 [loadUntilReplyPresent] 等待最近一次刷新完成。 */
    private var repliesLoadJob: Job? = null
    /**
     * In-flight guard for loadMoreReplies only. It is independent of isLoadingReplies, so a
     * refresh and a next-page fetch can run together; replyListGeneration decides which result
     * survives.
     */
    private val isLoadingMoreReplies = AtomicBoolean(false)
    /** 每次刷新回复列表时递增；用于丢弃刷新前发起的翻页结果。 */
    private var replyListGeneration = 0

    /**
     * Both loads run in separate coroutines. repliesLoadJob is assigned by loadReplies, so a
     * loadUntilReplyPresent call made right after construction waits for the first page.
     */
    init {
        loadPostDetail()
        loadReplies()
    }

    /**
     * On an Error the previously loaded post stays in place. _isLoading is cleared after either
     * outcome.
     */
    fun loadPostDetail() {
        viewModelScope.launch {
            _isLoading.value = true
            when (val result = forumPostRepository.getPostDetail(postId)) {
                is NetworkResult.Success -> {
                    // Maps the network model to the domain post, then to the UI model.
                    val internal = result.data.toForumPost()
                    _post.value = internal.toUi()
                    _error.value = null
                }
                is NetworkResult.Error -> {
                    _error.value = result.error.userMessage
                }
                is NetworkResult.Loading -> { /* no-op */ }
            }
            _isLoading.value = false
        }
    }

    /**
     * 对有子回复的根评论默认展开，跳过用户手动切换过的；结果只保留当前列表中的这些根评论 id。
     */
    internal fun expandReplyThreadsByDefault() {
        val replies = _replies.value
        val nextAutoExpanded = expandedRootReplyIds(replies) - manuallyToggledReplyIds

        // Example: root ids with children {1,2,3}, manual toggles {2}, currently expanded {9}.
        // Auto set is {1,3}, the union is {1,3,9}, and intersecting with {1,2,3} gives {1,3}. The
        // collapsed 2 stays collapsed, and 9 is dropped because it is no longer an expandable
        // root.
        _expandedReplies.value = (_expandedReplies.value + nextAutoExpanded) intersect expandedRootReplyIds(replies)
    }

    /**
     * 拉取当前 cursor 对应的下一页回复。
     *
     * 与 [loadReplies] 的区别：
     * - 不重置 `nextReplyCursor` / `_hasMoreReplies` / `_expandedReplies`；
     * - 用一个独立的 in-flight 标记防止重复触发。
     */
    fun loadMoreReplies() {
        // No request is made until an earlier load has reported another page.
        if (!_hasMoreReplies.value) return
        // Only the caller that flips false to true proceeds; concurrent calls return at once.
        if (!isLoadingMoreReplies.compareAndSet(false, true)) return

        viewModelScope.launch {
            try {
                val cursorSnapshot = nextReplyCursor
                // Both snapshots are taken before the suspending call. A reset during the request
                // bumps replyListGeneration, and the comparison below then discards this page.
                val generationSnapshot = replyListGeneration
                when (val result = forumReplyRepository.getReplies(postId, cursorSnapshot)) {
                    is NetworkResult.Success -> {
                        // 请求期间列表已被刷新时，丢弃这一页
                        if (generationSnapshot != replyListGeneration) return@launch
                        val incoming = result.data.replies.toForumReplies().map { it.toCommentUi() }
                        // Unlike the non-reset branch of loadReplies, a duplicate id here takes
                        // the newly fetched row.
                        appendReplies(incoming)
                        // 新加载的根评论也按默认规则展开子楼
                        expandReplyThreadsByDefault()
                        // Passing the snapshot cursor lets applyReplyCursor stop paging when the
                        // server echoes back the same cursor.
                        applyReplyCursor(
                            updatedCursor = result.data.nextCursor,
                            hasMoreFromServer = result.data.hasMore == true,
                            requestedCursor = cursorSnapshot
                        )
                    }
                    is NetworkResult.Error -> { /* 静默失败 */ }
                    is NetworkResult.Loading -> { /* no-op */ }
                }
            } finally {
                // Runs on every exit path, including the stale-generation return and cancellation,
                // so the next call is not blocked. On Error the cursor and hasMore are left
                // untouched, so a later call retries the same page.
                isLoadingMoreReplies.set(false)
            }
        }
    }

    /**
     * With reset false, it fetches the page at the current cursor and appends it. With reset true,
     * it clears paging and expansion state first and replaces the list.
     */
    fun loadReplies(reset: Boolean = false) {
        // 仅当上一次请求已结束才允许下一次发起，避免并发 cursor 拼接错误。
        if (!isLoadingReplies.compareAndSet(false, true)) return
        if (reset) {
            nextReplyCursor = FIRST_CURSOR
            // Bumping the generation makes any loadMoreReplies request still in flight discard its
            // result.
            replyListGeneration++
            _hasMoreReplies.value = false
            // 刷新时清空"用户手动折叠/展开"痕迹，让 default 展开布局重新生效
            _expandedReplies.value = emptySet()
            manuallyToggledReplyIds.clear()
        }
        // The job is kept so loadUntilReplyPresent can join the most recent load.
        repliesLoadJob = viewModelScope.launch {
            try {
                val cursor = nextReplyCursor
                when (val result = forumReplyRepository.getReplies(postId, cursor)) {
                    is NetworkResult.Success -> {
                        val incoming = result.data.replies.toForumReplies().map { it.toCommentUi() }
                        // distinctBy keeps the first occurrence, so on this path an already loaded
                        // row wins over an incoming duplicate.
                        _replies.value = if (reset) {
                            incoming.distinctBy { it.id }
                        } else {
                            (_replies.value + incoming).distinctBy { it.id }
                        }
                        if (reset) {
                            _error.value = null
                        }
                        // 默认规则：对所有根评论若有子回复则展开；replies 合并后统一计算（含入用户手动折叠）。
                        expandReplyThreadsByDefault()
                        applyReplyCursor(
                            updatedCursor = result.data.nextCursor,
                            hasMoreFromServer = result.data.hasMore == true,
                            requestedCursor = cursor
                        )
                    }
                    is NetworkResult.Error -> {
                        // Only a reset load reports its error. The default call, including the one
                        // from init, leaves _error unchanged.
                        if (reset) {
                            _error.value = result.error.userMessage
                        }
                    }
                    is NetworkResult.Loading -> { /* no-op */ }
                }
            } finally {
                isLoadingReplies.set(false)
            }
        }
    }

    /**
     * Example: loaded [A1, B1] and incoming [B2, C]. The map step gives [A1, B2], appending gives
     * [A1, B2, B2, C], and distinctBy leaves [A1, B2, C].
     */
    internal fun appendReplies(newRows: List<ForumCommentUi>) {
        // The next page goes below the rows shown (replies come oldest first). On a duplicate id
        // the freshly fetched row replaces the one already loaded, in its place. The non-reset
        // path in loadReplies keeps the older row instead.
        val fresh = newRows.associateBy { it.id }
        _replies.value = (_replies.value.map { fresh[it.id] ?: it } + newRows).distinctBy { it.id }
    }

    internal fun applyReplyCursor(
        updatedCursor: String?,
        hasMoreFromServer: Boolean,
        requestedCursor: String?
    ) {
        // A null cursor is turned into an empty string and stored.
        val normalizedCursor = updatedCursor.orEmpty()
        nextReplyCursor = normalizedCursor
        // More pages are reported only when the server says so, the cursor is not blank, and the
        // cursor moved. Example: requesting with "x" and getting back "x" with hasMore true sets
        // this to false.
        _hasMoreReplies.value = hasMoreFromServer &&
            normalizedCursor.isNotBlank() &&
            normalizedCursor != requestedCursor
    }

    /**
     * 确保详情页回复列表已包含 [replyId]：先等待当前刷新完成，再按 cursor 继续拉取最多 [maxPages] 页。
     * 游标分页不支持跳页直达。
     */
    suspend fun loadUntilReplyPresent(replyId: Long, maxPages: Int = MAX_REPLY_LOOKAHEAD_PAGES): Boolean {
        // Waits only for the latest loadReplies job; it does nothing if none has started.
        repliesLoadJob?.join()
        if (_replies.value.any { it.id == replyId }) {
            return true
        }
        // Guards against cycles such as a→b→a: a cursor seen before ends the search with false.
        val visitedCursors = mutableSetOf<String>()
        var pages = 0
        while (pages < maxPages && _hasMoreReplies.value) {
            val cursor = nextReplyCursor
            if (cursor.isBlank() || cursor in visitedCursors) return false
            visitedCursors += cursor
            // Pages are counted before the request, so a page that fails or returns Loading still
            // uses up the budget.
            pages++
            when (val result = forumReplyRepository.getReplies(postId, cursor)) {
                is NetworkResult.Success -> {
                    val incoming = result.data.replies.toForumReplies().map { it.toCommentUi() }
                    appendReplies(incoming)
                    expandReplyThreadsByDefault()
                    applyReplyCursor(
                        updatedCursor = result.data.nextCursor,
                        hasMoreFromServer = result.data.hasMore == true,
                        requestedCursor = cursor
                    )
                    // Returns as soon as the reply appears, leaving any remaining pages unfetched.
                    if (_replies.value.any { it.id == replyId }) return true
                }
                is NetworkResult.Error -> return false
                is NetworkResult.Loading -> { }
            }
        }
        // Reached when the page budget runs out or the server reports no more pages. A Loading
        // result keeps the same cursor, so the next iteration finds it already visited and returns
        // false.
        return _replies.value.any { it.id == replyId }
    }

    fun updateReplyText(text: String) {
        _replyText.value = text
    }

    fun enterInputMode() {
        _isInputMode.value = true
    }

    fun exitInputMode() {
        _isInputMode.value = false
        // Clearing the target here means the next time input opens, it replies to the post itself.
        _replyTarget.value = null
    }

    /**
     * 设置回复目标。
     * - replyId 与 targetName 须同时非 null 才设置，否则清空回复目标（回复帖子）
     * @see ReplyTarget
     */
    fun setReplyTarget(replyId: Long?, targetName: String?) {
        // Passing only one of the two values clears the target rather than keeping the previous
        // one.
        _replyTarget.value = if (replyId != null && targetName != null) {
            ReplyTarget(replyId, targetName)
        } else null
    }

    /**
     * 手机绑定网关：已绑定直接放行；需要绑定时发出 [UiEvent.RequirePhoneBinding]；
     * 检查失败时写入错误信息。后两种情况返回 false，调用方应短路。
     */
    private suspend fun ensurePhoneBinding(): Boolean = when (val result = requirePhoneBinding()) {
        PhoneBindingGateResult.Allowed -> true
        PhoneBindingGateResult.NeedsBinding -> {
            // Suspends only if the buffer is full. The caller then returns false without sending.
            _uiEvent.send(UiEvent.RequirePhoneBinding)
            false
        }
        is PhoneBindingGateResult.CheckFailed -> {
            _error.value = result.message
            false
        }
    }

    fun sendReply() {
        // The trimmed text is what gets sent; text that is empty or only whitespace is rejected.
        val text = _replyText.value.trim()
        if (text.isBlank() || _isSending.value) return
        _isSending.value = true
        // A new id is generated for each sendReply call that passes the checks above.
        val clientRequestId = UUID.randomUUID().toString()
        // Captured before launching, so changing the target while the phone check runs does not
        // redirect this reply.
        val target = _replyTarget.value

        viewModelScope.launch {
            try {
                // A return inside try still runs the finally block, so _isSending is cleared.
                if (!ensurePhoneBinding()) return@launch

                val result = if (target != null) {
                    forumReplyRepository.createReplyToReply(
                        target.replyId,
                        text,
                        clientRequestId
                    )
                } else {
                    forumReplyRepository.createReply(
                        postId,
                        text,
                        clientRequestId
                    )
                }

                when (result) {
                    is NetworkResult.Success -> {
                        _replyText.value = ""
                        _isInputMode.value = false
                        _replyTarget.value = null
                        // Reloads replies from the first page, so the new reply shows up in server
                        // order.
                        loadReplies(reset = true)
                        // Local counts go up by one without refetching the post (e.g., 4 becomes
                        // 5). The result stays null if no post is loaded.
                        _post.value = _post.value?.copy(
                            commentsCount = (_post.value?.commentsCount ?: 0) + 1,
                            humanCommentsCount = (_post.value?.humanCommentsCount ?: 0) + 1
                        )
                    }
                    is NetworkResult.Error -> {
                        handleReplyFailure(result.error.userMessage)
                    }
                    is NetworkResult.Loading -> {}
                }
            } finally {
                _isSending.value = false
            }
        }
    }

    private fun handleReplyFailure(message: String?) {
        // 服务端要求绑定手机号时触发绑定网关
        if (isPhoneBindingRequiredMessage(message)) {
            // trySend is used because this function does not suspend; if the buffer is full, the
            // event is dropped.
            _uiEvent.trySend(UiEvent.RequirePhoneBinding)
            return
        }
        // Any other server message is replaced by this fixed text.
        _error.value = "发送失败，请重试"
    }

    fun toggleReplyLike(commentId: Long) {
        val currentList = _replies.value.toMutableList()
        val idx = currentList.indexOfFirst { it.id == commentId }
        // A comment that is no longer in the list is ignored.
        if (idx == -1) return
        val comment = currentList[idx]
        // Example: likesCount 3 and not liked becomes liked with 4. Unliking subtracts one with no
        // floor.
        val newLiked = !comment.isLiked
        currentList[idx] = comment.copy(
            isLiked = newLiked,
            likesCount = if (newLiked) comment.likesCount + 1 else comment.likesCount - 1
        )
        _replies.value = currentList

        // Receives the new state and the comment as it was before the toggle.
        viewModelScope.launch { toggleReplyLikeBody(newLiked, commentId, comment) }
    }

    fun togglePostLike() {
        // Does nothing until the post has loaded.
        val post = _post.value ?: return
        val newLiked = !post.isLiked
        val newCount = if (newLiked) post.likesCount + 1 else post.likesCount - 1

        _post.value = post.copy(isLiked = newLiked, likesCount = newCount)

        // The pre-toggle post is passed along with the new state.
        viewModelScope.launch { togglePostLikeBody(newLiked, post) }
    }

    /** 帖子收藏/取消收藏，先乐观更新 UI */
    fun togglePostFavorite() {
        val post = _post.value ?: return
        val newFavorited = !post.isFavorited
        // Same optimistic pattern as togglePostLike; the count has no floor here either.
        val newCount = if (newFavorited) post.favoriteCount + 1 else post.favoriteCount - 1

        _post.value = post.copy(isFavorited = newFavorited, favoriteCount = newCount)

        viewModelScope.launch { togglePostFavoriteBody(newFavorited, post) }
    }

    /**
     * 切换楼中楼展开/折叠。
     * 被加入 manuallyToggledReplyIds 后，默认展开不会覆盖用户的选择（刷新时清空）。
     */
    fun toggleReplyExpanded(replyId: Long) {
        // Any toggle, whether it expands or collapses, pins the id so expandReplyThreadsByDefault
        // will not change it again.
        manuallyToggledReplyIds += replyId
        val set = _expandedReplies.value
        _expandedReplies.value = if (replyId in set) set - replyId else set + replyId
    }

    // ===== 帖子楼主关注 =====================================================

    /** 当前用户是否就是帖子发布者 */
    val isOwnPost: Boolean
        get() {
            // Compares the stored id with the post's numeric userId as a string. It reads false
            // while no post is loaded.
            val userId = encryptedUserPreferences.getUserId()
            val post = _post.value ?: return false
            return userId == post.userId.toString()
        }

    /**
     * Uses the same string comparison as isOwnPost, against a reply's author id.
     */
    fun isOwnReply(userId: Long): Boolean =
        encryptedUserPreferences.getUserId() == userId.toString()

    /**
     * Example: 5 becomes 6 on follow. An unfollow at 0 stays 0 because of the floor.
     */
    private fun nextFollowerCount(count: Int, followed: Boolean): Int {
        if (followed) {
            return count + 1
        }
        return (count - 1).coerceAtLeast(0)
    }

    /**
     * 关注/取关帖子楼主。
     * 乐观更新 + 失败回滚：先把按钮切到目标态、粉丝数 +/- 1，再向后端发请求；
     * 失败时把 followerCount 与按钮一起回滚到原值。
     *
     * 跳过对自己帖子的关注。
     */
    fun toggleAuthorFollow() {
        val current = _post.value ?: return
        // isOwnPost is checked here as well, so the button cannot follow yourself even if it is
        // shown.
        if (isOwnPost) return
        // Ignores taps while an earlier follow request is still running.
        if (_isFollowActionRunning.value) return

        val targetUserId = current.userId.toString()
        val nextFollowed = !current.isAuthorFollowed
        val nextCount = nextFollowerCount(current.authorFollowerCount, nextFollowed)

        // 乐观一步：先把状态切到目标态，UI 立即反馈
        _post.value = current.copy(
            isAuthorFollowed = nextFollowed,
            authorFollowerCount = nextCount
        )
        _isFollowActionRunning.value = true

        // Passes the pre-toggle post together with the intended followed state.
        viewModelScope.launch { toggleAuthorFollowBody(nextFollowed, current) }
    }

    /** 删除帖子，成功后返回上一页。 */
    fun deletePost() {
        viewModelScope.launch {
            // Navigation happens only on Success; failures leave the screen as it is.
            when (forumPostRepository.deletePost(postId)) {
                is NetworkResult.Success -> {
                    _navigateBack.send(Unit)
                }
                is NetworkResult.Error -> { /* no-op */ }
                is NetworkResult.Loading -> { /* no-op */ }
            }
        }
    }

    // ===== 删除/举报/申诉 =====

    fun requestDeleteReply(replyId: Long) {
        // Shows the confirmation dialog; nothing is deleted until confirmDeleteReply.
        _deleteConfirmReplyId.value = replyId
    }

    fun dismissDeleteReply() {
        _deleteConfirmReplyId.value = null
    }

    fun confirmDeleteReply() {
        // Returns when no delete is pending. The id is cleared before deleting so the dialog
        // closes at once.
        val replyId = _deleteConfirmReplyId.value ?: return
        _deleteConfirmReplyId.value = null
        deleteReply(replyId)
    }

    fun requestReportReply(replyId: Long) {
        // Stores the target for the report dialog; confirmReportReply sends the report.
        _reportTargetReplyId.value = replyId
    }

    fun dismissReportReply() {
        _reportTargetReplyId.value = null
    }

    fun confirmReportReply(reason: String?) {
        // Same pattern as confirmDeleteReply: the dialog closes first, then the report is sent.
        val replyId = _reportTargetReplyId.value ?: return
        _reportTargetReplyId.value = null
        reportReply(replyId, reason)
    }

    fun resetAppealSubmitState() {
        // Returns the appeal state to Idle for the next attempt.
        _appealSubmitState.value = AppealSubmitState.Idle
    }

    /** 申诉当前帖子。 */
    fun submitPostAppeal(reason: String?) {
        val post = _post.value ?: return
        // Does nothing while no post is loaded, so the state never goes to Submitting.
        _appealSubmitState.value = AppealSubmitState.Submitting

        viewModelScope.launch {
            when (val result = forumPostRepository.submitPostAppeal(post.id, reason)) {
                is NetworkResult.Success -> {
                    // Marks the appeal Pending and disables further appeals, copying from the
                    // snapshot taken before the request.
                    _post.value = post.copy(
                        appealStatus = AppealStatus.Pending,
                        canAppeal = false
                    )
                    _appealSubmitState.value = AppealSubmitState.Success
                }
                is NetworkResult.Error -> {
                    _appealSubmitState.value = AppealSubmitState.Failure(result.error.userMessage)
                }
                is NetworkResult.Loading -> { /* no-op */ }
            }
        }
    }

    fun submitReplyAppeal(replyId: Long, reason: String?) {
        // Goes to Success even if the reply is not in the loaded list; in that case the list is
        // left unchanged.
        _appealSubmitState.value = AppealSubmitState.Submitting

        viewModelScope.launch {
            when (val result = forumReplyRepository.submitReplyAppeal(replyId, reason)) {
                is NetworkResult.Success -> {
                    // Only the row whose id matches is changed.
                    _replies.value = _replies.value.map { reply ->
                        if (reply.id != replyId) {
                            reply
                        } else {
                            reply.copy(
                                appealStatus = AppealStatus.Pending,
                                canAppeal = false
                            )
                        }
                    }
                    _appealSubmitState.value = AppealSubmitState.Success
                }
                is NetworkResult.Error -> {
                    _appealSubmitState.value = AppealSubmitState.Failure(result.error.userMessage)
                }
                is NetworkResult.Loading -> { /* no-op */ }
            }
        }
    }

    fun reportPost(reason: String?) {
        viewModelScope.launch {
            // The repository result is ignored.
            forumPostRepository.reportPost(postId, reason)
            // 举报结果不做反馈
        }
    }

    fun reportReply(replyId: Long, reason: String?) {
        viewModelScope.launch {
            // Like reportPost, the result is ignored.
            forumReplyRepository.reportReply(replyId, reason)
        }
    }

    /**
     * 删除回复。
     * 成功后从已加载列表移除该回复，并把帖子评论数减一（不低于 0）。
     */
    fun deleteReply(replyId: Long) {
        viewModelScope.launch {
            when (val result = forumReplyRepository.deleteReply(replyId)) {
                is NetworkResult.Success -> {
                    val current = _replies.value
                    // Removes only the row whose id matches.
                    _replies.value = current.filterNot { it.id == replyId }
                    // Both counts drop by one, floored at 0 (e.g., 0 stays 0). The result stays
                    // null when no post is loaded.
                    _post.value = _post.value?.copy(
                        commentsCount = (_post.value?.commentsCount?.minus(1))?.coerceAtLeast(0),
                        humanCommentsCount = (_post.value?.humanCommentsCount?.minus(1))?.coerceAtLeast(0)
                    )
                }
                is NetworkResult.Error -> { /* no-op */ }
                is NetworkResult.Loading -> { /* no-op */ }
            }
        }
    }
}
