/*
 * Runs a forum post search screen. Typed queries are debounced and, once non-blank, sent to the
 * repository as a first-page request whose results replace the list. loadMore then appends further
 * pages using the cursor saved from the last response. A generation counter, raised by every new
 * search and by clearing the query, lets late responses see that they are stale and drop their
 * results. Like toggles are shown in the list at once and rolled back if the repository returns an
 * error.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.forum.toForumPosts
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import com.tortelix.bridavik.ui.features.forum.ForumPostUi
import com.tortelix.bridavik.ui.features.forum.mergeForumPosts
import com.tortelix.bridavik.ui.features.forum.toUi
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@HiltViewModel
class ForumSearchViewModel @Inject constructor(
    private val forumPostRepository: ForumPostRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read from the saved-state argument "sectionId" as a string; a missing or non-numeric value
     * gives null, which is passed unchanged to every search call.
     */
    private val sectionId: Long? = savedStateHandle.get<String>("sectionId")
        ?.toLongOrNull()

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    private val _posts = MutableStateFlow<List<ForumPostUi>>(emptyList())
    val posts: StateFlow<List<ForumPostUi>> = _posts.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _hasMorePages = MutableStateFlow(false)
    val hasMorePages: StateFlow<Boolean> = _hasMorePages.asStateFlow()

    private val _hasSearched = MutableStateFlow(false)
    val hasSearched: StateFlow<Boolean> = _hasSearched.asStateFlow()

    /**
     * Each request captures this value and checks it again when the response arrives, so a
     * response only applies while no newer search or clear has happened.
     */
    private var searchGeneration = 0L
    /**
     * Reset by each new search; loadMore also compares against it, so a page is dropped if another
     * page was applied while it was in flight.
     */
    private var nextCursor: String = ""
    /**
     * Set only through compareAndSet in loadMore and cleared in its finally block, so at most one
     * page request runs at a time.
     */
    private val isLoadingMore = AtomicBoolean(false)

    init {
        observeQueryChanges()
    }

    @OptIn(FlowPreview::class)
    private fun observeQueryChanges() {
        viewModelScope.launch {
            // debounce waits for 300 ms without changes. distinctUntilChanged drops a repeat of
            // the last emitted text, for example "ab", then "abc", then back to "ab" within the
            // window. Blank queries pass it and are filtered after, so retyping the same query
            // after clearing searches again.
            _query
                .debounce(DEBOUNCE_MS)
                .distinctUntilChanged()
                .filter { it.isNotBlank() }
                .collect { searchQuery ->
                    executeSearch(searchQuery)
                }
        }
    }

    private suspend fun executeSearch(searchQuery: String) {
        val trimmedQuery = searchQuery.trim()
        // Raised before the network call, so any older search or page request still in flight now
        // fails its generation check.
        val generation = searchGeneration + 1
        searchGeneration = generation
        nextCursor = ""
        _isLoading.value = true
        _hasSearched.value = true
        try {
            when (val result = forumPostRepository.searchPosts(
                trimmedQuery,
                sectionId,
                "",
                PAGE_SIZE
            )) {
                is NetworkResult.Success -> {
                    // Ignore responses of a search that was superseded meanwhile
                    if (generation != searchGeneration || trimmedQuery != _query.value.trim()) {
                        return
                    }
                    val uiPosts = result.data.posts.toForumPosts().map { it.toUi() }
                    _posts.value = mergeForumPosts(emptyList(), uiPosts)
                    nextCursor = result.data.nextCursor ?: ""
                    // Paging is offered only when the server reports hasMore and gives a non-blank
                    // cursor; a null cursor becomes empty and turns paging off.
                    _hasMorePages.value = result.data.hasMore == true &&
                        nextCursor.isNotBlank() &&
                        nextCursor != FIRST_CURSOR
                }
                is NetworkResult.Error -> {
                    // Same staleness check as the success branch, so a failing old search cannot
                    // wipe the results of the current one.
                    if (generation != searchGeneration || trimmedQuery != _query.value.trim()) {
                        return
                    }
                    _posts.value = emptyList()
                    _hasMorePages.value = false
                }
                is NetworkResult.Loading -> Unit
            }
        } finally {
            // Only the newest search clears the flag; an older one finishing late leaves it set
            // for the newer request still running.
            if (generation == searchGeneration) {
                _isLoading.value = false
            }
        }
    }

    fun updateQuery(newQuery: String) {
        _query.value = newQuery
        if (newQuery.isBlank()) {
            // Raising the generation without starting a request makes any search or page in flight
            // discard its response, so the cleared list stays empty.
            searchGeneration++
            _posts.value = emptyList()
            _hasSearched.value = false
            _hasMorePages.value = false
            _isLoading.value = false
        }
    }

    fun loadMore() {
        // Refused while no further page exists, while a first-page search is loading, or while
        // another page load holds isLoadingMore.
        if (!_hasMorePages.value || _isLoading.value || !isLoadingMore.compareAndSet(false, true)) {
            return
        }

        // Query, cursor and generation are captured before launching so the response can be
        // checked against the state at request time.
        val query = _query.value.trim()
        val cursor = nextCursor
        val generation = searchGeneration
        viewModelScope.launch {
            try {
                when (val result = forumPostRepository.searchPosts(
                    query,
                    sectionId,
                    cursor,
                    PAGE_SIZE
                )) {
                    is NetworkResult.Success -> {
                        if (generation != searchGeneration ||
                            query != _query.value.trim() ||
                            cursor != nextCursor
                        ) {
                            return@launch
                        }
                        val uiPosts = result.data.posts.toForumPosts().map { it.toUi() }
                        _posts.value = mergeForumPosts(_posts.value, uiPosts)
                        nextCursor = result.data.nextCursor ?: ""
                        // Paging stops if the server returns the cursor it was sent, for example
                        // "c2" answered with "c2", which would otherwise fetch the same page
                        // again.
                        _hasMorePages.value = result.data.hasMore == true &&
                            nextCursor.isNotBlank() &&
                            nextCursor != cursor
                    }
                    is NetworkResult.Error -> Unit
                    is NetworkResult.Loading -> Unit
                }
            } finally {
                // Released in finally so a stale, failed or cancelled load still allows the next
                // call; on error the cursor is unchanged, so a retry asks for the same page.
                isLoadingMore.set(false)
            }
        }
    }

    /**
     * Bypasses the debounce. The debounced collector may still run the same query afterwards, and
     * that later run then supersedes this one.
     */
    fun searchImmediately() {
        val searchQuery = _query.value.trim()
        if (searchQuery.isNotBlank()) {
            viewModelScope.launch {
                executeSearch(searchQuery)
            }
        }
    }

    fun toggleLike(postId: Long) {
        // The flipped state is published before the request; for example, an unliked post with 5
        // likes becomes liked with 6.
        val currentPosts = _posts.value.toMutableList()
        val index = currentPosts.indexOfFirst { it.id == postId }
        if (index == -1) return

        val originalPost = currentPosts[index]
        val newIsLiked = !originalPost.isLiked
        currentPosts[index] = originalPost.copy(
            isLiked = newIsLiked,
            likesCount = if (newIsLiked) originalPost.likesCount + 1 else originalPost.likesCount - 1
        )
        _posts.value = currentPosts

        viewModelScope.launch {
            val result = if (newIsLiked) {
                forumPostRepository.likePost(postId)
            } else {
                forumPostRepository.unlikePost(postId)
            }
            // The post is looked up again by id because the list may have changed meanwhile; if a
            // new search removed it, nothing is restored.
            if (result is NetworkResult.Error) {
                val updatedPosts = _posts.value.toMutableList()
                val postIndex = updatedPosts.indexOfFirst { it.id == postId }
                if (postIndex != -1) {
                    updatedPosts[postIndex] = originalPost
                    _posts.value = updatedPosts
                }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val DEBOUNCE_MS = 300L
        private const val FIRST_CURSOR = ""
    }
}
