/*
 * Pairs an AnalyticsUploadPolicyState with an index as a Kotlin Function0, so one class serves as
 * three flag readers. Each invoke delegates to AnalyticsModule again, and nothing is cached here.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.analytics.delivery.AnalyticsUploadPolicyState;

import kotlin.jvm.functions.Function0;

public final class UploadPolicyInvoker implements Function0 {
    public final int index;
    public final AnalyticsUploadPolicyState state;

    public UploadPolicyInvoker(AnalyticsUploadPolicyState analyticsUploadPolicyState, int i) {
        this.index = i;
        this.state = analyticsUploadPolicyState;
    }

    @Override
    public final Object invoke() {
        // index selects which upload policy flag is read
        switch (this.index) {
            case 0:
                return AnalyticsModule.isUploadEnabled(this.state);
            case 1:
                return AnalyticsModule.isLifecycleCaptureEnabled(this.state);
            // Every index except 0 and 1 lands here, so an out-of-range value reads the foreground
            // flag instead of throwing.
            default:
                return AnalyticsModule.isForegroundUploadEnabled(this.state);
        }
    }
}
