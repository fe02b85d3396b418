package com.tortelix.bridavik.network.api

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OperationalNotificationApiService {
    @GET("api/v1/app/notifications/pending")
    suspend fun pending(): Response<ApiResponse<OperationalNotification>>

    /**
     * Marks one notification as shown, which is separate from markRead.
     */
    @POST("api/v1/app/notifications/{notification_id}/shown")
    suspend fun markShown(@Path("notification_id") notificationId: String): Response<ApiResponse<Any>>

    /**
     * Page and size are fixed in the query: only the first 100 notifications are ever returned by
     * this call.
     */
    @GET("api/v1/app/notifications?page=1&page_size=100")
    suspend fun list(): Response<ApiResponse<OperationalNotificationPage>>

    /**
     * Marking all as read takes a request body, not a path id.
     */
    @POST("api/v1/app/notifications/mark-as-read")
    suspend fun markAllRead(
        @Body markOperationalNotificationsReadRequest: MarkOperationalNotificationsReadRequest,
    ): Response<ApiResponse<Any>>

    @POST("api/v1/app/notifications/{notification_id}/read")
    suspend fun markRead(@Path("notification_id") notificationId: String): Response<ApiResponse<Any>>
}
