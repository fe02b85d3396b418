/*
 * Wraps a Retrofit feedback service so that callers get each endpoint's result as a NetworkResult
 * instead of a raw Response. Every public method runs its call inside safeApiCall from
 * BaseRepository, either directly or through directCall. Those blocks turn a non-2xx status into
 * HttpException and a missing body into IllegalStateException. Only submission reads a
 * code/message/data envelope, while the other JSON endpoints return their payload as the whole
 * body. Screenshots arrive as a streamed body that is read into a byte array on the IO dispatcher,
 * and the nested data classes map wire field names through Gson's SerializedName.
 */
package com.tortelix.bridavik.repository

import okhttp3.ResponseBody
import com.tortelix.bridavik.network.error.NetworkErrorHandler
import com.tortelix.bridavik.network.repository.BaseRepository
import com.tortelix.bridavik.network.repository.NetworkResult
import com.google.gson.annotations.SerializedName
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The Singleton scope gives one repository per injector component, so the lazily created API proxy
 * below is built once and shared by all callers of that component.
 */
@Singleton
class FeedbackRepository @Inject constructor(
    private val retrofit: Retrofit,
    networkErrorHandler: NetworkErrorHandler,
) : BaseRepository(networkErrorHandler), FeedbackDataSource {
    /**
     * retrofit.create runs on the first network call, not at construction. Kotlin's default lazy
     * is synchronized, so concurrent first calls still get a single proxy.
     */
    private val feedbackApi: FeedbackApi by lazy {
        retrofit.create(FeedbackApi::class.java)
    }

    /**
     * Success needs three things: an HTTP 2xx status, an envelope code of 200 and non-null data.
     * For example, an HTTP 200 carrying {"code":400,"message":"x","data":null} throws
     * IllegalStateException("x"), and a null body throws with the fixed fallback message.
     */
    override suspend fun submitFeedback(request: FeedbackRequest): NetworkResult<FeedbackReceipt> {
        return safeApiCall {
            val response = feedbackApi.submitFeedback(request)
            if (!response.isSuccessful) throw HttpException(response)
            val body = response.body()
            // When body is null, the comparison with 200 is false, so body.data is only read on a
            // non-null body. data is a data-class val, so after its null check it can be returned
            // as non-null.
            if (body?.code == 200 && body.data != null) {
                body.data
            } else {
                throw IllegalStateException(body?.message ?: "反馈提交失败")
            }
        }
    }

    /**
     * The return type is inferred from directCall as NetworkResult<FeedbackListPage>. Changing
     * FeedbackApi's return type therefore changes this override's signature, which must still
     * match FeedbackDataSource.
     */
    override suspend fun listFeedbacks(page: Int, pageSize: Int) = directCall {
        feedbackApi.listFeedbacks(page, pageSize)
    }

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null afterMessageId sends
     * only limit.
     */
    override suspend fun getFeedbackConversation(
        id: String,
        afterMessageId: String?,
        limit: Int,
    ) = directCall { feedbackApi.getFeedbackConversation(id, afterMessageId, limit) }

    /**
     * The request is forwarded unchanged, and the server's reply comes back as a
     * FeedbackMutationResponse.
     */
    override suspend fun addMyFeedbackMessage(
        id: String,
        request: FeedbackMessageRequest,
    ) = directCall { feedbackApi.addMyFeedbackMessage(id, request) }

    override suspend fun markMyFeedbackRead(
        id: String,
        request: FeedbackReadRequest,
    ) = directCall { feedbackApi.markMyFeedbackRead(id, request) }

    override suspend fun resolveMyFeedback(
        id: String,
        request: FeedbackResolveRequest,
    ) = directCall { feedbackApi.resolveMyFeedback(id, request) }

    override suspend fun getScreenshot(id: String, entry: String): NetworkResult<ByteArray> {
        return safeApiCall {
            val response = feedbackApi.getScreenshot(id, entry)
            if (!response.isSuccessful) throw HttpException(response)
            // The body is closed by use once read. @Streaming leaves it unbuffered, so the read
            // (capped at 2 MiB) runs on the IO dispatcher. A null body fails with
            // IllegalStateException rather than yielding an empty array.
            checkNotNull(response.body()) { "截图响应为空" }.use { body ->
                withContext(Dispatchers.IO) { readScreenshotBytes(body) }
            }
        }
    }

    // Runs the call and unwraps the body of a successful response; HTTP errors are thrown.
    private suspend fun <T : Any> directCall(block: suspend () -> Response<T>): NetworkResult<T> = safeApiCall {
        // block runs inside safeApiCall, so an exception thrown by the call itself reaches the
        // same handling as the checks below.
        val response = block()
        if (!response.isSuccessful) throw HttpException(response)
        // Retrofit gives a null body for 204 and 205 responses, so those statuses end in
        // IllegalStateException here even though they count as successful.
        checkNotNull(response.body())
    }

    /**
     * Only reply_channel and screenshot have defaults. Every other field must be supplied when
     * building a submission.
     */
    data class FeedbackRequest(
        @SerializedName("client_request_id") val clientRequestId: String,
        @SerializedName("feedback_type") val feedbackType: String,
        val content: String,
        @SerializedName("reply_requested") val replyRequested: Boolean,
        @SerializedName("reply_channel") val replyChannel: String? = null,
        val contact: FeedbackContact?,
        val screenshot: String? = null,
    )

    data class FeedbackContact(
        val type: String,
        val value: String,
    )

    data class FeedbackReceipt(
        val id: String,
        val status: String,
        @SerializedName("reply_requested") val replyRequested: Boolean? = null,
        @SerializedName("reply_channel") val replyChannel: String? = null,
        @SerializedName("created_at") val createdAt: String? = null,
        @SerializedName("has_screenshot") val hasScreenshot: Boolean = false,
    )

    /**
     * Only submitFeedback reads this envelope. The other endpoints deserialize their payload
     * directly from the response body.
     */
    data class ApiResponse<T>(
        val code: Int,
        val message: String,
        val data: T?,
    )

    /**
     * Resolve returns this type on its own. It also appears inside list pages, conversations and
     * mutation responses.
     */
    data class FeedbackSummary(
        val id: String,
        val content: String,
        @SerializedName("feedback_type") val feedbackType: String,
        @SerializedName("reply_channel") val replyChannel: String,
        @SerializedName("lifecycle_status") val lifecycleStatus: String,
        @SerializedName("action_owner") val actionOwner: String,
        val version: Long,
        @SerializedName("unread_count") val unreadCount: Int,
        @SerializedName("last_message_at") val lastMessageAt: String?,
        @SerializedName("resolved_at") val resolvedAt: String?,
        @SerializedName("conversation_locked_at") val conversationLockedAt: String?,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("updated_at") val updatedAt: String,
        @SerializedName("is_owner") val isOwner: Boolean = false,
        @SerializedName("has_screenshot") val hasScreenshot: Boolean = false,
    )

    /**
     * total and totalUnreadCount are counts reported by the server and are not computed from
     * items. totalUnreadCount may be null.
     */
    data class FeedbackListPage(
        val items: List<FeedbackSummary>,
        val page: Int,
        @SerializedName("page_size") val pageSize: Int,
        val total: Int,
        @SerializedName("total_unread_count") val totalUnreadCount: Int?,
    )

    /**
     * Used both in conversation message lists and as the newly created message in a mutation
     * response.
     */
    data class FeedbackMessage(
        val id: String,
        @SerializedName("sender_type") val senderType: String,
        @SerializedName("sender_display_name") val senderDisplayName: String,
        val content: String,
        @SerializedName("client_request_id") val clientRequestId: String?,
        @SerializedName("created_at") val createdAt: String,
        @SerializedName("has_screenshot") val hasScreenshot: Boolean = false,
    )

    data class FeedbackConversation(
        val feedback: FeedbackSummary,
        val messages: List<FeedbackMessage>,
        @SerializedName("has_more") val hasMore: Boolean,
    )

    data class FeedbackMessageRequest(
        @SerializedName("client_request_id") val clientRequestId: String,
        @SerializedName("expected_version") val expectedVersion: Long,
        val content: String,
        val screenshot: String? = null,
    )

    /**
     * Returned after a message is added. It pairs the new message with the feedback summary as it
     * stands after that change.
     */
    data class FeedbackMutationResponse(
        val message: FeedbackMessage,
        val feedback: FeedbackSummary,
    )

    data class FeedbackReadRequest(
        @SerializedName("last_read_message_id") val lastReadMessageId: String,
    )

    data class FeedbackReadResponse(
        @SerializedName("feedback_id") val feedbackId: String,
        @SerializedName("unread_count") val unreadCount: Int,
    )

    data class FeedbackResolveRequest(
        @SerializedName("client_request_id") val clientRequestId: String,
        @SerializedName("expected_version") val expectedVersion: Long,
    )

    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL's path
     * instead of replacing it.
     */
    interface FeedbackApi {
        @POST("api/v1/feedback")
        suspend fun submitFeedback(
            @Body request: FeedbackRequest
        ): Response<ApiResponse<FeedbackReceipt>>

        @GET("api/v1/feedback")
        suspend fun listFeedbacks(
            @Query("page") page: Int,
            @Query("page_size") pageSize: Int,
        ): Response<FeedbackListPage>

        @GET("api/v1/feedback/{id}/conversation")
        suspend fun getFeedbackConversation(
            @Path("id") id: String,
            @Query("after_message_id") afterMessageId: String?,
            @Query("limit") limit: Int,
        ): Response<FeedbackConversation>

        @POST("api/v1/feedback/{id}/messages")
        suspend fun addMyFeedbackMessage(
            @Path("id") id: String,
            @Body request: FeedbackMessageRequest,
        ): Response<FeedbackMutationResponse>

        @POST("api/v1/feedback/{id}/read")
        suspend fun markMyFeedbackRead(
            @Path("id") id: String,
            @Body request: FeedbackReadRequest,
        ): Response<FeedbackReadResponse>

        @POST("api/v1/feedback/{id}/resolve")
        suspend fun resolveMyFeedback(
            @Path("id") id: String,
            @Body request: FeedbackResolveRequest,
        ): Response<FeedbackSummary>

        // Without @Streaming, Retrofit would read the whole image into memory before returning.
        // With it, the caller must read and close the body.
        @Streaming
        @GET("api/v1/feedback/{id}/screenshots/{entry}")
        suspend fun getScreenshot(
            @Path("id") id: String,
            @Path("entry") entry: String,
        ): Response<ResponseBody>

        // Both contact endpoints return the same wrapper, whose contact may be null.
        @GET("api/v1/feedback/{id}/contact")
        suspend fun getContact(
            @Path("id") id: String,
        ): Response<FeedbackContactResponse>

        @PUT("api/v1/feedback/{id}/contact")
        suspend fun updateContact(
            @Path("id") id: String,
            @Body contact: FeedbackContact,
        ): Response<FeedbackContactResponse>
    }

    /**
     * The result type is NetworkResult<FeedbackContactResponse>, inferred from directCall.
     */
    override suspend fun getContact(id: String) =
        directCall { feedbackApi.getContact(id) }

    override suspend fun updateContact(id: String, contact: FeedbackContact) =
        directCall { feedbackApi.updateContact(id, contact) }

    /**
     * A null contact is passed through as is and is not treated as an error, unlike a missing body
     * in directCall.
     */
    data class FeedbackContactResponse(
        val contact: FeedbackContact?,
    )
}
