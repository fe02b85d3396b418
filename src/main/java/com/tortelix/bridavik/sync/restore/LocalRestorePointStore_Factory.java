package com.tortelix.bridavik.sync.restore;

import android.content.Context;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import md.d_2;

public final class LocalRestorePointStore_Factory implements d_2 {
    private final d_2 contextProvider;
    private final d_2 customCheckinsProvider;
    private final d_2 databaseProvider;
    private final d_2 syncRepositoryProvider;

    /**
     * All four arguments share one type. Keep the order context, database, customCheckins,
     * syncRepository the same in create, this constructor and newInstance.
     */
    private LocalRestorePointStore_Factory(d_2 contextProvider, d_2 databaseProvider, d_2 customCheckinsProvider, d_2 syncRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.customCheckinsProvider = customCheckinsProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
    }

    public static LocalRestorePointStore_Factory create(d_2 contextProvider, d_2 databaseProvider, d_2 customCheckinsProvider, d_2 syncRepositoryProvider) {
        return new LocalRestorePointStore_Factory(contextProvider, databaseProvider, customCheckinsProvider, syncRepositoryProvider);
    }

    public static LocalRestorePointStore newInstance(Context context, BridavikDatabase bridavikDatabase, CustomCheckinRepository customCheckinRepository, SyncRepository syncRepository) {
        return new LocalRestorePointStore(context, bridavikDatabase, customCheckinRepository, syncRepository);
    }

    /**
     * A new store is built on every call. Unlike SyncPushBatchExecutor_Factory, SyncRepository is
     * resolved here immediately, so getting this store also obtains a SyncRepository instance.
     */
    @Override
    public LocalRestorePointStore get() {
        return newInstance((Context) this.contextProvider.get(), (BridavikDatabase) this.databaseProvider.get(), (CustomCheckinRepository) this.customCheckinsProvider.get(), (SyncRepository) this.syncRepositoryProvider.get());
    }
}
