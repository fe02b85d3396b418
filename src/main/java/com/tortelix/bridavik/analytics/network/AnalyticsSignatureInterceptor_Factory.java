/*
 * Supplies AnalyticsSignatureInterceptor objects for injection. create keeps a raw
 * ServerClockOffset supplier, and get casts that supplier's result and passes it to newInstance,
 * which constructs a new interceptor on every call.
 */
package com.tortelix.bridavik.analytics.network;

import dagger.internal.Provider;

public final class AnalyticsSignatureInterceptor_Factory implements dagger.internal.Factory {
    private final Provider serverClockProvider;

    private AnalyticsSignatureInterceptor_Factory(Provider provider) {
        this.serverClockProvider = provider;
    }

    public static AnalyticsSignatureInterceptor_Factory create(Provider provider) {
        return new AnalyticsSignatureInterceptor_Factory(provider);
    }

    public static AnalyticsSignatureInterceptor newInstance(ServerClockOffset serverClockOffset) {
        return new AnalyticsSignatureInterceptor(serverClockOffset);
    }

    @Override
    public AnalyticsSignatureInterceptor get() {
        // A supplier that yields anything but a ServerClockOffset throws ClassCastException at
        // this cast.
        return newInstance((ServerClockOffset) this.serverClockProvider.get());
    }
}
