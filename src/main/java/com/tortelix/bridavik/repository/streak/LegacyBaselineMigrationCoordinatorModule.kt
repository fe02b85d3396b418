/*
 * Hilt module that builds the LegacyBaselineMigrationCoordinator from the injected store, remote,
 * local source, device id source and feature flag. It also gives the coordinator a runtime made of
 * two functions: a milliseconds clock and a request id generator.
 */
package com.tortelix.bridavik.repository.streak

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.UUID
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object LegacyBaselineMigrationCoordinatorModule {
    /**
     * The coordinator reads the wall clock and a fresh random request id on every migration.
     */
    @Provides
    @Singleton
    fun provideLegacyBaselineMigrationCoordinator(
        store: LegacyBaselineMigrationStore,
        remote: LegacyBaselineRemote,
        localSource: CurrentStreakLocalSource,
        deviceIdSource: LegacyBaselineDeviceIdSource,
        featureFlag: CurrentStreakShadowFeatureFlag,
    ): LegacyBaselineMigrationCoordinator =
        LegacyBaselineMigrationCoordinator(
            store,
            remote,
            localSource,
            deviceIdSource,
            featureFlag,
            LegacyBaselineMigrationRuntime(
                nowMs = System::currentTimeMillis,
                requestId = { UUID.randomUUID().toString() },
            ),
        )
}
