/*
 * Dagger factory that builds a new ProactiveProtectionAnalytics for each get call, wiring in the
 * AnalyticsRecorder the provider returns.
 */
package com.tortelix.bridavik.analytics;

import dagger.internal.Provider;

public final class ProactiveProtectionAnalytics_Factory implements dagger.internal.Factory {
    private final Provider recorderProvider;

    private ProactiveProtectionAnalytics_Factory(Provider recorderProvider) {
        this.recorderProvider = recorderProvider;
    }

    public static ProactiveProtectionAnalytics_Factory create(Provider recorderProvider) {
        return new ProactiveProtectionAnalytics_Factory(recorderProvider);
    }

    public static ProactiveProtectionAnalytics newInstance(AnalyticsRecorder recorder) {
        return new ProactiveProtectionAnalytics(recorder);
    }

    @Override
    public ProactiveProtectionAnalytics get() {
        // The provider is untyped, so its result is cast; a binding of another type would fail
        // here with ClassCastException.
        return newInstance((AnalyticsRecorder) this.recorderProvider.get());
    }
}
