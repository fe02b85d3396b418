/*
 * Declares the Retrofit endpoints of the IM service as suspend calls that return the raw Response,
 * so callers check the status and error body themselves. Group, conversation, member and
 * announcement lists page with an opaque cursor plus a limit, while messages page by sequence
 * number. Paths are relative, so the base URL set on the Retrofit builder supplies the host.
 */
package com.tortelix.bridavik.data.im2.remote

import com.tortelix.bridavik.data.im2.remote.dto.Im2AnnouncementListResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2ConversationListResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2FetchMessagesResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2GroupDetailResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2GroupListResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2GroupMembersResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2GroupQuotaResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2LatestAnnouncementResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2MuteMemberRequestDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2ReadUpdateRequestDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2ReadUpdateResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2SendMessageRequestDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2SendMessageResponseDto
import com.tortelix.bridavik.data.im2.remote.dto.Im2SyncResponseDto

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface Im2Api {

    /**
     * Retrofit leaves out a query parameter whose value is null, so the first call with no cursor
     * sends only limit=100.
     */
    @GET("api/v1/im/sync")
    suspend fun sync(
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 100,
    ): Response<Im2SyncResponseDto>

    @GET("api/v1/im/groups")
    suspend fun getGroups(
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 100,
    ): Response<Im2GroupListResponseDto>

    @GET("api/v1/im/conversations")
    suspend fun getConversations(
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 100,
    ): Response<Im2ConversationListResponseDto>

    @GET("api/v1/im/groups/{conversationId}/members")
    suspend fun getGroupMembers(
        @Path("conversationId") conversationId: String,
        @Query("limit") limit: Int = 50,
        @Query("cursor") cursor: String? = null,
    ): Response<Im2GroupMembersResponseDto>

    /**
     * POSTs to the same members path that getGroupMembers reads and sends no body; the Unit
     * response carries only the status.
     */
    @POST("api/v1/im/groups/{conversationId}/members")
    suspend fun joinGroup(@Path("conversationId") conversationId: String): Response<Unit>

    /**
     * Unlike kickMember, the last path segment is the literal me, so no user id is passed.
     */
    @DELETE("api/v1/im/groups/{conversationId}/members/me")
    suspend fun leaveGroup(@Path("conversationId") conversationId: String): Response<Unit>

    /**
     * Each sequence bound is sent only when it is non-null, so a caller can page forward with
     * afterSeq or backward with beforeSeq, or send neither and pass only the limit.
     */
    @GET("api/v1/im/conversations/{conversationId}/messages")
    suspend fun fetchMessages(
        @Path("conversationId") conversationId: String,
        @Query("after_seq") afterSeq: Long? = null,
        @Query("before_seq") beforeSeq: Long? = null,
        @Query("limit") limit: Int = 50,
    ): Response<Im2FetchMessagesResponseDto>

    /**
     * Under the Idempotency-Key header convention, a retried send should reuse the key from the
     * first try so the server can treat both as one message.
     */
    @POST("api/v1/im/conversations/{conversationId}/messages")
    suspend fun sendMessage(
        @Path("conversationId") conversationId: String,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body body: Im2SendMessageRequestDto,
    ): Response<Im2SendMessageResponseDto>

    /**
     * Uses PUT, so the body sets the read state instead of being added to it.
     */
    @PUT("api/v1/im/conversations/{conversationId}/read")
    suspend fun updateRead(
        @Path("conversationId") conversationId: String,
        @Body body: Im2ReadUpdateRequestDto,
    ): Response<Im2ReadUpdateResponseDto>

    @GET("api/v1/im/groups/quota")
    suspend fun getGroupQuota(): Response<Im2GroupQuotaResponseDto>

    @GET("api/v1/im/groups/{conversationId}")
    suspend fun getGroupDetail(
        @Path("conversationId") conversationId: String,
    ): Response<Im2GroupDetailResponseDto>

    @GET("api/v1/im/groups/{conversationId}/announcements/latest")
    suspend fun getLatestAnnouncement(
        @Path("conversationId") conversationId: String,
    ): Response<Im2LatestAnnouncementResponseDto>

    /**
     * Unlike the latest-announcement call, this pages with a cursor and a default limit of 20.
     */
    @GET("api/v1/im/groups/{conversationId}/announcements")
    suspend fun getAnnouncementHistory(
        @Path("conversationId") conversationId: String,
        @Query("limit") limit: Int = 20,
        @Query("cursor") cursor: String? = null,
    ): Response<Im2AnnouncementListResponseDto>

    /**
     * The mute is created by a POST with a body, and unmuteMember removes it with a DELETE on the
     * same path and no body.
     */
    @POST("api/v1/im/groups/{conversationId}/members/{userId}/mute")
    suspend fun muteMember(
        @Path("conversationId") conversationId: String,
        @Path("userId") userId: String,
        @Body body: Im2MuteMemberRequestDto,
    ): Response<Unit>

    @DELETE("api/v1/im/groups/{conversationId}/members/{userId}/mute")
    suspend fun unmuteMember(
        @Path("conversationId") conversationId: String,
        @Path("userId") userId: String,
    ): Response<Unit>

    /**
     * Deletes the member entry itself, one segment shorter than the mute path.
     */
    @DELETE("api/v1/im/groups/{conversationId}/members/{userId}")
    suspend fun kickMember(
        @Path("conversationId") conversationId: String,
        @Path("userId") userId: String,
    ): Response<Unit>
}
