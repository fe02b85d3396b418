/*
 * Binds the BehaviorReconciliationScheduler interface to its WorkManager-backed implementation as
 * a single app-wide instance in the Hilt singleton component.
 */
package com.tortelix.bridavik.repository.behavior

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BehaviorReconciliationRuntimeModule {
    @Provides
    @Singleton
    fun provideBehaviorReconciliationScheduler(
        implementation: WorkManagerBehaviorReconciliationScheduler,
    ): BehaviorReconciliationScheduler = implementation
}
