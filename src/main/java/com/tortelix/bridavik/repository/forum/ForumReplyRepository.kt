/*
 * Wraps the forum's reply endpoints in ForumApiService and returns each outcome as a NetworkResult
 * through BaseRepository's safeApiCall. Every method builds its request DTO and checks the
 * response inside the safeApiCall block, so a failed check throws from within the wrapped call.
 * The two create methods check the response by hand, while the other methods hand the response to
 * requireForumSuccess or unwrapForumData. getReplies adds a shared-request layer keyed by the
 * stored auth token and the full page request. It reads the token once per call and uses that
 * value for both the key and the request.
 */
package com.tortelix.bridavik.repository.forum

import com.tortelix.bridavik.data.forum.dto.CreateAppealRequestDto
import com.tortelix.bridavik.data.forum.dto.CreateAppealResponseDto
import com.tortelix.bridavik.data.forum.dto.CreateReplyRequestDto
import com.tortelix.bridavik.data.forum.dto.CreateReplyResponseDto
import com.tortelix.bridavik.data.forum.dto.MyRepliesListResponseDto
import com.tortelix.bridavik.data.forum.dto.ReplyListResponseDto
import com.tortelix.bridavik.data.forum.dto.ReportReplyRequestDto
import com.tortelix.bridavik.data.forum.dto.UpdateReplyRequestDto
import com.tortelix.bridavik.data.forum.dto.UpdateReplyResponseDto
import com.tortelix.bridavik.network.api.ForumApiService
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.tortelix.bridavik.utils.concurrency.SuspendSingleFlight
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import retrofit2.HttpException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ForumReplyRepository @Inject constructor(
    private val forumApiService: ForumApiService,
    private val encryptedUserPreferences: EncryptedUserPreferences,
    networkErrorHandler: NetworkErrorHandler
) : BaseRepository(networkErrorHandler) {

    /**
     * Key for request sharing in getReplies. Data-class equality over all six fields, together with
     * the auth token, decides which calls count as the same request.
     */
    data class RepliesRequestKey(
        val postId: Long,
        val cursor: String,
        val pageSize: Int,
        val sortOrder: String,
        val includeOwnPending: Boolean,
        val includeOwnRejected: Boolean
    )

    /**
     * The key pairs the auth token with RepliesRequestKey, so identical page requests made under
     * different tokens, such as before and after sign-in, never produce the same key.
     */
    private val repliesSingleFlight = SuspendSingleFlight<Pair<String, RepliesRequestKey>, NetworkResult<ReplyListResponseDto>>()

    suspend fun createReply(
        postId: Long,
        content: String,
        clientRequestId: String? = null
    ): NetworkResult<CreateReplyResponseDto> {
        return safeApiCall {
            val requestDto = CreateReplyRequestDto(content, clientRequestId)
            val response = forumApiService.createReply(postId, requestDto)
            val apiResponse = response.body()
            // The checks run in a fixed order: HTTP status first, then a null body, then the code
            // inside the body. Only body codes 200 through 299 pass, so an HTTP 200 response whose
            // body carries code 403 still throws the business-error message with that code and
            // message.
            if (!response.isSuccessful) throw HttpException(response)
            if (apiResponse == null) {
                throw IllegalStateException("响应体为空")
            }
            if (apiResponse.code !in 200..299) {
                throw IllegalStateException("业务错误: ${apiResponse.code} ${apiResponse.message}")
            }
            // Without data in the response, return a local pending placeholder
            apiResponse.data ?: CreateReplyResponseDto(-1L, postId, content, "", null, "pending")
        }
    }

    /**
     * Runs the same three checks as createReply. The placeholder differs because the post id is
     * not known here: it carries 0 for the post and puts the target replyId in the slot where
     * createReply passes null.
     */
    suspend fun createReplyToReply(
        replyId: Long,
        content: String,
        clientRequestId: String? = null
    ): NetworkResult<CreateReplyResponseDto> {
        return safeApiCall {
            val requestDto = CreateReplyRequestDto(content, clientRequestId)
            val response = forumApiService.createReplyToReply(replyId, requestDto)
            val apiResponse = response.body()
            if (!response.isSuccessful) throw HttpException(response)
            if (apiResponse == null) {
                throw IllegalStateException("响应体为空")
            }
            if (apiResponse.code !in 200..299) {
                throw IllegalStateException("业务错误: ${apiResponse.code} ${apiResponse.message}")
            }
            // Without data in the response, return a local pending placeholder
            apiResponse.data ?: CreateReplyResponseDto(-1L, 0L, content, "", replyId, "pending")
        }
    }

    suspend fun deleteReply(replyId: Long): NetworkResult<Unit> {
        return safeApiCall {
            val response = forumApiService.deleteReply(replyId)
            response.requireForumSuccess()
        }
    }

    /**
     * page and pageSize default to 1 and 20 through literals, separate from DEFAULT_PAGE_SIZE, so
     * changing that constant does not change this method.
     */
    suspend fun getMyReplies(
        status: String? = null,
        page: Int = 1,
        pageSize: Int = 20
    ): NetworkResult<MyRepliesListResponseDto> {
        return safeApiCall {
            forumApiService.getMyReplies(status, page, pageSize).unwrapForumData()
        }
    }

    suspend fun getReplies(
        postId: Long,
        cursor: String = "",
        pageSize: Int = DEFAULT_PAGE_SIZE,
        sortOrder: String = "asc",
        includeOwnPending: Boolean = true,
        includeOwnRejected: Boolean = true
    ): NetworkResult<ReplyListResponseDto> {
        // The token is read once, before the key is built. That single value decides both the
        // sharing key and whether the own-status flags are sent, and an empty string counts as
        // signed out.
        val authToken = encryptedUserPreferences.getAuthToken()
        return repliesSingleFlight.run(
            authToken to RepliesRequestKey(
                postId = postId,
                cursor = cursor,
                pageSize = pageSize,
                sortOrder = sortOrder,
                includeOwnPending = includeOwnPending,
                includeOwnRejected = includeOwnRejected
            )
        ) {
            safeApiCall {
                // Own pending/rejected replies are only requested when signed in
                val isAuthenticated = authToken.isNotEmpty()
                val response = forumApiService.getReplies(
                    postId = postId,
                    cursor = cursor,
                    pageSize = pageSize,
                    sortOrder = sortOrder,
                    includeOwnPending = if (isAuthenticated) includeOwnPending else null,
                    includeOwnRejected = if (isAuthenticated) includeOwnRejected else null
                )
                response.unwrapForumData()
            }
        }
    }

    suspend fun likeReply(replyId: Long): NetworkResult<Unit> {
        return safeApiCall {
            val response = forumApiService.likeReply(replyId)
            response.requireForumSuccess()
        }
    }

    /**
     * Unlike submitReplyAppeal, the reason is passed through as given, so a blank string is sent
     * as is.
     */
    suspend fun reportReply(replyId: Long, reason: String?): NetworkResult<Unit> {
        return safeApiCall {
            val requestDto = ReportReplyRequestDto(reason = reason)
            val response = forumApiService.reportReply(replyId, requestDto)
            response.requireForumSuccess()
        }
    }

    suspend fun submitReplyAppeal(
        replyId: Long,
        reason: String?
    ): NetworkResult<CreateAppealResponseDto> {
        return safeApiCall {
            val requestDto = CreateAppealRequestDto(
                reason = reason?.takeIf { it.isNotBlank() }
            )
            forumApiService.submitReplyAppeal(replyId, requestDto).unwrapForumData()
        }
    }

    suspend fun unlikeReply(replyId: Long): NetworkResult<Unit> {
        return safeApiCall {
            val response = forumApiService.unlikeReply(replyId)
            response.requireForumSuccess()
        }
    }

    suspend fun updateReply(replyId: Long, content: String): NetworkResult<UpdateReplyResponseDto> {
        return safeApiCall {
            val requestDto = UpdateReplyRequestDto(content = content)
            forumApiService.updateReply(replyId, requestDto).unwrapForumData()
        }
    }

    companion object {
        /**
         * Used only as the default page size in getReplies.
         */
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
