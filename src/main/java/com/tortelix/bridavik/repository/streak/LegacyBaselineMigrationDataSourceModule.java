package com.tortelix.bridavik.repository.streak;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * Binds the legacy-baseline device id source, store and remote, each as a singleton shared across
 * the component.
 */
@InstallIn({SingletonComponent.class})
public abstract class LegacyBaselineMigrationDataSourceModule {
    public static final int $stable = 0;

    @Singleton
    public abstract LegacyBaselineDeviceIdSource bindLegacyBaselineDeviceIdSource(SyncLegacyBaselineDeviceIdSource syncLegacyBaselineDeviceIdSource);

    @Singleton
    public abstract LegacyBaselineMigrationStore bindLegacyBaselineMigrationStore(RoomLegacyBaselineMigrationStore roomLegacyBaselineMigrationStore);

    @Singleton
    public abstract LegacyBaselineRemote bindLegacyBaselineRemote(RetrofitLegacyBaselineRemote retrofitLegacyBaselineRemote);
}
