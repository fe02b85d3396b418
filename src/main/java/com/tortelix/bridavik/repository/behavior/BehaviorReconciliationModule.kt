/*
 * Binds BehaviorReconciliation to RoomBehaviorReconciliation in Hilt's application-wide component,
 * passing each injected dependency through by name.
 */
package com.tortelix.bridavik.repository.behavior

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installing in SingletonComponent makes this binding live as long as the application.
 */
@Module
@InstallIn(SingletonComponent::class)
object BehaviorReconciliationModule {
    @Provides
    @Singleton
    fun provideBehaviorReconciliation(
        database: BridavikDatabase,
        remote: RetrofitBehaviorChangesRemote,
        activityResolver: CatalogBehaviorActivityResolver,
        clock: BehaviorClock,
        diagnostics: BehaviorMigrationDiagnostics,
        factProjectionOwner: BehaviorFactProjectionOwner,
        userPreferences: EncryptedUserPreferences,
        customCheckins: CustomCheckinRepository,
    ): BehaviorReconciliation = RoomBehaviorReconciliation(
        database = database,
        remote = remote,
        activityResolver = activityResolver,
        clock = clock,
        diagnostics = diagnostics,
        factProjectionOwner = factProjectionOwner,
        userPreferences = userPreferences,
        customCheckins = customCheckins,
    )
}
