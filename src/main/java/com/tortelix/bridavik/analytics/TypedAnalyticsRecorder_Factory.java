package com.tortelix.bridavik.analytics;

import provider.Provider2;

/**
 * Dagger-style factory. Each get() resolves the recorder again and builds a new
 * TypedAnalyticsRecorder.
 */
public final class TypedAnalyticsRecorder_Factory implements Provider2 {
    private final Provider2 recorderProvider;

    private TypedAnalyticsRecorder_Factory(Provider2 recorderProvider) {
        this.recorderProvider = recorderProvider;
    }

    public static TypedAnalyticsRecorder_Factory create(Provider2 recorderProvider) {
        return new TypedAnalyticsRecorder_Factory(recorderProvider);
    }

    public static TypedAnalyticsRecorder newInstance(AnalyticsRecorder recorder) {
        return new TypedAnalyticsRecorder(recorder);
    }

    @Override
    public TypedAnalyticsRecorder get() {
        // The cast is unchecked until run time, so a wrong provider type throws
        // ClassCastException.
        return newInstance((AnalyticsRecorder) this.recorderProvider.get());
    }
}
