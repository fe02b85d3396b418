package com.tortelix.bridavik.sync.restore;

import com.tortelix.bridavik.database.BridavikDatabase;

import md.d_2;

public final class RestoreMergeApplier_Factory implements d_2 {
    private final d_2 dbProvider;

    private RestoreMergeApplier_Factory(d_2 dbProvider) {
        this.dbProvider = dbProvider;
    }

    public static RestoreMergeApplier_Factory create(d_2 dbProvider) {
        return new RestoreMergeApplier_Factory(dbProvider);
    }

    public static RestoreMergeApplier newInstance(BridavikDatabase bridavikDatabase) {
        return new RestoreMergeApplier(bridavikDatabase);
    }

    /**
     * Builds a new applier from the database on every call. A wrong dependency type fails at the
     * cast.
     */
    @Override
    public RestoreMergeApplier get() {
        return newInstance((BridavikDatabase) this.dbProvider.get());
    }
}
