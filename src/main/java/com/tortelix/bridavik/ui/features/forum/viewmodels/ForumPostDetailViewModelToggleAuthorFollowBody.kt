/*
 * Sends a follow or unfollow request for the post's author and sets the post's follow fields from
 * the outcome. On success it stores the server's follow state and follower count. On error it
 * restores the values from current and publishes the error's user message.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.ui.features.forum.ForumPostUi

internal suspend fun ForumPostDetailViewModel.toggleAuthorFollowBody(
    newIsFollowing: Boolean,
    current: ForumPostUi,
) {
    val result = if (newIsFollowing) {
        forumFollowRepository.followUser(current.userId)
    } else {
        forumFollowRepository.unfollowUser(current.userId)
    }
    when (result) {
        is NetworkResult.Success -> {
            _post.value = _post.value?.copy(
                isAuthorFollowed = result.data.isFollowing,
                authorFollowerCount = result.data.followerCount,
            )
        }
        is NetworkResult.Error -> {
            // Restore the previous follow state when the request fails; what changed meanwhile stays
            _post.value = _post.value?.copy(isAuthorFollowed = current.isAuthorFollowed, authorFollowerCount = current.authorFollowerCount)
            _error.value = result.error.userMessage
        }
        NetworkResult.Loading -> Unit
    }
    // Cleared after Success, Error and Loading alike, once the request has returned.
    _isFollowActionRunning.value = false
}
