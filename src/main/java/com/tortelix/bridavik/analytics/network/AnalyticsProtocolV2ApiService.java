/*
 * Retrofit suspend calls that post an analytics batch to the same path. The two methods differ
 * only in the X-Analytics-Protocol header value, 2 or 1, so the caller chooses the protocol by
 * choosing the method.
 */
package com.tortelix.bridavik.analytics.network;

import com.tortelix.bridavik.analytics.model.AnalyticsBatchRequest;
import com.tortelix.bridavik.analytics.model.AnalyticsBatchResponse;

import retrofit2.Response;

import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface AnalyticsProtocolV2ApiService {
    /**
     * Each call yields the whole Response, so the caller reads the status and the body itself.
     */
    @Headers({"X-Analytics-Protocol: 2"})
    @POST("/api/v1/analytics/events/batch")
    Object sendEventsV2(@retrofit2.http.Body AnalyticsBatchRequest analyticsBatchRequest, Continuation<? super Response<AnalyticsBatchResponse>> continuation);

    @Headers({"X-Analytics-Protocol: 1"})
    @POST("/api/v1/analytics/events/batch")
    Object sendEventsV1(@retrofit2.http.Body AnalyticsBatchRequest analyticsBatchRequest, Continuation<? super Response<AnalyticsBatchResponse>> continuation);
}
