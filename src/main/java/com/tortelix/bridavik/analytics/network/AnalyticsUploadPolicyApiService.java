package com.tortelix.bridavik.analytics.network;

import mg.t0_2;

import og.f_2;
import og.t_2;

import vd.d_2;

public interface AnalyticsUploadPolicyApiService {
    /**
     * The platform, app_version and app_build arguments go in positionally, in that order.
     */
    @f_2("/api/v1/analytics/upload-policy")
    Object getUploadPolicy(@t_2("platform") String str, @t_2("app_version") String str2, @t_2("app_build") String str3, d_2<? super t0_2<AnalyticsUploadPolicyResponse>> continuation);
}
