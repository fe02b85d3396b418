package com.tortelix.bridavik.sync.restore;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;

import md.d_2;

public final class RestoreLocalDataCleaner_Factory implements d_2 {
    private final d_2 dbProvider;
    private final d_2 dopamineStatsRepositoryProvider;

    /**
     * Both arguments share one type, so swapping db and dopamineStatsRepository compiles but fails
     * at the cast in get().
     */
    private RestoreLocalDataCleaner_Factory(d_2 dbProvider, d_2 dopamineStatsRepositoryProvider) {
        this.dbProvider = dbProvider;
        this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    }

    public static RestoreLocalDataCleaner_Factory create(d_2 dbProvider, d_2 dopamineStatsRepositoryProvider) {
        return new RestoreLocalDataCleaner_Factory(dbProvider, dopamineStatsRepositoryProvider);
    }

    public static RestoreLocalDataCleaner newInstance(BridavikDatabase bridavikDatabase, DopamineStatsRepository dopamineStatsRepository) {
        return new RestoreLocalDataCleaner(bridavikDatabase, dopamineStatsRepository);
    }

    /**
     * Builds a new cleaner per call, resolving the database before the stats repository.
     */
    @Override
    public RestoreLocalDataCleaner get() {
        return newInstance((BridavikDatabase) this.dbProvider.get(), (DopamineStatsRepository) this.dopamineStatsRepositoryProvider.get());
    }
}
