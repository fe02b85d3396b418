/*
 * Retrofit endpoint that posts one batch request as the body to a path relative to the base URL,
 * suspending until the HTTP response arrives.
 */
package com.tortelix.bridavik.incident;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

/**
 * 事故证据批量上传接口。
 */
public interface IncidentEvidenceApi {
    @POST("api/v1/app-incidents/evidence-events/batch")
    Object upload(@Body IncidentBatchRequest incidentBatchRequest, Continuation<? super Response<IncidentBatchResponse>> continuation);
}
