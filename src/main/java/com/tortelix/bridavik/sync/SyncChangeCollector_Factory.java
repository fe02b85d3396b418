/*
 * Dagger factory that builds a SyncChangeCollector from a database provider. get() resolves the
 * provider and calls the constructor on every call, so each call returns a new collector.
 */
package com.tortelix.bridavik.sync;

import com.tortelix.bridavik.database.BridavikDatabase;

import dagger.internal.Provider;

public final class SyncChangeCollector_Factory implements dagger.internal.Factory {
    private final Provider dbProvider;

    private SyncChangeCollector_Factory(Provider provider2) {
        dbProvider = provider2;
    }

    public static SyncChangeCollector_Factory create(Provider provider2) {
        return new SyncChangeCollector_Factory(provider2);
    }

    public static SyncChangeCollector newInstance(BridavikDatabase bridavikDatabase) {
        return new SyncChangeCollector(bridavikDatabase);
    }

    @Override
    public SyncChangeCollector get() {
        // The provider is untyped, so its result is cast; a provider yielding something other than
        // BridavikDatabase throws ClassCastException here.
        return newInstance((BridavikDatabase) dbProvider.get());
    }
}
