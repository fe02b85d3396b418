/*
 * Declares the Retrofit endpoints for the forum. Every method is a suspend function returning
 * Response<ApiResponse<T>>, so for an HTTP error status the caller inspects the Response instead
 * of catching an exception. The Response also exposes the wrapped body to the caller. Lists page
 * in two ways: posts, replies, favorites and search take a cursor, while notifications and my
 * replies take a page number.
 */
package com.tortelix.bridavik.network.api

import com.tortelix.bridavik.data.forum.dto.CreateAppealRequestDto
import com.tortelix.bridavik.data.forum.dto.CreateAppealResponseDto
import com.tortelix.bridavik.data.forum.dto.CreatePostRequestDto
import com.tortelix.bridavik.data.forum.dto.CreatePostResponseDto
import com.tortelix.bridavik.data.forum.dto.CreateReplyRequestDto
import com.tortelix.bridavik.data.forum.dto.CreateReplyResponseDto
import com.tortelix.bridavik.data.forum.dto.ForumContentStatusRequestDto
import com.tortelix.bridavik.data.forum.dto.ForumContentStatusResponseDto
import com.tortelix.bridavik.data.forum.dto.ForumFollowResponseDto
import com.tortelix.bridavik.data.forum.dto.ForumImageUploadResponseDto
import com.tortelix.bridavik.data.forum.dto.ForumNotificationListResponseDto
import com.tortelix.bridavik.data.forum.dto.ForumUserProfileDto
import com.tortelix.bridavik.data.forum.dto.MarkNotificationsReadRequestDto
import com.tortelix.bridavik.data.forum.dto.MarkNotificationsReadResponseDto
import com.tortelix.bridavik.data.forum.dto.MessageResponseDto
import com.tortelix.bridavik.data.forum.dto.MyRepliesListResponseDto
import com.tortelix.bridavik.data.forum.dto.PostDto
import com.tortelix.bridavik.data.forum.dto.PostListResponseDto
import com.tortelix.bridavik.data.forum.dto.ReplyListResponseDto
import com.tortelix.bridavik.data.forum.dto.ReportPostRequestDto
import com.tortelix.bridavik.data.forum.dto.ReportReplyRequestDto
import com.tortelix.bridavik.data.forum.dto.SectionDto
import com.tortelix.bridavik.data.forum.dto.UpdatePostRequestDto
import com.tortelix.bridavik.data.forum.dto.UpdatePostResponseDto
import com.tortelix.bridavik.data.forum.dto.UpdateReplyRequestDto
import com.tortelix.bridavik.data.forum.dto.UpdateReplyResponseDto
import com.tortelix.bridavik.data.models.ApiResponse

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit generates the implementation from these annotations. The paths have no leading slash,
 * so they resolve relative to the base URL's path.
 */
interface ForumApiService {
    /**
     * Returns the whole section list in one response, since there is no paging parameter.
     */
    @GET("api/v1/forum/sections")
    suspend fun getSections(): Response<ApiResponse<List<SectionDto>>>

    /**
     * Retrofit leaves null query values out of the URL. Passing null for sectionId, cursor, userId
     * or any include_own flag therefore sends no such parameter. sortBy is always sent, as "time"
     * unless given, and pageSize is required.
     */
    @GET("api/v1/forum/posts")
    suspend fun getPosts(
        @Query("section_id") sectionId: Long?,
        @Query("cursor") cursor: String?,
        @Query("page_size") pageSize: Int,
        @Query("sort_by") sortBy: String = "time",
        @Query("include_own_pending") includeOwnPending: Boolean? = null,
        @Query("include_own_rejected") includeOwnRejected: Boolean? = null,
        @Query("include_own_reported") includeOwnReported: Boolean? = null,
        @Query("user_id") userId: Long? = null
    ): Response<ApiResponse<PostListResponseDto>>

    /**
     * The id is placed into the {post_id} path segment.
     */
    @GET("api/v1/forum/posts/{post_id}")
    suspend fun getPostDetail(@Path("post_id") postId: Long): Response<ApiResponse<PostDto>>

    /**
     * Lists replies of one post with the same cursor paging as getPosts. sort_order is always sent
     * and defaults to "asc", while the include_own flags are dropped when null.
     */
    @GET("api/v1/forum/posts/{post_id}/replies")
    suspend fun getReplies(
        @Path("post_id") postId: Long,
        @Query("cursor") cursor: String?,
        @Query("page_size") pageSize: Int,
        @Query("sort_order") sortOrder: String = "asc",
        @Query("include_own_pending") includeOwnPending: Boolean? = null,
        @Query("include_own_rejected") includeOwnRejected: Boolean? = null
    ): Response<ApiResponse<ReplyListResponseDto>>

    /**
     * Unlike the other cursor endpoints, cursor here is non-null with an empty default, so the
     * cursor parameter is always in the URL. section_id is dropped when null, and page_size
     * defaults to 20.
     */
    @GET("api/v1/forum/search")
    suspend fun searchPosts(
        @Query("q") q: String,
        @Query("section_id") sectionId: Long? = null,
        @Query("cursor") cursor: String = "",
        @Query("page_size") pageSize: Int = 20
    ): Response<ApiResponse<PostListResponseDto>>

    /**
     * Both arguments are required in the signature, but a null cursor is still omitted from the
     * query.
     */
    @GET("api/v1/forum/favorites")
    suspend fun getFavorites(
        @Query("cursor") cursor: String?,
        @Query("page_size") pageSize: Int
    ): Response<ApiResponse<PostListResponseDto>>

    /**
     * The converter configured on the Retrofit instance serializes the request DTO as the body.
     */
    @POST("api/v1/forum/posts")
    suspend fun createPost(@Body request: CreatePostRequestDto): Response<ApiResponse<CreatePostResponseDto>>

    /**
     * Replies directly to a post. createReplyToReply below sends the same request type against a
     * reply id instead.
     */
    @POST("api/v1/forum/posts/{post_id}/replies")
    suspend fun createReply(
        @Path("post_id") postId: Long,
        @Body request: CreateReplyRequestDto
    ): Response<ApiResponse<CreateReplyResponseDto>>

    /**
     * 对楼中楼评论进行回复。
     */
    @POST("api/v1/forum/replies/{reply_id}/replies")
    suspend fun createReplyToReply(
        @Path("reply_id") replyId: Long,
        @Body request: CreateReplyRequestDto
    ): Response<ApiResponse<CreateReplyResponseDto>>

    /**
     * Edits the post named in the path with a PUT and a body. updateReply is the same call for
     * replies.
     */
    @PUT("api/v1/forum/posts/{post_id}")
    suspend fun updatePost(
        @Path("post_id") postId: Long,
        @Body request: UpdatePostRequestDto
    ): Response<ApiResponse<UpdatePostResponseDto>>

    /**
     * This call and the like and favorite calls below return only a MessageResponseDto. Callers
     * learn the outcome from the status and that message, not from an updated object.
     */
    @DELETE("api/v1/forum/posts/{post_id}")
    suspend fun deletePost(@Path("post_id") postId: Long): Response<ApiResponse<MessageResponseDto>>

    /**
     * Same shape as updatePost, keyed by reply id instead of post id.
     */
    @PUT("api/v1/forum/replies/{reply_id}")
    suspend fun updateReply(
        @Path("reply_id") replyId: Long,
        @Body request: UpdateReplyRequestDto
    ): Response<ApiResponse<UpdateReplyResponseDto>>

    /**
     * 删除论坛回复。
     */
    @DELETE("api/v1/forum/replies/{reply_id}")
    suspend fun deleteReply(@Path("reply_id") replyId: Long): Response<ApiResponse<MessageResponseDto>>

    @Multipart
    @POST("api/v1/forum/images")
    suspend fun uploadPostImage(@Part image: okhttp3.MultipartBody.Part): Response<ApiResponse<ForumImageUploadResponseDto>>

    /**
     * 提交论坛帖子申诉请求。
     */
    @POST("api/v1/forum/posts/{post_id}/appeals")
    suspend fun submitPostAppeal(
        @Path("post_id") postId: Long,
        @Body request: CreateAppealRequestDto
    ): Response<ApiResponse<CreateAppealResponseDto>>

    /**
     * 提交论坛回复申诉请求。
     */
    @POST("api/v1/forum/replies/{reply_id}/appeals")
    suspend fun submitReplyAppeal(
        @Path("reply_id") replyId: Long,
        @Body request: CreateAppealRequestDto
    ): Response<ApiResponse<CreateAppealResponseDto>>

    /**
     * 直接举报论坛帖子。
     */
    @POST("api/v1/forum/posts/{post_id}/report")
    suspend fun reportPost(
        @Path("post_id") postId: Long,
        @Body request: ReportPostRequestDto
    ): Response<ApiResponse<MessageResponseDto>>

    /**
     * 直接举报论坛回复。
     */
    @POST("api/v1/forum/replies/{reply_id}/report")
    suspend fun reportReply(
        @Path("reply_id") replyId: Long,
        @Body request: ReportReplyRequestDto
    ): Response<ApiResponse<MessageResponseDto>>

    /**
     * 点赞论坛帖子。
     */
    @POST("api/v1/forum/posts/{post_id}/like")
    suspend fun likePost(@Path("post_id") postId: Long): Response<ApiResponse<MessageResponseDto>>

    /**
     * 取消论坛帖子点赞。
     */
    @DELETE("api/v1/forum/posts/{post_id}/like")
    suspend fun unlikePost(@Path("post_id") postId: Long): Response<ApiResponse<MessageResponseDto>>

    /**
     * 点赞论坛回复。
     */
    @POST("api/v1/forum/replies/{reply_id}/like")
    suspend fun likeReply(@Path("reply_id") replyId: Long): Response<ApiResponse<MessageResponseDto>>

    /**
     * 取消论坛回复点赞。
     */
    @DELETE("api/v1/forum/replies/{reply_id}/like")
    suspend fun unlikeReply(@Path("reply_id") replyId: Long): Response<ApiResponse<MessageResponseDto>>

    /**
     * 收藏论坛帖子。
     */
    @POST("api/v1/forum/posts/{post_id}/favorite")
    suspend fun favoritePost(@Path("post_id") postId: Long): Response<ApiResponse<MessageResponseDto>>

    /**
     * 取消论坛帖子收藏。
     */
    @DELETE("api/v1/forum/posts/{post_id}/favorite")
    suspend fun unfavoritePost(@Path("post_id") postId: Long): Response<ApiResponse<MessageResponseDto>>

    /**
     * 关注用户。
     */
    @POST("api/v1/forum/users/{user_id}/follow")
    suspend fun followUser(@Path("user_id") userId: Long): Response<ApiResponse<ForumFollowResponseDto>>

    /**
     * 取消关注用户。
     */
    @DELETE("api/v1/forum/users/{user_id}/follow")
    suspend fun unfollowUser(@Path("user_id") userId: Long): Response<ApiResponse<ForumFollowResponseDto>>

    /**
     * 查询论坛内容状态。
     */
    @POST("api/v1/forum/content/status")
    suspend fun getContentStatuses(
        @Body request: ForumContentStatusRequestDto
    ): Response<ApiResponse<ForumContentStatusResponseDto>>

    /**
     * 获取通知列表
     */
    @GET("api/v1/forum/notifications")
    suspend fun getNotifications(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("only_unread") onlyUnread: Boolean = false
    ): Response<ApiResponse<ForumNotificationListResponseDto>>

    /**
     * 标记通知为已读
     */
    @POST("api/v1/forum/notifications/mark-as-read")
    suspend fun markNotificationsRead(@Body request: MarkNotificationsReadRequestDto): Response<ApiResponse<MarkNotificationsReadResponseDto>>

    /**
     * Loads a user's forum profile by id. followUser and unfollowUser take the same id.
     */
    @GET("api/v1/forum/users/{user_id}/profile")
    suspend fun getUserProfile(@Path("user_id") userId: Long): Response<ApiResponse<ForumUserProfileDto>>

    /**
     * 获取我的回复列表
     */
    @GET("api/v1/forum/replies/mine")
    suspend fun getMyReplies(
        @Query("status") status: String? = null,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20
    ): Response<ApiResponse<MyRepliesListResponseDto>>
}
