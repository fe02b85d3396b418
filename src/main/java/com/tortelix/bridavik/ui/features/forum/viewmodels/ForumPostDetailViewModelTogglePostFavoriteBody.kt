/*
 * Sends a favorite or unfavorite request for the post. Only an error changes state here: it puts
 * back the favorite flag and count from current.
 */
package com.tortelix.bridavik.ui.features.forum.viewmodels

import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.ui.features.forum.ForumPostUi

internal suspend fun ForumPostDetailViewModel.togglePostFavoriteBody(
    newIsFavorited: Boolean,
    current: ForumPostUi,
) {
    val result = if (newIsFavorited) {
        forumPostRepository.favoritePost(postId)
    } else {
        forumPostRepository.unfavoritePost(postId)
    }
    // Restore the previous favorite state when the request fails; what changed meanwhile stays
    if (result is NetworkResult.Error) {
        // If _post is null, it stays null.
        _post.value = _post.value?.copy(isFavorited = current.isFavorited, favoriteCount = current.favoriteCount)
    }
}
