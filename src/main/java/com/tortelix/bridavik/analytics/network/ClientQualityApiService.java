package com.tortelix.bridavik.analytics.network;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthPayload;

import retrofit2.Response;

import retrofit2.http.POST;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * The call returns Unit rather than a body type, so nothing from the reply is parsed.
 */
public interface ClientQualityApiService {
    @POST("/api/v1/client-quality/analytics-queue-health")
    Object sendAnalyticsQueueHealth(@retrofit2.http.Body AnalyticsQueueHealthPayload analyticsQueueHealthPayload, Continuation<? super Response<Unit>> continuation);
}
