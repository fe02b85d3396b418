/*
 * Backs a forum user profile screen. It reads the profile owner's id from saved state, starts
 * loading that profile and the first page of their posts on construction, and exposes every field
 * as a read-only StateFlow. Posts are paged by a cursor string that loadPosts and loadMorePosts
 * both read and advance, and paging stops once the server sends no usable next cursor.
 * toggleFollow changes follow state on the profile and on every loaded post at once. It then takes
 * the server's values, or restores the saved ones on error. A failure from any request is
 * published as a user message in the shared error flow.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortelix.bridavik.data.forum.model.ForumUserProfile
import com.tortelix.bridavik.data.forum.toForumPosts
import com.tortelix.bridavik.data.forum.toForumUserProfile
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.forum.ForumFollowRepository
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import com.tortelix.bridavik.ui.features.forum.ForumPostUi
import com.tortelix.bridavik.ui.features.forum.toUi
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ForumUserProfileViewModel @Inject constructor(
    private val forumPostRepository: ForumPostRepository,
    private val forumFollowRepository: ForumFollowRepository,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    companion object {
        private const val PAGE_SIZE = 20
        /**
         * Cursor sent for the first page; a refresh resets nextCursor to it.
         */
        private const val FIRST_CURSOR = ""
    }

    /**
     * Falls back to 0 when the navigation argument is absent, so every request then targets id 0.
     */
    val userId: Long = savedStateHandle["userId"] ?: 0L

    private val _posts = MutableStateFlow<List<ForumPostUi>>(emptyList())
    val posts: StateFlow<List<ForumPostUi>> = _posts.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _hasMorePages = MutableStateFlow(true)
    val hasMorePages: StateFlow<Boolean> = _hasMorePages.asStateFlow()

    /**
     * Shared by loadPosts and loadMorePosts. Each successful page overwrites it with the server's
     * next cursor, or an empty string when none is returned.
     */
    private var nextCursor: String = FIRST_CURSOR

    private val _profileUsername = MutableStateFlow<String?>(null)
    val profileUsername: StateFlow<String?> = _profileUsername.asStateFlow()
    private val _profileAvatar = MutableStateFlow<String?>(null)
    val profileAvatar: StateFlow<String?> = _profileAvatar.asStateFlow()
    /**
     * The private flows hold non-null Ints starting at 0, so the public Int? views never emit null
     * here.
     */
    private val _profileDaysCount = MutableStateFlow(0)
    val profileDaysCount: StateFlow<Int?> = _profileDaysCount.asStateFlow()
    private val _profileFollowerCount = MutableStateFlow(0)
    val profileFollowerCount: StateFlow<Int?> = _profileFollowerCount.asStateFlow()
    private val _profileFollowingCount = MutableStateFlow(0)
    val profileFollowingCount: StateFlow<Int?> = _profileFollowingCount.asStateFlow()
    private val _profilePostCount = MutableStateFlow(0)
    val profilePostCount: StateFlow<Int?> = _profilePostCount.asStateFlow()
    private val _isFollowing = MutableStateFlow(false)
    val isFollowing: StateFlow<Boolean> = _isFollowing.asStateFlow()
    /**
     * Stays true while a follow or unfollow request is in flight, and toggleFollow ignores calls
     * until it clears.
     */
    private val _isFollowActionRunning = MutableStateFlow(false)
    val isFollowActionRunning: StateFlow<Boolean> =
        _isFollowActionRunning.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    /**
     * Both loads launch concurrently in viewModelScope, so either may finish first.
     */
    init {
        loadProfile()
        loadPosts(refresh = true)
    }

    /**
     * Copies each profile field, isFollowing included, into its flow. It is called only after a
     * successful profile fetch.
     */
    private fun applyProfile(profile: ForumUserProfile) {
        _profileUsername.value = profile.username
        _profileAvatar.value = profile.userAvatar
        _profileDaysCount.value = profile.userDaysCount
        _profileFollowerCount.value = profile.followerCount
        _profileFollowingCount.value = profile.followingCount
        _profilePostCount.value = profile.postCount
        _isFollowing.value = profile.isFollowing
    }

    private fun loadProfile() {
        viewModelScope.launch {
            // On error the profile flows keep their defaults: null name and avatar, zero counts
            // and not following.
            when (val result = forumFollowRepository.getUserProfile(userId)) {
                is NetworkResult.Success -> {
                    val profile = result.data.toForumUserProfile()
                    applyProfile(profile)
                }
                is NetworkResult.Error -> {
                    _error.value = result.error.userMessage
                }
                is NetworkResult.Loading -> Unit
            }
        }
    }

    /**
     * Unfollowing is clamped at zero. A count of 0 with following false stays 0, and a count of 5
     * with following true becomes 6.
     */
    private fun nextFollowerCount(count: Int, following: Boolean): Int =
        if (following) count + 1 else (count - 1).coerceAtLeast(0)

    /**
     * Posts here come from getPostsByUserId for this userId, so each one gets the same author
     * follow flag and follower count.
     */
    private fun updatePostsFollowState(isFollowing: Boolean, followerCount: Int) {
        _posts.value = _posts.value.map {
            it.copy(isAuthorFollowed = isFollowing, authorFollowerCount = followerCount)
        }
    }

    /**
     * Compares the stored id string with the decimal form of userId, so "42" matches 42L.
     */
    fun isOwnProfile(): Boolean {
        return encryptedUserPreferences.getUserId() == userId.toString()
    }

    /**
     * Set on the calling thread before launch and cleared at the end of the coroutine, so a second
     * loadMorePosts call is dropped while one is running.
     */
    @Volatile
    private var isLoadingMore: Boolean = false

    fun loadMorePosts() {
        // Also yields to a running loadPosts, which owns isLoading, and stops once the last page
        // has been reached.
        if (isLoadingMore || _isLoading.value || !_hasMorePages.value) return

        isLoadingMore = true
        viewModelScope.launch {
            // The cursor is read inside the coroutine, so a refresh that has already reset it is
            // respected.
            val cursor = nextCursor
            when (val result = forumPostRepository.getPostsByUserId(userId, cursor, PAGE_SIZE)) {
                is NetworkResult.Success -> {
                    val forumPosts = result.data.posts.toForumPosts()
                    val uiPosts = forumPosts.map { it.toUi() }
                    _posts.value = _posts.value + uiPosts
                    nextCursor = result.data.nextCursor ?: ""
                    // Both conditions must hold. For example, hasMore true with a null cursor
                    // leaves nextCursor empty and sets this to false, ending paging.
                    _hasMorePages.value = result.data.hasMore == true && nextCursor.isNotBlank()
                }

                is NetworkResult.Error -> {
                    _error.value = result.error.userMessage
                }

                is NetworkResult.Loading -> Unit
            }
            // Reached after success and after error alike, so a failed page can be retried by
            // calling again.
            isLoadingMore = false
        }
    }

    /**
     * A refresh resets the cursor and hasMorePages before the request and replaces the list.
     * Otherwise the page at nextCursor is appended.
     */
    fun loadPosts(refresh: Boolean) {
        viewModelScope.launch {
            if (refresh) {
                nextCursor = FIRST_CURSOR
                _hasMorePages.value = true
            }

            _isLoading.value = true

            val cursor = if (refresh) FIRST_CURSOR else nextCursor
            when (val result = forumPostRepository.getPostsByUserId(userId, cursor, PAGE_SIZE)) {
                is NetworkResult.Success -> {
                    val forumPosts = result.data.posts.toForumPosts()
                    val uiPosts = forumPosts.map { it.toUi() }

                    if (refresh) {
                        _posts.value = uiPosts
                    } else {
                        _posts.value = _posts.value + uiPosts
                    }

                    nextCursor = result.data.nextCursor ?: ""
                    _hasMorePages.value = result.data.hasMore == true && nextCursor.isNotBlank()
                }

                is NetworkResult.Error -> {
                    _error.value = result.error.userMessage
                }

                is NetworkResult.Loading -> Unit
            }

            // Cleared after either outcome, which unblocks loadMorePosts.
            _isLoading.value = false
        }
    }

    fun toggleFollow() {
        // Your own profile can't be followed, and a repeat call while a request is running does
        // nothing.
        if (isOwnProfile() || _isFollowActionRunning.value) return

        // Captured before the optimistic write so the error branch can restore all three values.
        // The following count is not changed optimistically, but a successful response overwrites
        // it, so it is saved too.
        val previousFollowing = _isFollowing.value
        val previousFollowerCount = _profileFollowerCount.value
        val previousFollowingCount = _profileFollowingCount.value
        val targetFollowing = !previousFollowing

        // Optimistic update; rolled back if the request fails.
        _isFollowing.value = targetFollowing
        _profileFollowerCount.value = nextFollowerCount(previousFollowerCount, targetFollowing)
        // Reads back the values just written, so the posts match the optimistic profile state.
        updatePostsFollowState(_isFollowing.value, _profileFollowerCount.value)
        _isFollowActionRunning.value = true

        viewModelScope.launch {
            val result = if (targetFollowing) {
                forumFollowRepository.followUser(userId)
            } else {
                forumFollowRepository.unfollowUser(userId)
            }
            when (result) {
                is NetworkResult.Success -> {
                    // The server's response replaces the optimistic values, including any count
                    // that has since drifted.
                    _isFollowing.value = result.data.isFollowing
                    _profileFollowerCount.value = result.data.followerCount
                    _profileFollowingCount.value = result.data.followingCount
                    updatePostsFollowState(result.data.isFollowing, result.data.followerCount)
                }

                is NetworkResult.Error -> {
                    // Rolls the profile and every loaded post back to the snapshot taken before
                    // the request.
                    _isFollowing.value = previousFollowing
                    _profileFollowerCount.value = previousFollowerCount
                    _profileFollowingCount.value = previousFollowingCount
                    updatePostsFollowState(previousFollowing, previousFollowerCount)
                    _error.value = result.error.userMessage
                }

                is NetworkResult.Loading -> Unit
            }
            // Cleared after either outcome, which re-enables toggleFollow.
            _isFollowActionRunning.value = false
        }
    }
}
