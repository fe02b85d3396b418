/*
 * Dagger factory that creates a RecoveryRecommendationAnalytics on each get call, passing it the
 * AnalyticsRecorder fetched from the stored provider.
 */
package com.tortelix.bridavik.analytics;

import dagger.internal.Provider;

public final class RecoveryRecommendationAnalytics_Factory implements dagger.internal.Factory {
    private final Provider recorderProvider;

    private RecoveryRecommendationAnalytics_Factory(Provider recorderProvider) {
        this.recorderProvider = recorderProvider;
    }

    /**
     * Only stores the provider; no recorder is fetched until get runs, so each instance sees the
     * recorder binding current at that call.
     */
    public static RecoveryRecommendationAnalytics_Factory create(Provider recorderProvider) {
        return new RecoveryRecommendationAnalytics_Factory(recorderProvider);
    }

    public static RecoveryRecommendationAnalytics newInstance(AnalyticsRecorder recorder) {
        return new RecoveryRecommendationAnalytics(recorder);
    }

    @Override
    public RecoveryRecommendationAnalytics get() {
        return newInstance((AnalyticsRecorder) this.recorderProvider.get());
    }
}
