package com.tortelix.bridavik.analytics.network;

import md.d_2;

/**
 * Each get() call builds a new interceptor around whatever ServerClockOffset the field currently
 * yields.
 */
public final class ServerClockObserverInterceptor_Factory implements d_2 {
    private final d_2 serverClockProvider;

    private ServerClockObserverInterceptor_Factory(d_2 provider) {
        this.serverClockProvider = provider;
    }

    public static ServerClockObserverInterceptor_Factory create(d_2 provider) {
        return new ServerClockObserverInterceptor_Factory(provider);
    }

    public static ServerClockObserverInterceptor newInstance(ServerClockOffset serverClockOffset) {
        return new ServerClockObserverInterceptor(serverClockOffset);
    }

    @Override
    public ServerClockObserverInterceptor get() {
        // The cast throws ClassCastException if the field yields anything other than
        // ServerClockOffset.
        return newInstance((ServerClockOffset) this.serverClockProvider.get());
    }
}
