package com.tortelix.bridavik.ui.features.forum.viewmodels

import com.tortelix.bridavik.data.forum.dto.PostListResponseDto
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.repository.forum.ForumPostRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 论坛「我的收藏」页 ViewModel。
 *
 * 拉取当前用户收藏的帖子。
 * 复用 [ForumPostListViewModel] base 类，子类只需提供 [fetchPage]。
 */
@HiltViewModel
class ForumMyFavoritesViewModel @Inject constructor(
    private val forumPostRepository: ForumPostRepository,
) : ForumPostListViewModel() {

    /**
     * The first page is requested as soon as the ViewModel is created.
     */
    init {
        loadPosts(true)
    }

    /**
     * Cursor and page size go to the favorites request unchanged.
     */
    override suspend fun fetchPage(cursor: String, pageSize: Int): NetworkResult<PostListResponseDto> {
        return forumPostRepository.getFavorites(cursor, pageSize)
    }
}
