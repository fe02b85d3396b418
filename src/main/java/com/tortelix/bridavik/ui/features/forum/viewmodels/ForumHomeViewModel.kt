/*
 * Holds the forum home screen state as read-only StateFlows (sections, selected section, sort
 * order, posts, loading flags, paging and errors) and fetches pages of posts from
 * ForumPostRepository in viewModelScope. Full loads go through launchLoad, which cancels the
 * previous job unless an identical one is still active, while loadMorePosts appends pages on its
 * own, guarded by an AtomicBoolean. Each successful page updates the shared nextCursor and
 * hasMorePages and is saved into a small cache keyed by section and sort. selectSection reads that
 * cache to show posts at once and then runs a silent first-page refresh. Likes are applied to the
 * list before the request and reverted on error, while deletes change the list only after the
 * server succeeds.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.tortelix.bridavik.data.forum.model.ForumSortBy
import com.tortelix.bridavik.data.forum.toForumPosts
import com.tortelix.bridavik.data.forum.toForumSections
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import com.tortelix.bridavik.ui.features.forum.ForumPostUi
import com.tortelix.bridavik.ui.features.forum.ForumSectionUi
import com.tortelix.bridavik.ui.features.forum.mergeForumPosts
import com.tortelix.bridavik.ui.features.forum.toSectionUi
import com.tortelix.bridavik.ui.features.forum.toUi

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Every network call in this class goes through the injected repository and runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class ForumHomeViewModel @Inject constructor(
    private val forumPostRepository: ForumPostRepository
) : ViewModel() {

    companion object {
        /**
         * A cache entry counts as fresh for 5 * 60 * 1000 = 300000 ms; selectSection reloads any
         * entry that is 300000 ms old or older.
         */
        private const val CACHE_TTL_MS = 5 * 60 * 1000L
        /**
         * Cursor for requesting the first page; nextCursor also falls back to it when the server
         * returns no next cursor.
         */
        private const val FIRST_CURSOR = ""
        private const val PAGE_SIZE = 20
        /**
         * When the cache already holds this many entries, saveCacheForCurrentSection evicts one
         * before inserting, so the map never exceeds five entries.
         */
        private const val MAX_CACHED_SECTIONS = 5
    }

    private val _sections = MutableStateFlow<List<ForumSectionUi>>(emptyList())
    val sections: StateFlow<List<ForumSectionUi>> = _sections.asStateFlow()

    /**
     * Null is a valid selection and is passed straight to the repository as the section id and
     * into the cache key.
     */
    private val _selectedSectionId = MutableStateFlow<Long?>(null)
    val selectedSectionId: StateFlow<Long?> = _selectedSectionId.asStateFlow()

    private val _sortBy = MutableStateFlow(ForumSortBy.TIME)
    val sortBy: StateFlow<ForumSortBy> = _sortBy.asStateFlow()

    private val _posts = MutableStateFlow<List<ForumPostUi>>(emptyList())
    val posts: StateFlow<List<ForumPostUi>> = _posts.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Starts true so loadMorePosts is not blocked before the first page arrives; every successful
     * load recomputes it.
     */
    private val _hasMorePages = MutableStateFlow(true)
    val hasMorePages: StateFlow<Boolean> = _hasMorePages.asStateFlow()

    /**
     * Set by failed section loads, post loads and deletes; only a successful loadPostsInternal
     * clears it.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * While this is true, selecting the already selected section is not ignored by selectSection.
     */
    private val _isMessageTab = MutableStateFlow(false)
    val isMessageTab: StateFlow<Boolean> = _isMessageTab.asStateFlow()

    /**
     * Cursor for the page after the posts now shown; it is shared by every load path and by the
     * cache, so each path that replaces _posts also sets it.
     */
    private var nextCursor = FIRST_CURSOR
    private var loadJob: Job? = null
    private var activeLoadKey: LoadKey? = null
    /**
     * Keeps loadMorePosts to one request in flight; it is reset in finally even when the request
     * throws or is cancelled.
     */
    private val isLoadingMore = AtomicBoolean(false)

    data class CachedSectionData(
        val posts: List<ForumPostUi>,
        val nextCursor: String,
        val hasMore: Boolean,
        val timestamp: Long
    )

    private val cacheMutex = Mutex()
    data class CacheKey(val sectionId: Long?, val sortBy: ForumSortBy)
    /**
     * Accessed only inside cacheMutex; eviction goes by the stored timestamp, not by the map's
     * insertion order.
     */
    private val sectionPostsCache = LinkedHashMap<CacheKey, CachedSectionData>()

    /**
     * Two launchLoad calls with equal section, sort, refresh flag and cursor are collapsed into
     * one while the first job is still active.
     */
    data class LoadKey(
        val sectionId: Long?,
        val sortBy: ForumSortBy,
        val refresh: Boolean,
        val cursor: String
    )

    /**
     * Sections and the first page for the null section with TIME sort start loading in parallel as
     * soon as the ViewModel is created.
     */
    init {
        loadSections()
        launchLoad(refresh = true)
    }

    fun setSortBy(newSortBy: ForumSortBy) {
        if (newSortBy == _sortBy.value) return
        _sortBy.value = newSortBy
        // Clears the list at once so posts in the old order are not shown; the cache is not
        // consulted when the sort changes.
        _posts.value = emptyList()
        launchLoad(refresh = true)
    }

    fun selectSection(sectionId: Long?) {
        // Returns early only when the same section is picked from the section list; returning from
        // the message tab to the same section still runs the cache logic.
        if (sectionId == _selectedSectionId.value && !_isMessageTab.value) return
        val previousSectionId = _selectedSectionId.value
        _selectedSectionId.value = sectionId
        _isMessageTab.value = false

        viewModelScope.launch {
            // The id of the section being left is passed in, because _selectedSectionId has
            // already changed while _posts still holds that section's list.
            saveCacheForCurrentSection(previousSectionId)

            val cached = cacheMutex.withLock {
                sectionPostsCache[CacheKey(sectionId, _sortBy.value)]
            }
            // Example: an entry saved at t=1,000,000 ms is reused up to t=1,299,999 and reloaded
            // from t=1,300,000 onward.
            if (cached == null || (System.currentTimeMillis() - cached.timestamp) >= CACHE_TTL_MS) {
                _posts.value = emptyList()
                launchLoad(refresh = true)
            } else {
                // Cancels any full load still running for another section so it cannot overwrite
                // the cached posts about to be shown.
                loadJob?.cancel()
                _posts.value = cached.posts
                nextCursor = cached.nextCursor
                _hasMorePages.value = cached.hasMore
                // The cached list stays on screen until a fresh first page arrives for the same
                // section and sort.
                silentRefreshCurrentSection()
            }
        }
    }

    /**
     * The selected section id stays unchanged; its posts are only stored so that selectSection can
     * restore them later.
     */
    fun selectMessageTab() {
        val currentSection = _selectedSectionId.value
        _isMessageTab.value = true
        viewModelScope.launch {
            saveCacheForCurrentSection(currentSection)
        }
    }

    fun refreshPosts() {
        viewModelScope.launch {
            // Drops the entry first so a later selectSection cannot restore the old list for this
            // section and sort.
            cacheMutex.withLock {
                sectionPostsCache.remove(CacheKey(_selectedSectionId.value, _sortBy.value))
            }
            launchLoad(refresh = true)
        }
    }

    fun loadMorePosts() {
        // Skips when no pages remain or a full load or refresh is in progress; compareAndSet then
        // lets only one caller through.
        if (!_hasMorePages.value || _isLoading.value || _isRefreshing.value) return
        if (!isLoadingMore.compareAndSet(false, true)) return

        // Captured before the suspend call so that a change of state during the request can be
        // detected afterward.
        val capturedSectionId = _selectedSectionId.value
        val capturedSortBy = _sortBy.value
        val capturedCursor = nextCursor

        viewModelScope.launch {
            try {
                val result = forumPostRepository.getPostsBySectionId(
                    sectionId = capturedSectionId,
                    cursor = capturedCursor,
                    pageSize = PAGE_SIZE,
                    sortBy = capturedSortBy.apiValue
                )

                when (result) {
                    is NetworkResult.Success -> {
                        // Drops the page if the section, the sort or nextCursor changed during the
                        // request, since appending it would mix lists or pages.
                        if (capturedSectionId != _selectedSectionId.value ||
                            capturedSortBy != _sortBy.value ||
                            capturedCursor != nextCursor
                        ) {
                            return@launch
                        }

                        val pageResult = result.data
                        val uiPosts = pageResult.posts.toForumPosts().map { post ->
                            post.toUi()
                        }
                        _posts.value = mergeForumPosts(_posts.value, uiPosts)
                        nextCursor = pageResult.nextCursor ?: FIRST_CURSOR
                        // Example: a request with cursor "a" that returns hasMore=true and
                        // nextCursor "a" ends paging, so the same page is not requested again and
                        // again.
                        _hasMorePages.value =
                            pageResult.hasMore == true && nextCursor.isNotBlank() && nextCursor != capturedCursor
                        saveCacheForCurrentSection()
                    }

                    is NetworkResult.Error -> Unit
                    is NetworkResult.Loading -> Unit
                }
            } finally {
                isLoadingMore.set(false)
            }
        }
    }

    /**
     * Builds the key from the current section and sort and uses the first-page cursor on refresh;
     * an identical active job makes this a no-op, otherwise the old job is cancelled before the
     * new one starts.
     */
    private fun launchLoad(refresh: Boolean) {
        val capturedSectionId = _selectedSectionId.value
        val capturedSortBy = _sortBy.value
        val capturedCursor = if (refresh) FIRST_CURSOR else nextCursor
        val loadKey = LoadKey(
            sectionId = capturedSectionId,
            sortBy = capturedSortBy,
            refresh = refresh,
            cursor = capturedCursor
        )

        if (loadJob?.isActive == true && activeLoadKey == loadKey) {
            return
        }

        loadJob?.cancel()
        activeLoadKey = loadKey
        loadJob = viewModelScope.launch {
            try {
                loadPostsInternal(refresh = refresh)
            } finally {
                // Clears the key only if no newer launchLoad has replaced it, because a cancelled
                // job's finally block can run after the new key is set.
                if (activeLoadKey == loadKey) {
                    activeLoadKey = null
                }
            }
        }
    }

    private suspend fun loadPostsInternal(refresh: Boolean) {
        // A refresh resets paging before the request, so the cursor and hasMorePages describe the
        // first page even if the request fails.
        if (refresh) {
            nextCursor = FIRST_CURSOR
            _hasMorePages.value = true
            _isRefreshing.value = true
        } else {
            _isLoading.value = true
        }

        try {
            val capturedSectionId = _selectedSectionId.value
            val requestCursor = if (refresh) FIRST_CURSOR else nextCursor
            val capturedSortBy = _sortBy.value
            val result = forumPostRepository.getPostsBySectionId(
                sectionId = capturedSectionId,
                cursor = requestCursor,
                pageSize = PAGE_SIZE,
                sortBy = capturedSortBy.apiValue
            )

            when (result) {
                is NetworkResult.Success -> {
                    val pageResult = result.data
                    val uiPosts = pageResult.posts.toForumPosts().map { post ->
                        post.toUi()
                    }

                    if (refresh) {
                        _posts.value = mergeForumPosts(emptyList(), uiPosts)
                    } else {
                        _posts.value = mergeForumPosts(_posts.value, uiPosts)
                    }

                    // Read before nextCursor is overwritten, so it is the cursor this request
                    // used; the repeated-cursor check below compares against it.
                    val previousCursor = if (refresh) FIRST_CURSOR else nextCursor
                    nextCursor = pageResult.nextCursor ?: FIRST_CURSOR
                    _hasMorePages.value =
                        pageResult.hasMore == true && nextCursor.isNotBlank() && nextCursor != previousCursor
                    _error.value = null
                    saveCacheForCurrentSection()
                }

                is NetworkResult.Error -> {
                    // On error the posts, cursor and hasMorePages are left as they were.
                    _error.value = result.error.userMessage
                }

                is NetworkResult.Loading -> Unit
            }
        } finally {
            // Runs on success, error and cancellation, so a load cancelled by launchLoad does not
            // leave a progress flag set.
            _isLoading.value = false
            _isRefreshing.value = false
        }
    }

    /**
     * The default reads the selected section at call time, but the cursor and hasMore always come
     * from current state; an empty list is never cached.
     */
    private suspend fun saveCacheForCurrentSection(sectionId: Long? = _selectedSectionId.value) {
        val capturedSectionId = sectionId
        val cacheKey = CacheKey(capturedSectionId, _sortBy.value)
        val currentPosts = _posts.value

        if (currentPosts.isEmpty()) return

        cacheMutex.withLock {
            if (sectionPostsCache.size >= MAX_CACHED_SECTIONS) {
                // Example: with five entries saved at 10, 20, 30, 40 and 50 ms, the one from 10 ms
                // is removed.
                val oldestKey = sectionPostsCache.minByOrNull { it.value.timestamp }?.key
                oldestKey?.let { sectionPostsCache.remove(it) }
            }

            sectionPostsCache[cacheKey] = CachedSectionData(
                posts = currentPosts,
                nextCursor = nextCursor,
                hasMore = _hasMorePages.value,
                timestamp = System.currentTimeMillis()
            )
        }
    }

    /**
     * Runs outside loadJob and leaves the loading, refreshing and error flags alone, so launchLoad
     * never cancels it and no spinner appears.
     */
    private fun silentRefreshCurrentSection() {
        val capturedSectionId = _selectedSectionId.value
        val capturedSortBy = _sortBy.value

        viewModelScope.launch {
            val result = forumPostRepository.getPostsBySectionId(
                sectionId = capturedSectionId,
                cursor = FIRST_CURSOR,
                pageSize = PAGE_SIZE,
                sortBy = capturedSortBy.apiValue
            )

            // On error the cached list stays in place; a success is applied only if the section
            // and sort have not changed.
            if (result is NetworkResult.Success &&
                capturedSectionId == _selectedSectionId.value &&
                capturedSortBy == _sortBy.value
            ) {
                val pageResult = result.data
                val uiPosts = pageResult.posts.toForumPosts().map { post ->
                    post.toUi()
                }
                val mergedPosts = mergeForumPosts(emptyList(), uiPosts)
                _posts.value = mergedPosts
                nextCursor = pageResult.nextCursor ?: FIRST_CURSOR
                // Compares with the first-page cursor because this request always starts from the
                // first page.
                _hasMorePages.value =
                    pageResult.hasMore == true && nextCursor.isNotBlank() && nextCursor != FIRST_CURSOR
                saveCacheForCurrentSection()
            }
        }
    }

    fun loadSections() {
        viewModelScope.launch {
            when (val result = forumPostRepository.getSections()) {
                is NetworkResult.Success -> {
                    val loadedSections = result.data.toForumSections().map { section ->
                        section.toSectionUi()
                    }
                    _sections.value = loadedSections
                }

                is NetworkResult.Error -> {
                    _error.value = result.error.userMessage
                }

                is NetworkResult.Loading -> Unit
            }
        }
    }

    /**
     * Example: an unliked post with 3 likes shows liked with 4 at once; if likePost fails, the
     * captured copy, unliked with 3 likes, is put back.
     */
    fun toggleLike(postId: Long) {
        val currentPosts = _posts.value.toMutableList()
        val postIndex = currentPosts.indexOfFirst { it.id == postId }

        if (postIndex != -1) {
            val post = currentPosts[postIndex]
            val newIsLiked = !post.isLiked
            val newLikeCount = if (newIsLiked) post.likesCount + 1 else post.likesCount - 1

            // 乐观更新 UI
            currentPosts[postIndex] = post.copy(
                isLiked = newIsLiked,
                likesCount = newLikeCount
            )
            _posts.value = currentPosts

            // 静默请求后端
            viewModelScope.launch {
                val result = if (newIsLiked) {
                    forumPostRepository.likePost(postId)
                } else {
                    forumPostRepository.unlikePost(postId)
                }

                // 如果网络请求失败，为了保证数据一致性，简单地将 UI 回退到之前的状态
                if (result is NetworkResult.Error) {
                    // Looks the post up by id in the latest list, since the list may have been
                    // reloaded; if the post is no longer there, nothing is reverted.
                    val revertPosts = _posts.value.toMutableList()
                    val revertIndex = revertPosts.indexOfFirst { it.id == postId }
                    if (revertIndex != -1) {
                        revertPosts[revertIndex] = post // 恢复为操作前的状态
                        _posts.value = revertPosts
                    }
                }
            }
        }
    }

    /**
     * The post leaves the list only after the server confirms the delete; the cache entry is not
     * touched here.
     */
    fun deletePost(postId: Long) {
        viewModelScope.launch {
            val result = forumPostRepository.deletePost(postId)
            when (result) {
                is NetworkResult.Success -> {
                    val currentPosts = _posts.value.toMutableList()
                    currentPosts.removeAll { it.id == postId }
                    _posts.value = currentPosts
                }
                is NetworkResult.Error -> {
                    _error.value = result.error.userMessage
                }
                else -> Unit
            }
        }
    }

}
