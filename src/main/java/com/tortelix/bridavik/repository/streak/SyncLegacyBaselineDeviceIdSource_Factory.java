/*
 * Dagger factory that builds a SyncLegacyBaselineDeviceIdSource around a SyncRepository taken from
 * an injected provider. create() wraps the provider, and get() resolves it on each call.
 */
package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class SyncLegacyBaselineDeviceIdSource_Factory implements dagger.internal.Factory<SyncLegacyBaselineDeviceIdSource> {
    private final Provider<SyncRepository> syncRepositoryProvider;

    private SyncLegacyBaselineDeviceIdSource_Factory(Provider<SyncRepository> provider2) {
        this.syncRepositoryProvider = provider2;
    }

    public static SyncLegacyBaselineDeviceIdSource_Factory create(Provider<SyncRepository> provider2) {
        return new SyncLegacyBaselineDeviceIdSource_Factory(provider2);
    }

    /**
     * Direct construction path for callers that already hold a repository. get() also goes through
     * it, so both routes build the object the same way.
     */
    public static SyncLegacyBaselineDeviceIdSource newInstance(SyncRepository syncRepository) {
        return new SyncLegacyBaselineDeviceIdSource(syncRepository);
    }

    @Override // javax.inject.Provider
    public SyncLegacyBaselineDeviceIdSource get() {
        // Asks the provider afresh on every call, so whether the repository is shared depends on
        // how the provider is scoped.
        return newInstance(this.syncRepositoryProvider.get());
    }
}
