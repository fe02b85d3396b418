package com.tortelix.bridavik.analytics.network;

import com.tortelix.bridavik.analytics.queue.AnalyticsQueueHealthPayload;

import mg.t0_2;

import og.o_2;

import rd.q_2;

import vd.d_2;

/**
 * The call returns q_2 rather than a body type, so nothing from the reply is parsed.
 */
public interface ClientQualityApiService {
    @o_2("/api/v1/client-quality/analytics-queue-health")
    Object sendAnalyticsQueueHealth(@og.a_2 AnalyticsQueueHealthPayload analyticsQueueHealthPayload, d_2<? super t0_2<q_2>> continuation);
}
