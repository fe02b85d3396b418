package com.tortelix.bridavik.repository.streak;

import com.tortelix.bridavik.sync.repository.SyncRepository;

import inject.Provider2;

/**
 * Builds a new SyncLegacyBaselineDeviceIdSource on every get(). The SyncRepository is taken from
 * its provider at that call, not when the factory is created.
 */
public final class SyncLegacyBaselineDeviceIdSource_Factory implements Provider2<SyncLegacyBaselineDeviceIdSource> {
    private final Provider2<SyncRepository> syncRepositoryProvider;

    private SyncLegacyBaselineDeviceIdSource_Factory(Provider2<SyncRepository> provider2) {
        this.syncRepositoryProvider = provider2;
    }

    public static SyncLegacyBaselineDeviceIdSource_Factory create(Provider2<SyncRepository> provider2) {
        return new SyncLegacyBaselineDeviceIdSource_Factory(provider2);
    }

    public static SyncLegacyBaselineDeviceIdSource newInstance(SyncRepository syncRepository) {
        return new SyncLegacyBaselineDeviceIdSource(syncRepository);
    }

    @Override // inject.Provider2
    public SyncLegacyBaselineDeviceIdSource get() {
        return newInstance(this.syncRepositoryProvider.get());
    }
}
