/*
 * Builds LocalStreakOrigins from the BridavikDatabase, a SyncRepository and a
 * CustomCheckinRepository. create() captures three raw providers. get() resolves each one on every
 * call, casts it and passes all three to newInstance(), which runs the constructor. Callers that
 * already have the dependencies can use newInstance() directly.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class LocalStreakOrigins_Factory implements dagger.internal.Factory {
    /**
     * Field order is alphabetical and unrelated to constructor order; the constructor assigns each
     * field by name.
     */
    private final Provider customCheckinRepositoryProvider;
    private final Provider databaseProvider;
    private final Provider syncRepositoryProvider;

    /**
     * The parameter order database, sync repository, custom check-in repository must match
     * create() and newInstance(). All three are Provider, so a swap compiles.
     */
    private LocalStreakOrigins_Factory(Provider databaseProvider, Provider syncRepositoryProvider, Provider customCheckinRepositoryProvider) {
        this.databaseProvider = databaseProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
        this.customCheckinRepositoryProvider = customCheckinRepositoryProvider;
    }

    public static LocalStreakOrigins_Factory create(Provider databaseProvider, Provider syncRepositoryProvider, Provider customCheckinRepositoryProvider) {
        return new LocalStreakOrigins_Factory(databaseProvider, syncRepositoryProvider, customCheckinRepositoryProvider);
    }

    public static LocalStreakOrigins newInstance(BridavikDatabase bridavikDatabase, SyncRepository syncRepository, CustomCheckinRepository customCheckinRepository) {
        return new LocalStreakOrigins(bridavikDatabase, syncRepository, customCheckinRepository);
    }

    @Override
    public LocalStreakOrigins get() {
        // No instance is kept, so every get() queries each provider again and yields a new
        // LocalStreakOrigins.
        return newInstance((BridavikDatabase) this.databaseProvider.get(), (SyncRepository) this.syncRepositoryProvider.get(), (CustomCheckinRepository) this.customCheckinRepositoryProvider.get());
    }
}
