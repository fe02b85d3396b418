/*
 * Dagger factory that builds a RestoreCheckpointStore from the BridavikDatabase its one provider
 * supplies.
 */
package com.tortelix.bridavik.sync.restore;

import com.tortelix.bridavik.database.BridavikDatabase;

import dagger.internal.Provider;

public final class RestoreCheckpointStore_Factory implements dagger.internal.Factory {
    private final Provider databaseProvider;

    private RestoreCheckpointStore_Factory(Provider databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static RestoreCheckpointStore_Factory create(Provider databaseProvider) {
        return new RestoreCheckpointStore_Factory(databaseProvider);
    }

    public static RestoreCheckpointStore newInstance(BridavikDatabase bridavikDatabase) {
        return new RestoreCheckpointStore(bridavikDatabase);
    }

    /**
     * Looks the database up on every call and constructs a new store. The factory keeps no store
     * instance, only the provider.
     */
    @Override
    public RestoreCheckpointStore get() {
        return newInstance((BridavikDatabase) this.databaseProvider.get());
    }
}
