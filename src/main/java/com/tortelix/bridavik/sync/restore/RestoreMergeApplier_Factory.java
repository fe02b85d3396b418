/*
 * Dagger factory that builds a RestoreMergeApplier from the BridavikDatabase its single provider
 * supplies.
 */
package com.tortelix.bridavik.sync.restore;

import com.tortelix.bridavik.database.BridavikDatabase;

import dagger.internal.Provider;

public final class RestoreMergeApplier_Factory implements dagger.internal.Factory {
    private final Provider dbProvider;

    private RestoreMergeApplier_Factory(Provider dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static RestoreMergeApplier_Factory create(Provider dbProvider) {
        return new RestoreMergeApplier_Factory(dbProvider);
    }

    public static RestoreMergeApplier newInstance(BridavikDatabase bridavikDatabase) {
        return new RestoreMergeApplier(bridavikDatabase);
    }

    /**
     * Builds a new applier on every call through newInstance, so both paths construct it the same
     * way. A wrong provider type throws at the cast.
     */
    @Override
    public RestoreMergeApplier get() {
        return newInstance((BridavikDatabase) this.dbProvider.get());
    }
}
