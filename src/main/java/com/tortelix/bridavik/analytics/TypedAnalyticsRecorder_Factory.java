/*
 * Dagger factory for TypedAnalyticsRecorder: get asks the provider for an AnalyticsRecorder and
 * wraps it in a fresh TypedAnalyticsRecorder on every call.
 */
package com.tortelix.bridavik.analytics;

import dagger.internal.Provider;

public final class TypedAnalyticsRecorder_Factory implements dagger.internal.Factory {
    private final Provider recorderProvider;

    /**
     * The constructor is private, so instances come only from create, which stores the provider
     * unchanged.
     */
    private TypedAnalyticsRecorder_Factory(Provider recorderProvider) {
        this.recorderProvider = recorderProvider;
    }

    public static TypedAnalyticsRecorder_Factory create(Provider recorderProvider) {
        return new TypedAnalyticsRecorder_Factory(recorderProvider);
    }

    public static TypedAnalyticsRecorder newInstance(AnalyticsRecorder recorder) {
        return new TypedAnalyticsRecorder(recorder);
    }

    @Override
    public TypedAnalyticsRecorder get() {
        return newInstance((AnalyticsRecorder) this.recorderProvider.get());
    }
}
