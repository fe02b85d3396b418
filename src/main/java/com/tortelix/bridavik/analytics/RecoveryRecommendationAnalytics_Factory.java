package com.tortelix.bridavik.analytics;

import provider.Provider2;

/**
 * Dagger-style factory. The recorder provider is read on every get(), so no instance is shared
 * between calls.
 */
public final class RecoveryRecommendationAnalytics_Factory implements Provider2 {
    private final Provider2 recorderProvider;

    private RecoveryRecommendationAnalytics_Factory(Provider2 recorderProvider) {
        this.recorderProvider = recorderProvider;
    }

    public static RecoveryRecommendationAnalytics_Factory create(Provider2 recorderProvider) {
        return new RecoveryRecommendationAnalytics_Factory(recorderProvider);
    }

    /**
     * Builds directly from a recorder, bypassing any provider.
     */
    public static RecoveryRecommendationAnalytics newInstance(AnalyticsRecorder recorder) {
        return new RecoveryRecommendationAnalytics(recorder);
    }

    @Override
    public RecoveryRecommendationAnalytics get() {
        // The run-time cast throws ClassCastException if the provider returns another type.
        return newInstance((AnalyticsRecorder) this.recorderProvider.get());
    }
}
