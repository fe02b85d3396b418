/*
 * Dagger factory for RestoreOrchestrator, which takes eight dependencies: the database, encrypted
 * preferences, custom check-ins, the sync API, the sync repository, dopamine stats, a
 * RestoreRuntime and the operation executor. create stores eight providers. Each get() resolves
 * all of them, casts each result and constructs a new orchestrator through newInstance. Unlike the
 * push executor's factory, this one resolves the SyncRepository before construction instead of
 * passing it on as a provider.
 */
package com.tortelix.bridavik.sync.restore;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.network.api.SyncApiService;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.sync.operation.SyncOperationExecutor;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Provider;

/**
 * Fields are declared alphabetically and assigned by name, so their order differs from the
 * constructor parameters and has no effect.
 */
public final class RestoreOrchestrator_Factory implements dagger.internal.Factory {
    private final Provider customCheckinsProvider;
    private final Provider dbProvider;
    private final Provider dopamineStatsRepositoryProvider;
    private final Provider operationExecutorProvider;
    private final Provider restoreRuntimeProvider;
    private final Provider syncApiServiceProvider;
    private final Provider syncRepositoryProvider;
    private final Provider userPreferencesProvider;

    /**
     * Parameter order mirrors the orchestrator's constructor. Because every provider is raw,
     * passing two in swapped order still compiles and fails only at the casts in get().
     */
    private RestoreOrchestrator_Factory(Provider dbProvider, Provider userPreferencesProvider, Provider customCheckinsProvider, Provider syncApiServiceProvider, Provider syncRepositoryProvider, Provider dopamineStatsRepositoryProvider, Provider restoreRuntimeProvider, Provider operationExecutorProvider) {
        this.dbProvider = dbProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.customCheckinsProvider = customCheckinsProvider;
        this.syncApiServiceProvider = syncApiServiceProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
        this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
        this.restoreRuntimeProvider = restoreRuntimeProvider;
        this.operationExecutorProvider = operationExecutorProvider;
    }

    /**
     * This is the only public way to obtain the factory, since its constructor is private.
     */
    public static RestoreOrchestrator_Factory create(Provider dbProvider, Provider userPreferencesProvider, Provider customCheckinsProvider, Provider syncApiServiceProvider, Provider syncRepositoryProvider, Provider dopamineStatsRepositoryProvider, Provider restoreRuntimeProvider, Provider operationExecutorProvider) {
        return new RestoreOrchestrator_Factory(dbProvider, userPreferencesProvider, customCheckinsProvider, syncApiServiceProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, restoreRuntimeProvider, operationExecutorProvider);
    }

    /**
     * Builds directly from instances. get() goes through here, so both paths construct the
     * orchestrator identically.
     */
    public static RestoreOrchestrator newInstance(BridavikDatabase bridavikDatabase, EncryptedUserPreferences encryptedUserPreferences, CustomCheckinRepository customCheckinRepository, SyncApiService syncApiService, SyncRepository syncRepository, DopamineStatsRepository dopamineStatsRepository, RestoreRuntime restoreRuntime, SyncOperationExecutor syncOperationExecutor) {
        return new RestoreOrchestrator(bridavikDatabase, encryptedUserPreferences, customCheckinRepository, syncApiService, syncRepository, dopamineStatsRepository, restoreRuntime, syncOperationExecutor);
    }

    /**
     * Resolves all eight providers on each call, so a fresh orchestrator results each time;
     * nothing is cached in this factory.
     */
    @Override
    public RestoreOrchestrator get() {
        return newInstance((BridavikDatabase) this.dbProvider.get(), (EncryptedUserPreferences) this.userPreferencesProvider.get(), (CustomCheckinRepository) this.customCheckinsProvider.get(), (SyncApiService) this.syncApiServiceProvider.get(), (SyncRepository) this.syncRepositoryProvider.get(), (DopamineStatsRepository) this.dopamineStatsRepositoryProvider.get(), (RestoreRuntime) this.restoreRuntimeProvider.get(), (SyncOperationExecutor) this.operationExecutorProvider.get());
    }
}
