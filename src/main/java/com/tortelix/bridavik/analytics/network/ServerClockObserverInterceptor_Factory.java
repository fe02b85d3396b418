/*
 * Creates ServerClockObserverInterceptor objects for injection. create wraps an untyped
 * ServerClockOffset supplier, and each get reads it, casts the value and passes it to newInstance
 * for a new interceptor.
 */
package com.tortelix.bridavik.analytics.network;

import dagger.internal.Provider;

public final class ServerClockObserverInterceptor_Factory implements dagger.internal.Factory {
    private final Provider serverClockProvider;

    private ServerClockObserverInterceptor_Factory(Provider provider) {
        this.serverClockProvider = provider;
    }

    public static ServerClockObserverInterceptor_Factory create(Provider provider) {
        return new ServerClockObserverInterceptor_Factory(provider);
    }

    public static ServerClockObserverInterceptor newInstance(ServerClockOffset serverClockOffset) {
        return new ServerClockObserverInterceptor(serverClockOffset);
    }

    @Override
    public ServerClockObserverInterceptor get() {
        // The cast throws ClassCastException if the supplier is bound to a type other than
        // ServerClockOffset.
        return newInstance((ServerClockOffset) this.serverClockProvider.get());
    }
}
