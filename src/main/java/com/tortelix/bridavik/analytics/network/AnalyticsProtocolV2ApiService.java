package com.tortelix.bridavik.analytics.network;

import com.tortelix.bridavik.analytics.model.AnalyticsBatchRequest;
import com.tortelix.bridavik.analytics.model.AnalyticsBatchResponse;

import mg.t0_2;

import og.k;
import og.o_2;

import vd.d_2;

/**
 * Both methods post the same body to the same path. They differ only in the X-Analytics-Protocol
 * value, 2 or 1, which picks the protocol version.
 */
public interface AnalyticsProtocolV2ApiService {
    @k({"X-Analytics-Protocol: 2"})
    @o_2("/api/v1/analytics/events/batch")
    Object sendEventsV2(@og.a_2 AnalyticsBatchRequest analyticsBatchRequest, d_2<? super t0_2<AnalyticsBatchResponse>> continuation);

    @k({"X-Analytics-Protocol: 1"})
    @o_2("/api/v1/analytics/events/batch")
    Object sendEventsV1(@og.a_2 AnalyticsBatchRequest analyticsBatchRequest, d_2<? super t0_2<AnalyticsBatchResponse>> continuation);
}
