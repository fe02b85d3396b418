package com.tortelix.bridavik.ui.features.forum.viewmodels

import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.ui.features.forum.ForumPostUi

internal suspend fun ForumPostDetailViewModel.togglePostLikeBody(
    newIsLiked: Boolean,
    current: ForumPostUi,
) {
    // On success nothing is written here, so the post state already shown stays as it is.
    val result = if (newIsLiked) {
        forumPostRepository.likePost(postId)
    } else {
        forumPostRepository.unlikePost(postId)
    }
    // Restore the previous like state when the request fails; what changed meanwhile stays
    if (result is NetworkResult.Error) {
        _post.value = _post.value?.copy(isLiked = current.isLiked, likesCount = current.likesCount)
    }
}
