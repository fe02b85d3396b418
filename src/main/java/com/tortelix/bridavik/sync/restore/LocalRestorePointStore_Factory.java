/*
 * Dagger factory for LocalRestorePointStore, which needs an Android Context, the database, the
 * custom check-in repository and the sync repository. Unlike the push executor's factory, it
 * resolves the SyncRepository eagerly, so get() obtains a repository each time it builds a store.
 */
package com.tortelix.bridavik.sync.restore;

import android.content.Context;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class LocalRestorePointStore_Factory implements dagger.internal.Factory {
    private final Provider contextProvider;
    private final Provider customCheckinsProvider;
    private final Provider databaseProvider;
    private final Provider syncRepositoryProvider;

    /**
     * Constructor order is context, database, check-ins, repository, which create and newInstance
     * share. Fields are declared alphabetically but assigned by name.
     */
    private LocalRestorePointStore_Factory(Provider contextProvider, Provider databaseProvider, Provider customCheckinsProvider, Provider syncRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.customCheckinsProvider = customCheckinsProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
    }

    public static LocalRestorePointStore_Factory create(Provider contextProvider, Provider databaseProvider, Provider customCheckinsProvider, Provider syncRepositoryProvider) {
        return new LocalRestorePointStore_Factory(contextProvider, databaseProvider, customCheckinsProvider, syncRepositoryProvider);
    }

    /**
     * Usable without providers when all four instances already exist.
     */
    public static LocalRestorePointStore newInstance(Context context, BridavikDatabase bridavikDatabase, CustomCheckinRepository customCheckinRepository, SyncRepository syncRepository) {
        return new LocalRestorePointStore(context, bridavikDatabase, customCheckinRepository, syncRepository);
    }

    /**
     * Resolves all four providers and casts each one, so a mismatched provider surfaces here as
     * ClassCastException. Each call yields a new store.
     */
    @Override
    public LocalRestorePointStore get() {
        return newInstance((Context) this.contextProvider.get(), (BridavikDatabase) this.databaseProvider.get(), (CustomCheckinRepository) this.customCheckinsProvider.get(), (SyncRepository) this.syncRepositoryProvider.get());
    }
}
