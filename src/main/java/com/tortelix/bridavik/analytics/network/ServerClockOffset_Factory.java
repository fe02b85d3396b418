/*
 * Factory for ServerClockOffset with no inputs, so create always returns one shared instance from
 * InstanceHolder, built on first access. get and newInstance still construct a new
 * ServerClockOffset on each call.
 */
package com.tortelix.bridavik.analytics.network;

import dagger.internal.Provider;

public final class ServerClockOffset_Factory implements dagger.internal.Factory {

    public static final class InstanceHolder {
        static final ServerClockOffset_Factory INSTANCE = new ServerClockOffset_Factory();

        private InstanceHolder() {
        }
    }

    public static ServerClockOffset_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ServerClockOffset newInstance() {
        return new ServerClockOffset();
    }

    @Override
    public ServerClockOffset get() {
        return newInstance();
    }
}
