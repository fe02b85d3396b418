package com.tortelix.bridavik.network.api;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface OperationalNotificationApiService {
    @GET("api/v1/app/notifications/pending")
    Object pending(Continuation<? super Response<ApiResponse<OperationalNotification>>> continuation);

    /**
     * Marks one notification as shown, which is separate from markRead.
     */
    @POST("api/v1/app/notifications/{notification_id}/shown")
    Object markShown(@Path("notification_id") String notificationId, Continuation<? super Response<ApiResponse<Object>>> continuation);

    /**
     * Page and size are fixed in the query: only the first 100 notifications are ever returned by
     * this call.
     */
    @GET("api/v1/app/notifications?page=1&page_size=100")
    Object list(Continuation<? super Response<ApiResponse<OperationalNotificationPage>>> continuation);

    /**
     * Marking all as read takes a request body, not a path id.
     */
    @POST("api/v1/app/notifications/mark-as-read")
    Object markAllRead(@Body MarkOperationalNotificationsReadRequest markOperationalNotificationsReadRequest, Continuation<? super Response<ApiResponse<Object>>> continuation);

    @POST("api/v1/app/notifications/{notification_id}/read")
    Object markRead(@Path("notification_id") String notificationId, Continuation<? super Response<ApiResponse<Object>>> continuation);
}
