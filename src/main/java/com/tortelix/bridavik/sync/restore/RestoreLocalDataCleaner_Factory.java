/*
 * Dagger factory for RestoreLocalDataCleaner, combining the database with a
 * DopamineStatsRepository. Both providers are resolved on each get() and fed through newInstance.
 */
package com.tortelix.bridavik.sync.restore;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;

import dagger.internal.Provider;

public final class RestoreLocalDataCleaner_Factory implements dagger.internal.Factory {
    private final Provider dbProvider;
    private final Provider dopamineStatsRepositoryProvider;

    /**
     * The database comes first and the stats repository second; create and newInstance keep this
     * order. The two differ in type, so a swap fails at the casts.
     */
    private RestoreLocalDataCleaner_Factory(Provider dbProvider, Provider dopamineStatsRepositoryProvider) {
        this.dbProvider = dbProvider;
        this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    }

    public static RestoreLocalDataCleaner_Factory create(Provider dbProvider, Provider dopamineStatsRepositoryProvider) {
        return new RestoreLocalDataCleaner_Factory(dbProvider, dopamineStatsRepositoryProvider);
    }

    public static RestoreLocalDataCleaner newInstance(BridavikDatabase bridavikDatabase, DopamineStatsRepository dopamineStatsRepository) {
        return new RestoreLocalDataCleaner(bridavikDatabase, dopamineStatsRepository);
    }

    /**
     * Each call builds a separate cleaner, and no instance is cached in this factory.
     */
    @Override
    public RestoreLocalDataCleaner get() {
        return newInstance((BridavikDatabase) this.dbProvider.get(), (DopamineStatsRepository) this.dopamineStatsRepositoryProvider.get());
    }
}
