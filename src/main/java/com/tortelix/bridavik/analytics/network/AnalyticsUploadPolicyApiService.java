/*
 * Retrofit suspend GET for the analytics upload policy that sends platform, app version and app
 * build as query parameters and returns the full Response.
 */
package com.tortelix.bridavik.analytics.network;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface AnalyticsUploadPolicyApiService {
    @GET("/api/v1/analytics/upload-policy")
    Object getUploadPolicy(@Query("platform") String platform, @Query("app_version") String appVersion, @Query("app_build") String appBuild, Continuation<? super Response<AnalyticsUploadPolicyResponse>> continuation);
}
