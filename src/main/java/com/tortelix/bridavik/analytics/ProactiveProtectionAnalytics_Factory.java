package com.tortelix.bridavik.analytics;

import provider.Provider2;

/**
 * Dagger-style factory. Each get() resolves the recorder provider again and returns a new
 * ProactiveProtectionAnalytics.
 */
public final class ProactiveProtectionAnalytics_Factory implements Provider2 {
    private final Provider2 recorderProvider;

    private ProactiveProtectionAnalytics_Factory(Provider2 recorderProvider) {
        this.recorderProvider = recorderProvider;
    }

    public static ProactiveProtectionAnalytics_Factory create(Provider2 recorderProvider) {
        return new ProactiveProtectionAnalytics_Factory(recorderProvider);
    }

    /**
     * Builds directly from a recorder, bypassing any provider.
     */
    public static ProactiveProtectionAnalytics newInstance(AnalyticsRecorder recorder) {
        return new ProactiveProtectionAnalytics(recorder);
    }

    @Override
    public ProactiveProtectionAnalytics get() {
        // The unchecked cast throws ClassCastException if the provider yields a non-recorder.
        return newInstance((AnalyticsRecorder) this.recorderProvider.get());
    }
}
