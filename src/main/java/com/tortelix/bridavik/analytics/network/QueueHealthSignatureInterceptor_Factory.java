/*
 * Creates QueueHealthSignatureInterceptor objects for injection. The stored supplier is untyped,
 * so get casts its result to ServerClockOffset before newInstance constructs a new interceptor on
 * every call.
 */
package com.tortelix.bridavik.analytics.network;

import dagger.internal.Provider;

public final class QueueHealthSignatureInterceptor_Factory implements dagger.internal.Factory {
    private final Provider serverClockProvider;

    private QueueHealthSignatureInterceptor_Factory(Provider provider) {
        this.serverClockProvider = provider;
    }

    public static QueueHealthSignatureInterceptor_Factory create(Provider provider) {
        return new QueueHealthSignatureInterceptor_Factory(provider);
    }

    public static QueueHealthSignatureInterceptor newInstance(ServerClockOffset serverClockOffset) {
        return new QueueHealthSignatureInterceptor(serverClockOffset);
    }

    @Override
    public QueueHealthSignatureInterceptor get() {
        // If the supplier returns another type, the cast throws ClassCastException before any
        // interceptor is built.
        return newInstance((ServerClockOffset) this.serverClockProvider.get());
    }
}
