/*
 * Dagger factory that builds a new DefaultSosInterventionAnalytics on every get call, taking its
 * AnalyticsRecorder from the provider at that moment.
 */
package com.tortelix.bridavik.analytics;

import dagger.internal.Provider;

public final class DefaultSosInterventionAnalytics_Factory implements dagger.internal.Factory {
    private final Provider recorderProvider;

    private DefaultSosInterventionAnalytics_Factory(Provider recorderProvider) {
        this.recorderProvider = recorderProvider;
    }

    public static DefaultSosInterventionAnalytics_Factory create(Provider recorderProvider) {
        return new DefaultSosInterventionAnalytics_Factory(recorderProvider);
    }

    /**
     * Static path for callers that already hold a recorder; it does no provider lookup.
     */
    public static DefaultSosInterventionAnalytics newInstance(AnalyticsRecorder recorder) {
        return new DefaultSosInterventionAnalytics(recorder);
    }

    @Override
    public DefaultSosInterventionAnalytics get() {
        return newInstance((AnalyticsRecorder) this.recorderProvider.get());
    }
}
