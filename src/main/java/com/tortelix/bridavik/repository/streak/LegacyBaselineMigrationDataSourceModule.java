/*
 * Binds the legacy baseline device id source, migration store and remote interfaces in the
 * singleton component. The implementations are SyncLegacyBaselineDeviceIdSource,
 * RoomLegacyBaselineMigrationStore and RetrofitLegacyBaselineRemote. Each binding carries
 * @Singleton, so all injection points for one interface share one instance.
 */
package com.tortelix.bridavik.repository.streak;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn({SingletonComponent.class})
public abstract class LegacyBaselineMigrationDataSourceModule {
    public static final int $stable = 0;

    @Singleton
    @Binds
    public abstract LegacyBaselineDeviceIdSource bindLegacyBaselineDeviceIdSource(SyncLegacyBaselineDeviceIdSource syncLegacyBaselineDeviceIdSource);

    @Singleton
    @Binds
    public abstract LegacyBaselineMigrationStore bindLegacyBaselineMigrationStore(RoomLegacyBaselineMigrationStore roomLegacyBaselineMigrationStore);

    @Singleton
    @Binds
    public abstract LegacyBaselineRemote bindLegacyBaselineRemote(RetrofitLegacyBaselineRemote retrofitLegacyBaselineRemote);
}
