/*
 * Wraps the forum HTTP API in suspend calls that each return a NetworkResult. Every remote call
 * runs inside safeApiCall from BaseRepository, and the forum response goes through unwrapForumData
 * when data is needed or requireForumSuccess when only success matters. Post-list and post-detail
 * reads pass through SuspendSingleFlight instances whose keys include the stored auth token, so
 * concurrent identical requests within one session share a single call. Sections, favorites, own
 * posts, user posts, search, status lookups and all writes skip that step and hit the API on every
 * call. Paged calls use a string cursor, where the default "" is passed through unchanged, and a
 * page size that defaults to 20.
 */
package com.tortelix.bridavik.repository.forum

import com.tortelix.bridavik.data.forum.dto.CreateAppealRequestDto
import com.tortelix.bridavik.data.forum.dto.CreateAppealResponseDto
import com.tortelix.bridavik.data.forum.dto.CreatePostRequestDto
import com.tortelix.bridavik.data.forum.dto.CreatePostResponseDto
import com.tortelix.bridavik.data.forum.dto.ForumContentStatusRequestDto
import com.tortelix.bridavik.data.forum.dto.ForumContentStatusResponseDto
import com.tortelix.bridavik.data.forum.dto.PostDto
import com.tortelix.bridavik.data.forum.dto.PostListResponseDto
import com.tortelix.bridavik.data.forum.dto.ReportPostRequestDto
import com.tortelix.bridavik.data.forum.dto.SectionDto
import com.tortelix.bridavik.data.forum.dto.UpdatePostRequestDto
import com.tortelix.bridavik.data.forum.dto.UpdatePostResponseDto
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.utils.concurrency.SuspendSingleFlight
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The single-flight instances are fields of this class, so the Singleton scope lets every injected
 * caller share one deduplication table.
 */
@Singleton
class ForumPostRepository @Inject constructor(
    private val forumApiService: ForumApiService,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    networkErrorHandler: NetworkErrorHandler
) : BaseRepository(networkErrorHandler) {

    /**
     * Detail requests are keyed by auth token and postId, so concurrent requests for one post in
     * one session share a single result.
     */
    private val postDetailSingleFlight = SuspendSingleFlight<Pair<String, Long>, NetworkResult<PostDto>>()
    /**
     * Keyed by the full PostListRequestKey, so two list calls share a result only when token,
     * section, cursor, page size, sort and both include flags are all equal.
     */
    private val postListSingleFlight = SuspendSingleFlight<PostListRequestKey, NetworkResult<PostListResponseDto>>()

    /**
     * Not deduplicated, so every call makes its own request.
     */
    suspend fun getSections(): NetworkResult<List<SectionDto>> {
        /** 获取论坛版块列表。 */
        return safeApiCall {
            unwrapForumData(forumApiService.getSections())
        }
    }

    suspend fun getPostsBySectionId(
        sectionId: Long?,
        cursor: String = "",
        pageSize: Int = DEFAULT_PAGE_SIZE,
        sortBy: String = "time",
        includeOwnPending: Boolean = true,
        includeOwnRejected: Boolean = true
    ): NetworkResult<PostListResponseDto> {
        /** 按 sectionId 获取帖子列表。 */
        val authToken = encryptedUserPreferences.getAuthToken()
        // With no stored token, both flags become null no matter what the caller passed. Anonymous
        // calls that differ only in includeOwnPending or includeOwnRejected therefore build equal
        // keys and are sent the same way.
        val includePending = if (authToken.isNotEmpty()) includeOwnPending else null
        val includeRejected = if (authToken.isNotEmpty()) includeOwnRejected else null
        val requestKey = PostListRequestKey(
            authToken = authToken,
            sectionId = sectionId,
            cursor = cursor,
            pageSize = pageSize,
            sortBy = sortBy,
            includeOwnPending = includePending,
            includeOwnRejected = includeRejected
        )

        // The token is read before entering the single-flight, outside safeApiCall, so the key
        // always reflects the session at call time.
        return postListSingleFlight.run(requestKey) {
            safeApiCall {
                unwrapForumData(
                    forumApiService.getPosts(
                        sectionId = sectionId,
                        cursor = cursor,
                        pageSize = pageSize,
                        sortBy = sortBy,
                        includeOwnPending = includePending,
                        includeOwnRejected = includeRejected
                    )
                )
            }
        }
    }

    /**
     * The key is (token, postId), built from the token read when the call starts. After a login or
     * logout the token changes, so new calls no longer match earlier ones.
     */
    suspend fun getPostDetail(postId: Long): NetworkResult<PostDto> {
        /** 获取帖子详情。 */
        return postDetailSingleFlight.run(encryptedUserPreferences.getAuthToken() to postId) {
            safeApiCall {
                unwrapForumData(forumApiService.getPostDetail(postId = postId))
            }
        }
    }

    suspend fun getFavorites(
        cursor: String = "",
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): NetworkResult<PostListResponseDto> {
        /** 获取当前用户收藏帖子列表。 */
        return safeApiCall {
            unwrapForumData(
                forumApiService.getFavorites(
                    cursor = cursor,
                    pageSize = pageSize
                )
            )
        }
    }

    suspend fun getMyPosts(
        cursor: String = "",
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): NetworkResult<PostListResponseDto> {
        /** 获取当前用户自己的论坛发帖列表。 */
        return safeApiCall {
            // The user id is read inside safeApiCall. A stored value that is not numeric parses to
            // null and is sent as userId = null.
            val currentUserId = encryptedUserPreferences.getUserId().toLongOrNull()
            unwrapForumData(
                forumApiService.getPosts(
                    sectionId = null,
                    cursor = cursor,
                    pageSize = pageSize,
                    includeOwnPending = true,
                    includeOwnRejected = true,
                    includeOwnReported = true,
                    userId = currentUserId
                )
            )
        }
    }

    /**
     * When both lists are empty, an empty default DTO is returned as Success without any request.
     */
    suspend fun getContentStatuses(
        postIds: List<Long>,
        replyIds: List<Long>
    ): NetworkResult<ForumContentStatusResponseDto> {
        /** 批量获取帖子/回复的状态。 */
        if (postIds.isEmpty() && replyIds.isEmpty()) {
            return NetworkResult.Success(ForumContentStatusResponseDto())
        }
        return safeApiCall {
            // Ids are sent as strings, and an empty list becomes null. For example, postIds [5]
            // and replyIds [] become postIds ["5"] and replyIds null.
            val request = ForumContentStatusRequestDto(
                postIds = postIds.map(Long::toString).takeIf { it.isNotEmpty() },
                replyIds = replyIds.map(Long::toString).takeIf { it.isNotEmpty() }
            )
            unwrapForumData(forumApiService.getContentStatuses(request))
        }
    }

    /**
     * Unlike getMyPosts, no include flags are passed here, so the API's default arguments apply to
     * another user's list.
     */
    suspend fun getPostsByUserId(
        userId: Long,
        cursor: String = "",
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): NetworkResult<PostListResponseDto> {
        /** 获取某个用户的论坛帖子列表。 */
        return safeApiCall {
            unwrapForumData(
                forumApiService.getPosts(
                    sectionId = null,
                    cursor = cursor,
                    pageSize = pageSize,
                    userId = userId
                )
            )
        }
    }

    /**
     * Search results are not deduplicated. sectionId may be null to search without a section
     * filter.
     */
    suspend fun searchPosts(
        query: String,
        sectionId: Long? = null,
        cursor: String = "",
        pageSize: Int = DEFAULT_PAGE_SIZE
    ): NetworkResult<PostListResponseDto> {
        /** 搜索帖子数据。 */
        return safeApiCall {
            unwrapForumData(
                forumApiService.searchPosts(
                    q = query,
                    sectionId = sectionId,
                    cursor = cursor,
                    pageSize = pageSize
                )
            )
        }
    }

    /**
     * The result of requireForumSuccess is discarded, and the trailing Unit fixes the lambda's
     * type to NetworkResult<Unit>. The same pattern holds for unfavorite, like, unlike, report and
     * delete.
     */
    suspend fun favoritePost(postId: Long): NetworkResult<Unit> {
        /** 收藏单个帖子。 */
        return safeApiCall {
            requireForumSuccess(forumApiService.favoritePost(postId = postId))
            Unit
        }
    }

    suspend fun unfavoritePost(postId: Long): NetworkResult<Unit> {
        /** 取消收藏单个帖子。 */
        return safeApiCall {
            requireForumSuccess(forumApiService.unfavoritePost(postId = postId))
            Unit
        }
    }

    suspend fun likePost(postId: Long): NetworkResult<Unit> {
        /** 点赞单个帖子。 */
        return safeApiCall {
            requireForumSuccess(forumApiService.likePost(postId = postId))
            Unit
        }
    }

    suspend fun unlikePost(postId: Long): NetworkResult<Unit> {
        /** 取消点赞单个帖子。 */
        return safeApiCall {
            requireForumSuccess(forumApiService.unlikePost(postId = postId))
            Unit
        }
    }

    /**
     * The reason is passed through as given, including null or blank. submitPostAppeal, by
     * contrast, turns a blank reason into null.
     */
    suspend fun reportPost(
        postId: Long,
        reason: String?
    ): NetworkResult<Unit> {
        /** 举报单个帖子。 */
        return safeApiCall {
            requireForumSuccess(
                forumApiService.reportPost(
                    postId = postId,
                    request = ReportPostRequestDto(reason = reason)
                )
            )
            Unit
        }
    }

    suspend fun createPost(
        sectionId: Long,
        title: String,
        content: String,
        imageUrls: List<String> = emptyList(),
        clientRequestId: String? = null
    ): NetworkResult<CreatePostResponseDto> {
        /** 发布论坛帖子。 */
        return safeApiCall {
            // The section id is sent as a string. An empty image list becomes null, and
            // clientRequestId is forwarded unchanged when given.
            val request = CreatePostRequestDto(
                sectionId = sectionId.toString(),
                title = title,
                content = content,
                imageUrls = imageUrls.takeIf { it.isNotEmpty() },
                clientRequestId = clientRequestId
            )
            unwrapForumData(forumApiService.createPost(request = request))
        }
    }

    suspend fun deletePost(postId: Long): NetworkResult<Unit> {
        /** 删除单个帖子。 */
        return safeApiCall {
            requireForumSuccess(forumApiService.deletePost(postId = postId))
            Unit
        }
    }

    suspend fun updatePost(
        postId: Long,
        title: String,
        content: String,
        imageUrls: List<String> = emptyList()
    ): NetworkResult<UpdatePostResponseDto> {
        /** 修改单个帖子的标题、正文和图片。 */
        return safeApiCall {
            // Unlike createPost, imageUrls is sent even when empty, so an update always carries an
            // explicit list.
            val request = UpdatePostRequestDto(
                title = title,
                content = content,
                imageUrls = imageUrls
            )
            unwrapForumData(forumApiService.updatePost(postId = postId, request = request))
        }
    }

    suspend fun submitPostAppeal(
        postId: Long,
        reason: String?
    ): NetworkResult<CreateAppealResponseDto> {
        /** 提交帖子申诉。 */
        return safeApiCall {
            // A blank reason such as "  " is sent as null, the same as passing no reason.
            val request = CreateAppealRequestDto(
                reason = reason?.takeIf { it.isNotBlank() }
            )
            unwrapForumData(forumApiService.submitPostAppeal(postId = postId, request = request))
        }
    }

    /**
     * As a data class, equality and hash cover all seven fields, which is what lets
     * postListSingleFlight match identical requests. The include flags are nullable because they
     * are null for anonymous sessions.
     */
    data class PostListRequestKey(
        val authToken: String,
        val sectionId: Long?,
        val cursor: String,
        val pageSize: Int,
        val sortBy: String,
        val includeOwnPending: Boolean?,
        val includeOwnRejected: Boolean?
    )

    companion object {
        /**
         * Used as the default page size by every paged method here.
         */
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
