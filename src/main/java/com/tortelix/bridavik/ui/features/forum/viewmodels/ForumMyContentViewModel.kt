/*
 * Backs a three-tab list of the user's own forum posts and replies, grouped by review outcome, and
 * lets the user appeal an item. loadTab fetches all posts once into cachedAllPosts and fetches
 * replies for each tab. It keeps posts that pass the tab's matchesPost, merges them with the
 * replies, sorts newest first and stores the list per tab in _itemsByTab. The items, isLoading and
 * isRefreshing flows read that state through the current tab. Items loaded into the Pending tab go
 * to ForumAuditPoller, and its results move each item between cached tabs. A successful appeal
 * patches the item in every tab and sets a message that stays until consumeAppealEvent clears it.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.forum.model.AppealStatus
import com.tortelix.bridavik.data.forum.model.ForumMyContentItem
import com.tortelix.bridavik.data.forum.model.ForumPost
import com.tortelix.bridavik.data.forum.model.ReviewState
import com.tortelix.bridavik.data.forum.toForumMyContentReplies
import com.tortelix.bridavik.data.forum.toForumPosts
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import com.tortelix.bridavik.repository.forum.ForumReplyRepository
import com.tortelix.bridavik.ui.features.forum.moderation.ForumAuditPoller
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 「我的内容」ViewModel：
 * 管理「待复核 / 未通过 / 已通过」三个 Tab 的列表 Flow、下拉刷新以及误判复核申诉。
 *
 * 三个 Tab 的数据来源：
 * - **全部状态的帖子**：`getMyPosts`（结果缓存于 [cachedAllPosts]）
 * - **当前 Tab 状态的回复**：`getMyReplies`（按 [Tab.replyStatusParam] 查询）
 * - 两者合并后，帖子按 [Tab.matchesPost] 过滤，按 `updatedAt` 降序排列
 *
 * 审核结果轮询：待复核的内容交给 [ForumAuditPoller] 轮询，
 * 状态变化时移动到对应 Tab 并同步 appealStatus / canAppeal。
 *
 * 各 Tab 内容随切换懒加载并缓存于本 ViewModel 的 Flow 中；
 * 申诉提交后就地更新 [ForumMyContentItem] 的申诉状态并通过 [appealSubmittedEvent]
 * 给出「已提交复核申请」反馈。
 */
@HiltViewModel
class ForumMyContentViewModel @Inject constructor(
    private val forumPostRepository: ForumPostRepository,
    private val forumReplyRepository: ForumReplyRepository,
) : ViewModel() {

    /** 三个 Tab（顺序即展示顺序）。 */
    enum class Tab(
        /** 后端 `getMyReplies` status 查询值。 */
        val replyStatusParam: String,
        /** 后端 `getMyPosts` 返回后的前端过滤条件。 */
        val matchesPost: (ReviewState) -> Boolean,
    ) {
        /**
         * Posts still being sent count as pending, so a post shows here before its review starts.
         */
        Pending(
            replyStatusParam = "pending",
            matchesPost = { it == ReviewState.PendingReview || it == ReviewState.Sending },
        ),
        /**
         * Both rejected and failed posts land here; tabFor maps them the same way, so poll results
         * and fresh loads agree.
         */
        Rejected(
            replyStatusParam = "reject",
            matchesPost = { it == ReviewState.Rejected || it == ReviewState.Failed },
        ),
        /**
         * No tab's matchesPost accepts ReviewState.Reported, so reported posts appear in no tab
         * after a load.
         */
        Accepted(
            replyStatusParam = "accepted",
            matchesPost = { it == ReviewState.Accepted },
        ),
    }

    /** 当前选中的 Tab（初始为「待复核」）。 */
    private val _currentTab = MutableStateFlow(Tab.Pending)
    val currentTab: StateFlow<Tab> = _currentTab.asStateFlow()

    /** 各 Tab 已加载的列表（懒加载后缓存，切换不重复请求）。 */
    private val _itemsByTab = MutableStateFlow<Map<Tab, List<ForumMyContentItem>>>(emptyMap())

    /** 当前 Tab 的内容列表（无数据时为空）。 */
    val items: StateFlow<List<ForumMyContentItem>> = combine(_currentTab, _itemsByTab) { tab, map ->
        map[tab].orEmpty()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** 正在首次加载 / 正在下拉刷新的 Tab 集合。 */
    private val _loadingTabs = MutableStateFlow<Set<Tab>>(emptySet())
    /**
     * Loading flags are kept per tab, so a load running in the background for one tab does not
     * show a spinner on another.
     */
    private val _refreshingTabs = MutableStateFlow<Set<Tab>>(emptySet())

    /** 当前 Tab 是否正在首次加载。 */
    val isLoading: StateFlow<Boolean> = combine(_currentTab, _loadingTabs) { tab, loading ->
        tab in loading
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** 当前 Tab 是否正在下拉刷新。 */
    val isRefreshing: StateFlow<Boolean> = combine(_currentTab, _refreshingTabs) { tab, refreshing ->
        tab in refreshing
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** 申诉提交完成的一次性反馈事件（页面处理后调用 [consumeAppealEvent]）。 */
    private val _appealSubmittedEvent = MutableStateFlow<String?>(null)
    /**
     * Holds the message until consumeAppealEvent sets it back to null, because a StateFlow does
     * not re-emit an equal value.
     */
    val appealSubmittedEvent: StateFlow<String?> = _appealSubmittedEvent.asStateFlow()

    /** 审核结果轮询：批量查询待复核帖子与回复的状态。 */
    private val poller = ForumAuditPoller(viewModelScope, { postIds, replyIds ->
        forumPostRepository.getContentStatuses(postIds.toList(), replyIds.toList())
    })

    /**
     * The poll subscription is launched before the first load, and it applies poll results for as
     * long as the ViewModel scope lives.
     */
    init {
        // 订阅轮询事件：终态推进到对应 Tab；暂停事件不处理。
        viewModelScope.launch {
            // The Paused event is ignored, so items stay where they are until a PostResult or
            // ReplyResult arrives.
            poller.events.collect { event ->
                when (event) {
                    is ForumAuditPoller.StatusEvent.PostResult -> applyPostResult(event)
                    is ForumAuditPoller.StatusEvent.ReplyResult -> applyReplyResult(event)
                    is ForumAuditPoller.StatusEvent.Paused -> Unit
                }
            }
        }
        // 默认展示「待复核」并首次加载。
        loadTab(Tab.Pending, refresh = false)
    }

    // region 加载与刷新

    /** 切换到指定 Tab；若该 Tab 尚无缓存数据则首次加载。 */
    fun selectTab(tab: Tab) {
        // Reselecting the current tab does nothing; reloading it takes an explicit refresh().
        if (_currentTab.value == tab) return
        _currentTab.value = tab
        // The check is for a missing entry, not an empty list, so a tab that loaded zero items
        // counts as cached and is not fetched again.
        if (_itemsByTab.value[tab] == null) {
            loadTab(tab, refresh = false)
        }
    }

    /** 下拉刷新当前 Tab。 */
    fun refresh() {
        // Always reloads the tab shown at the moment of the call and uses the refreshing flag, not
        // the loading flag.
        loadTab(_currentTab.value, refresh = true)
    }

    /**
     * 加载指定 Tab 的数据（两次并发请求：posts + replies）。
     *
     * @param refresh `true` 走下拉刷新态（并丢弃帖子缓存），否则走首次加载态。
     */
    private fun loadTab(tab: Tab, refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) {
                _refreshingTabs.update { it + tab }
                // Dropping the post cache makes this refresh fetch posts again; tabs loaded later
                // reuse the new result.
                cachedAllPosts = null
            } else {
                _loadingTabs.update { it + tab }
            }
            // 并发加载帖子与回复
            val postsDeferred = async {
                cachedAllPosts ?: run {
                    // Only the first PAGE_SIZE posts are requested. Any result other than Success
                    // yields null.
                    val posts = (forumPostRepository.getMyPosts("", PAGE_SIZE) as? NetworkResult.Success)
                        ?.data?.posts?.toForumPosts()
                    // Only a successful result is cached, so after a failure the next load of any
                    // tab requests posts again.
                    posts?.also { cachedAllPosts = it }
                }
            }
            val repliesDeferred = async {
                forumReplyRepository.getMyReplies(
                    tab.replyStatusParam,
                    1,
                    PAGE_SIZE,
                )
            }
            // A failed post fetch leaves only replies in the list; replies are not discarded
            // because posts failed.
            val allPosts = postsDeferred.await() ?: emptyList()
            val repliesResult = repliesDeferred.await()
            val postItems = allPosts
                .filter { tab.matchesPost(it.status) }
                .map { ForumMyContentItem.Post(it) }
            // A failed reply fetch likewise contributes no items while posts are still shown.
            val replyItems = (repliesResult as? NetworkResult.Success)?.data?.replies?.toForumMyContentReplies().orEmpty()
            // The sort is stable, so items with equal updatedAt keep replies ahead of posts.
            val result = (replyItems + postItems)
                .sortedByDescending { it.updatedAt }
            // Only this tab's entry is replaced; other tabs keep their lists.
            _itemsByTab.update { it + (tab to result) }
            // 待复核 Tab 的内容加入审核结果轮询。
            if (tab == Tab.Pending) {
                // Only items loaded into Pending are scheduled for polling. Each refresh of
                // Pending schedules its items again.
                postItems.forEach { poller.schedulePost(it.post.id) }
                replyItems.forEach { poller.scheduleReply(it.reply.id) }
            }
            // Clears the same flag that was set at the start, matching the refresh mode.
            if (refresh) _refreshingTabs.update { it - tab } else _loadingTabs.update { it - tab }
        }
    }

    /**
     * 在全部缓存数据中查找满足 [findItem] 的项，经 [map] 转换后放入目标 [tab]
     * （目标 Tab 已缓存时，按 `updatedAt` 降序），并从其余 Tab 中移除（状态互斥）。
     */
    private fun moveItemToMatchingTab(
        tab: Tab?,
        findItem: (ForumMyContentItem) -> Boolean,
        map: (ForumMyContentItem) -> ForumMyContentItem,
    ) {
        // A Reported result maps to no tab, so the item stays where it is.
        if (tab == null) return
        val current = _itemsByTab.value
        // Takes the first match across all cached tabs. If no tab holds the item, nothing changes.
        val target = current.values.flatten().firstOrNull(findItem) ?: return
        val mapped = map(target)

        // mapValues visits only cached tabs. If the target tab was never loaded, the item is
        // removed from the other tabs and shows up there only when that tab loads. Example: a post
        // in Pending comes back Accepted while Accepted is cached. Pending drops it, and Accepted
        // gets it re-sorted by updatedAt.
        val next = current.mapValues { (key, list) ->
            if (key == tab) {
                (list.filter { !findItem(it) } + listOf(mapped)).sortedByDescending { it.updatedAt }
            } else if (list.any(findItem)) {
                // Removing the item from non-target tabs keeps an item in at most one tab.
                list.filter { !findItem(it) }
            } else {
                list
            }
        }
        // Skips the assignment when the rebuilt map equals the current one.
        if (next == current) return
        _itemsByTab.value = next
    }

    /** 终态 → 目标 Tab。 */
    private fun tabFor(state: ReviewState): Tab? = when (state) {
        // Maps a review state to the tab that should list it, the inverse of each tab's
        // matchesPost.
        ReviewState.Accepted -> Tab.Accepted
        ReviewState.Rejected, ReviewState.Failed -> Tab.Rejected
        ReviewState.PendingReview, ReviewState.Sending -> Tab.Pending
        ReviewState.Reported -> null
    }

    /** 轮询返回帖子终态：按终态移动到对应 Tab 并同步本地状态。 */
    private fun applyPostResult(result: ForumAuditPoller.StatusEvent.PostResult) {
        // Patching the cached posts too means a tab loaded later filters this post by its new
        // status instead of the status it had at fetch time.
        cachedAllPosts = cachedAllPosts?.map { cur ->
            if (cur.id != result.postId) cur else cur.copy(
                status = result.status,
                appealStatus = result.appealStatus,
                canAppeal = result.canAppeal,
                updatedAt = result.updatedAt ?: cur.updatedAt,
            )
        }
        // A missing updatedAt in the result keeps the old timestamp, so the item's sort position
        // does not change.
        moveItemToMatchingTab(
            tab = tabFor(result.status),
            findItem = { item -> item is ForumMyContentItem.Post && item.post.id == result.postId },
            map = { item -> item as ForumMyContentItem.Post
                val cur = item.post
                ForumMyContentItem.Post(
                    cur.copy(
                        status = result.status,
                        appealStatus = result.appealStatus,
                        canAppeal = result.canAppeal,
                        updatedAt = result.updatedAt ?: cur.updatedAt,
                    ),
                )
            },
        )
    }

    /** 轮询返回回复终态：按终态移动到对应 Tab 并同步本地状态。 */
    private fun applyReplyResult(result: ForumAuditPoller.StatusEvent.ReplyResult) {
        // There is no reply cache to patch; replies are fetched for each tab on every load.
        moveItemToMatchingTab(
            tab = tabFor(result.status),
            findItem = { item -> item is ForumMyContentItem.Reply && item.reply.id == result.replyId },
            map = { item -> item as ForumMyContentItem.Reply
                val cur = item.reply
                item.copy(
                    reply = cur.copy(
                        status = result.status,
                        appealStatus = result.appealStatus,
                        canAppeal = result.canAppeal,
                        updatedAt = result.updatedAt ?: item.reply.updatedAt,
                    ),
                )
            },
        )
    }

    // endregion

    // region 申诉

    /** 已缓存的全部帖子数据，避免三个 Tab 各加载一次导致重复请求。 */
    private var cachedAllPosts: List<ForumPost>? = null

    /**
     * 提交一项内容的申诉请求，根据 [ForumMyContentItem] 类型调用对应的仓库接口。
     *
     * 成功后：就地把该项的 [AppealStatus] 置为 [AppealStatus.Pending]，
     * 并发出「已提交复核申请」事件。失败通过 [onResult] 回传错误提示。
     */
    fun submitAppeal(item: ForumMyContentItem, reason: String?, onResult: (success: Boolean, errorMessage: String?) -> Unit = { _, _ -> }) {
        // The item passed in chooses the repository: posts and replies use separate appeal calls,
        // each with the optional reason.
        viewModelScope.launch {
            val result = when (item) {
                is ForumMyContentItem.Post -> forumPostRepository.submitPostAppeal(item.post.id, reason)
                is ForumMyContentItem.Reply -> forumReplyRepository.submitReplyAppeal(item.reply.id, reason)
            }
            // A Loading result triggers neither the local update nor onResult, so the caller gets
            // no callback in that case.
            when (result) {
                is NetworkResult.Success -> {
                    // Lookup uses stableKey rather than the item object, so the patch reaches the
                    // item even after polling has replaced it with a copy.
                    updateAppealStatusLocally(item.stableKey, AppealStatus.Pending)
                    _appealSubmittedEvent.value = "已提交复核申请"
                    onResult(true, null)
                }
                is NetworkResult.Error -> onResult(false, result.error.userMessage)
                is NetworkResult.Loading -> Unit
            }
        }
    }

    /**
     * 就地更新缓存中某条内容的 [AppealStatus] 为 [status]。
     *
     * 遍历所有 Tab 缓存并替换匹配 [stableKey] 的项。
     */
    private fun updateAppealStatusLocally(stableKey: String, status: AppealStatus) {
        // Every cached tab is scanned, and every item with the same stableKey is updated.
        val current = _itemsByTab.value
        val updated = current.mapValues { (_, list) ->
            list.map { item ->
                if (item.stableKey != stableKey) return@map item
                when (item) {
                    is ForumMyContentItem.Post -> ForumMyContentItem.Post(
                        item.post.copy(appealStatus = status),
                    )
                    is ForumMyContentItem.Reply -> item.copy(
                        reply = item.reply.copy(appealStatus = status),
                    )
                }
            }
        }
        // The flow is written only when some item actually changed.
        if (updated != current) {
            _itemsByTab.value = updated
        }
    }

    /** 清空申诉提交完成的一次性事件（页面消费后调用）。 */
    fun consumeAppealEvent() {
        // Clearing lets the next successful appeal set the message again and notify collectors.
        _appealSubmittedEvent.value = null
    }

    companion object {
        /**
         * Used as the page size for both the post request and the reply request.
         */
        private const val PAGE_SIZE = 20
    }

    override fun onCleared() {
        // The poller is disposed before the base class cleanup runs.
        poller.dispose()
        super.onCleared()
    }

    // endregion
}
