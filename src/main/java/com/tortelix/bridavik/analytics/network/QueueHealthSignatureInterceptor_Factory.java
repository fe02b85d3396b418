package com.tortelix.bridavik.analytics.network;

import md.d_2;

/**
 * Each get() call builds a new interceptor around whatever ServerClockOffset the field currently
 * yields.
 */
public final class QueueHealthSignatureInterceptor_Factory implements d_2 {
    private final d_2 serverClockProvider;

    private QueueHealthSignatureInterceptor_Factory(d_2 provider) {
        this.serverClockProvider = provider;
    }

    public static QueueHealthSignatureInterceptor_Factory create(d_2 provider) {
        return new QueueHealthSignatureInterceptor_Factory(provider);
    }

    public static QueueHealthSignatureInterceptor newInstance(ServerClockOffset serverClockOffset) {
        return new QueueHealthSignatureInterceptor(serverClockOffset);
    }

    @Override
    public QueueHealthSignatureInterceptor get() {
        // The cast throws ClassCastException if the field yields anything other than
        // ServerClockOffset.
        return newInstance((ServerClockOffset) this.serverClockProvider.get());
    }
}
