/*
 * Supplies a LegacyBaselineMigrationCoordinator to the dependency graph. It gathers five
 * dependencies: the migration store, the legacy baseline remote, the current-streak local source,
 * the device id source and the shadow feature flag. It hands them to the module singleton, which
 * does the actual construction. create() only stores the raw providers. get() resolves all five on
 * each call, casts them and goes through the static provide method, so the null check applies on
 * that path as well.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class LegacyBaselineMigrationCoordinatorModule_ProvideLegacyBaselineMigrationCoordinatorFactory implements dagger.internal.Factory {
    private final Provider deviceIdSourceProvider;
    private final Provider featureFlagProvider;
    private final Provider localSourceProvider;
    private final Provider remoteProvider;
    private final Provider storeProvider;

    /**
     * Parameter order is store, remote, local source, device id source, feature flag. create(),
     * the field assignments and the provide method all follow this order. Because every parameter
     * is a raw Provider, a swap still compiles and only shows up as a ClassCastException in get().
     */
    private LegacyBaselineMigrationCoordinatorModule_ProvideLegacyBaselineMigrationCoordinatorFactory(Provider storeProvider, Provider remoteProvider, Provider localSourceProvider, Provider deviceIdSourceProvider, Provider featureFlagProvider) {
        this.storeProvider = storeProvider;
        this.remoteProvider = remoteProvider;
        this.localSourceProvider = localSourceProvider;
        this.deviceIdSourceProvider = deviceIdSourceProvider;
        this.featureFlagProvider = featureFlagProvider;
    }

    public static LegacyBaselineMigrationCoordinatorModule_ProvideLegacyBaselineMigrationCoordinatorFactory create(Provider storeProvider, Provider remoteProvider, Provider localSourceProvider, Provider deviceIdSourceProvider, Provider featureFlagProvider) {
        return new LegacyBaselineMigrationCoordinatorModule_ProvideLegacyBaselineMigrationCoordinatorFactory(storeProvider, remoteProvider, localSourceProvider, deviceIdSourceProvider, featureFlagProvider);
    }

    /**
     * The module singleton builds the coordinator, and the result passes Preconditions.checkNotNullFromProvides
     * before it is returned.
     */
    public static LegacyBaselineMigrationCoordinator provideLegacyBaselineMigrationCoordinator(LegacyBaselineMigrationStore legacyBaselineMigrationStore, LegacyBaselineRemote legacyBaselineRemote, CurrentStreakLocalSource currentStreakLocalSource, LegacyBaselineDeviceIdSource legacyBaselineDeviceIdSource, CurrentStreakShadowFeatureFlag currentStreakShadowFeatureFlag) {
        LegacyBaselineMigrationCoordinator coordinator = LegacyBaselineMigrationCoordinatorModule.INSTANCE.provideLegacyBaselineMigrationCoordinator(legacyBaselineMigrationStore, legacyBaselineRemote, currentStreakLocalSource, legacyBaselineDeviceIdSource, currentStreakShadowFeatureFlag);
        Preconditions.checkNotNullFromProvides(coordinator);
        return coordinator;
    }

    @Override
    public LegacyBaselineMigrationCoordinator get() {
        // Each call resolves every provider again; this factory keeps no coordinator between
        // calls.
        return provideLegacyBaselineMigrationCoordinator((LegacyBaselineMigrationStore) this.storeProvider.get(), (LegacyBaselineRemote) this.remoteProvider.get(), (CurrentStreakLocalSource) this.localSourceProvider.get(), (LegacyBaselineDeviceIdSource) this.deviceIdSourceProvider.get(), (CurrentStreakShadowFeatureFlag) this.featureFlagProvider.get());
    }
}
