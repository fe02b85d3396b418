/*
 * Registers a provider with Hilt's application-level component that builds the
 * SyncStartupCoordinator from the sync, behavior, streak, check-in and preference dependencies it
 * receives. Dagger fills each parameter from its own bindings. Because of the @Singleton scope,
 * the provider body runs at most once per component, so every injection point shares one
 * coordinator and one set of collaborators.
 */
package com.tortelix.bridavik.ui.app

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliation
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliationScheduler
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliation
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliationScheduler
import com.tortelix.bridavik.repository.behavior.BehaviorUploadScheduler
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository
import com.tortelix.bridavik.repository.streak.AuthorityEligibilityCoordinator
import com.tortelix.bridavik.repository.streak.CurrentStreakShadowRepository
import com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationCoordinator
import com.tortelix.bridavik.sync.repository.SyncRepository
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in SingletonComponent, so this binding lives as long as the application-level
 * component.
 */
@Module
@InstallIn(SingletonComponent::class)
object SyncStartupCoordinatorModule {
    /**
     * Arguments are passed by name, so their order need not follow the parameter list, and
     * behaviorUploadScheduler is listed later than it is received. currentUserId gets a bound
     * reference to getUserId rather than its result, so the coordinator reads the stored user ID
     * each time it calls it instead of a value fixed when the singleton was built.
     */
    @Provides
    @Singleton
    fun provideSyncStartupCoordinator(
        syncRepository: SyncRepository,
        behaviorReconciliation: BehaviorReconciliation,
        behaviorReconciliationScheduler: BehaviorReconciliationScheduler,
        behaviorUploadScheduler: BehaviorUploadScheduler,
        behaviorEpisodeActionReconciliation: BehaviorEpisodeActionReconciliation,
        behaviorEpisodeActionReconciliationScheduler: BehaviorEpisodeActionReconciliationScheduler,
        relapseQuestionnaireRepository: RelapseQuestionnaireRepository,
        currentStreakShadowRepository: CurrentStreakShadowRepository,
        legacyBaselineMigrationCoordinator: LegacyBaselineMigrationCoordinator,
        authorityEligibilityCoordinator: com.tortelix.bridavik.repository.streak.AuthorityEligibilityCoordinator,
        encryptedUserPreferences: EncryptedUserPreferences,
        customCheckins: CustomCheckinRepository,
    ): SyncStartupCoordinator = SyncStartupCoordinator(
        syncRepository = syncRepository,
        behaviorReconciliation = behaviorReconciliation,
        behaviorReconciliationScheduler = behaviorReconciliationScheduler,
        behaviorEpisodeActionReconciliation = behaviorEpisodeActionReconciliation,
        behaviorEpisodeActionReconciliationScheduler = behaviorEpisodeActionReconciliationScheduler,
        relapseQuestionnaireRepository = relapseQuestionnaireRepository,
        currentStreakShadowRepository = currentStreakShadowRepository,
        legacyBaselineMigrationCoordinator = legacyBaselineMigrationCoordinator,
        authorityEligibilityCoordinator = authorityEligibilityCoordinator,
        behaviorUploadScheduler = behaviorUploadScheduler,
        customCheckins = customCheckins,
        currentUserId = encryptedUserPreferences::getUserId,
    )
}
