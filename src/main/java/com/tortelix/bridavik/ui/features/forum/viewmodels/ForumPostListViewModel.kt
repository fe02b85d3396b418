/*
 * Keeps a forum post list, with its loading and has-more flags, as read-only state flows, and
 * pages through it by cursor using the fetchPage call that each subclass supplies. loadPosts
 * either resets the cursor and replaces the list, or continues from the saved cursor and appends
 * to it. loadMore appends the next page, but is blocked while loadPosts is loading, when no pages
 * remain, or while another loadMore runs. Both methods update nextCursor and hasMorePages from
 * each successful response, and an error or loading result leaves the list and cursor unchanged.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.forum.dto.PostListResponseDto
import com.tortelix.bridavik.data.forum.toForumPosts
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.ui.features.forum.ForumPostUi
import com.tortelix.bridavik.ui.features.forum.toUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 抽离列表分页与刷新的通用模板，子类仅需实现各自端点调用即可复用同一份列表状态机。
 */
abstract class ForumPostListViewModel : ViewModel() {
    private val _posts = MutableStateFlow(emptyList<ForumPostUi>())
    val posts: StateFlow<List<ForumPostUi>> = _posts.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _hasMorePages = MutableStateFlow(true)
    val hasMorePages: StateFlow<Boolean> = _hasMorePages.asStateFlow()

    /**
     * Cursor for the next page; subclasses can read or set it because it is protected, and a
     * refresh resets it.
     */
    protected var nextCursor: String = FIRST_CURSOR

    private val isLoadingMore = AtomicBoolean(false)

    private var loadMoreJob: Job? = null

    companion object {
        private const val FIRST_CURSOR = ""

        const val PAGE_SIZE = 20
    }

    /** 实际列表分页端点实现，由子类映射自身 API 方法 */
    abstract suspend fun fetchPage(cursor: String, pageSize: Int): NetworkResult<PostListResponseDto>

    /**
     * 以游标方式拉取列表。刷新重置游标并替换列表，否则沿用游标并把结果接在现有列表后。
     */
    fun loadPosts(refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) {
                loadMoreJob?.cancel()
                // Cancelling may stop the job inside fetchPage before it clears its own flag, so
                // the flag is cleared here; otherwise loadMore would stay blocked.
                isLoadingMore.set(false)
                nextCursor = FIRST_CURSOR
                _hasMorePages.value = true
            }
            _isLoading.value = true

            val cursor = if (refresh) {
                FIRST_CURSOR
            } else {
                nextCursor
            }

            when (val result = fetchPage(cursor, PAGE_SIZE)) {
                is NetworkResult.Success -> {
                    val newPosts = result.data.posts.toForumPosts().map { it.toUi() }
                    _posts.value = if (refresh) {
                        newPosts
                    } else {
                        // Appends to the current list; for example, 20 shown posts plus a page of
                        // 20 gives 40.
                        _posts.value + newPosts
                    }
                    // A null cursor is stored as empty, so the blank check below ends paging even
                    // when hasMore is true.
                    nextCursor = result.data.nextCursor ?: ""
                    _hasMorePages.value = result.data.hasMore == true && nextCursor.isNotBlank()
                }
                is NetworkResult.Error -> {}
                is NetworkResult.Loading -> {}
            }

            _isLoading.value = false
        }
    }

    /**
     * 将下一页结果接到列表最下端（列表新的在前，下一页是更早的帖子）。
     * 用 AtomicBoolean 守卫防并发。
     */
    fun loadMore() {
        // compareAndSet lets only one caller through until the launched job clears the flag.
        if (!_isLoading.value && _hasMorePages.value && isLoadingMore.compareAndSet(false, true)) {
            loadMoreJob = viewModelScope.launch {
                when (val result = fetchPage(nextCursor, PAGE_SIZE)) {
                    is NetworkResult.Success -> {
                        val nextPage = result.data.posts.toForumPosts().map { it.toUi() }
                        _posts.value = _posts.value + nextPage
                        nextCursor = result.data.nextCursor ?: ""
                        _hasMorePages.value = result.data.hasMore == true && nextCursor.isNotBlank()
                    }
                    is NetworkResult.Error -> {}
                    is NetworkResult.Loading -> {}
                }
                isLoadingMore.set(false)
            }
        }
    }
}
