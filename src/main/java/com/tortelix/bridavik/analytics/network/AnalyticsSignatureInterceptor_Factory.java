package com.tortelix.bridavik.analytics.network;

import md.d_2;

/**
 * Each get() call builds a new interceptor around whatever ServerClockOffset the field currently
 * yields.
 */
public final class AnalyticsSignatureInterceptor_Factory implements d_2 {
    private final d_2 serverClockProvider;

    private AnalyticsSignatureInterceptor_Factory(d_2 provider) {
        this.serverClockProvider = provider;
    }

    public static AnalyticsSignatureInterceptor_Factory create(d_2 provider) {
        return new AnalyticsSignatureInterceptor_Factory(provider);
    }

    public static AnalyticsSignatureInterceptor newInstance(ServerClockOffset serverClockOffset) {
        return new AnalyticsSignatureInterceptor(serverClockOffset);
    }

    @Override
    public AnalyticsSignatureInterceptor get() {
        // The cast throws ClassCastException if the field yields anything other than
        // ServerClockOffset.
        return newInstance((ServerClockOffset) this.serverClockProvider.get());
    }
}
