/*
 * Supplies a SyncStartupCoordinator by resolving twelve providers and handing their values to
 * provideSyncStartupCoordinator on SyncStartupCoordinatorModule.INSTANCE, which does the actual
 * construction. The inputs cover the sync repository, behavior reconciliation and upload
 * scheduling, episode action reconciliation, the relapse questionnaire, streak shadow state,
 * legacy baseline migration, authority eligibility, encrypted user preferences and custom
 * check-ins. create only stores the providers, so nothing is resolved until get runs, and a null
 * result from the module is rejected before it reaches any caller.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliation;
import com.tortelix.bridavik.repository.behavior.BehaviorEpisodeActionReconciliationScheduler;
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliation;
import com.tortelix.bridavik.repository.behavior.BehaviorReconciliationScheduler;
import com.tortelix.bridavik.repository.behavior.BehaviorUploadScheduler;
import com.tortelix.bridavik.repository.behavior.RelapseQuestionnaireRepository;
import com.tortelix.bridavik.repository.dopamine.CustomCheckinRepository;
import com.tortelix.bridavik.repository.streak.AuthorityEligibilityCoordinator;
import com.tortelix.bridavik.repository.streak.CurrentStreakShadowRepository;
import com.tortelix.bridavik.repository.streak.LegacyBaselineMigrationCoordinator;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.utils.security.EncryptedUserPreferences;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class SyncStartupCoordinatorModule_ProvideSyncStartupCoordinatorFactory implements dagger.internal.Factory {
    /**
     * All twelve fields are raw Provider values, so the compiler cannot check which dependency
     * each one supplies; the casts in get are the only type check and throw ClassCastException on
     * a mismatch.
     */
    private final Provider syncRepositoryProvider;

    private final Provider behaviorReconciliationProvider;

    private final Provider behaviorReconciliationSchedulerProvider;

    private final Provider behaviorUploadSchedulerProvider;

    private final Provider behaviorEpisodeActionReconciliationProvider;

    private final Provider behaviorEpisodeActionReconciliationSchedulerProvider;

    private final Provider relapseQuestionnaireRepositoryProvider;

    private final Provider currentStreakShadowRepositoryProvider;

    private final Provider legacyBaselineMigrationCoordinatorProvider;

    private final Provider authorityEligibilityCoordinatorProvider;

    /**
     * Several neighbouring providers share a name prefix, so mixing up, for example, a
     * reconciliation and its scheduler would show up only as a cast failure at get time.
     */
    private final Provider encryptedUserPreferencesProvider;

    /**
     * Named for check-ins, but must supply a CustomCheckinRepository, the type get casts it to.
     */
    private final Provider customCheckinsProvider;

    /**
     * The constructor is private, which leaves create as the only way in; its twelve parameters
     * are positional and must line up with the field list and with provideSyncStartupCoordinator.
     */
    private SyncStartupCoordinatorModule_ProvideSyncStartupCoordinatorFactory(Provider syncRepositoryProvider, Provider behaviorReconciliationProvider, Provider behaviorReconciliationSchedulerProvider, Provider behaviorUploadSchedulerProvider, Provider behaviorEpisodeActionReconciliationProvider, Provider behaviorEpisodeActionReconciliationSchedulerProvider, Provider relapseQuestionnaireRepositoryProvider, Provider currentStreakShadowRepositoryProvider, Provider legacyBaselineMigrationCoordinatorProvider, Provider authorityEligibilityCoordinatorProvider, Provider encryptedUserPreferencesProvider, Provider customCheckinsProvider) {
        this.syncRepositoryProvider = syncRepositoryProvider;
        this.behaviorReconciliationProvider = behaviorReconciliationProvider;
        this.behaviorReconciliationSchedulerProvider = behaviorReconciliationSchedulerProvider;
        this.behaviorUploadSchedulerProvider = behaviorUploadSchedulerProvider;
        this.behaviorEpisodeActionReconciliationProvider = behaviorEpisodeActionReconciliationProvider;
        this.behaviorEpisodeActionReconciliationSchedulerProvider = behaviorEpisodeActionReconciliationSchedulerProvider;
        this.relapseQuestionnaireRepositoryProvider = relapseQuestionnaireRepositoryProvider;
        this.currentStreakShadowRepositoryProvider = currentStreakShadowRepositoryProvider;
        this.legacyBaselineMigrationCoordinatorProvider = legacyBaselineMigrationCoordinatorProvider;
        this.authorityEligibilityCoordinatorProvider = authorityEligibilityCoordinatorProvider;
        this.encryptedUserPreferencesProvider = encryptedUserPreferencesProvider;
        this.customCheckinsProvider = customCheckinsProvider;
    }

    /**
     * Returns a new factory on each call, unlike the no-argument factories in this package, which
     * share one held instance.
     */
    public static SyncStartupCoordinatorModule_ProvideSyncStartupCoordinatorFactory create(Provider syncRepositoryProvider, Provider behaviorReconciliationProvider, Provider behaviorReconciliationSchedulerProvider, Provider behaviorUploadSchedulerProvider, Provider behaviorEpisodeActionReconciliationProvider, Provider behaviorEpisodeActionReconciliationSchedulerProvider, Provider relapseQuestionnaireRepositoryProvider, Provider currentStreakShadowRepositoryProvider, Provider legacyBaselineMigrationCoordinatorProvider, Provider authorityEligibilityCoordinatorProvider, Provider encryptedUserPreferencesProvider, Provider customCheckinsProvider) {
        return new SyncStartupCoordinatorModule_ProvideSyncStartupCoordinatorFactory(syncRepositoryProvider, behaviorReconciliationProvider, behaviorReconciliationSchedulerProvider, behaviorUploadSchedulerProvider, behaviorEpisodeActionReconciliationProvider, behaviorEpisodeActionReconciliationSchedulerProvider, relapseQuestionnaireRepositoryProvider, currentStreakShadowRepositoryProvider, legacyBaselineMigrationCoordinatorProvider, authorityEligibilityCoordinatorProvider, encryptedUserPreferencesProvider, customCheckinsProvider);
    }

    /**
     * Usable without providers when the caller already holds all twelve dependencies; the work
     * goes to the module object rather than a constructor, so the module controls how the
     * coordinator is assembled.
     */
    public static SyncStartupCoordinator provideSyncStartupCoordinator(SyncRepository syncRepository, BehaviorReconciliation behaviorReconciliation, BehaviorReconciliationScheduler behaviorReconciliationScheduler, BehaviorUploadScheduler behaviorUploadScheduler, BehaviorEpisodeActionReconciliation behaviorEpisodeActionReconciliation, BehaviorEpisodeActionReconciliationScheduler behaviorEpisodeActionReconciliationScheduler, RelapseQuestionnaireRepository relapseQuestionnaireRepository, CurrentStreakShadowRepository currentStreakShadowRepository, LegacyBaselineMigrationCoordinator legacyBaselineMigrationCoordinator, AuthorityEligibilityCoordinator authorityEligibilityCoordinator, EncryptedUserPreferences encryptedUserPreferences, CustomCheckinRepository customCheckinRepository) {
        SyncStartupCoordinator coordinator = SyncStartupCoordinatorModule.INSTANCE.provideSyncStartupCoordinator(syncRepository, behaviorReconciliation, behaviorReconciliationScheduler, behaviorUploadScheduler, behaviorEpisodeActionReconciliation, behaviorEpisodeActionReconciliationScheduler, relapseQuestionnaireRepository, currentStreakShadowRepository, legacyBaselineMigrationCoordinator, authorityEligibilityCoordinator, encryptedUserPreferences, customCheckinRepository);
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // the factory never hands out a missing coordinator.
        Preconditions.checkNotNull(coordinator);
        return coordinator;
    }

    @Override
    public SyncStartupCoordinator get() {
        // Java evaluates these arguments left to right, so the sync repository provider is queried
        // first and the custom check-in provider last. If any provider throws, the later ones are
        // never called and no coordinator is built. Each get repeats all twelve lookups.
        return provideSyncStartupCoordinator((SyncRepository)this.syncRepositoryProvider.get(), (BehaviorReconciliation)this.behaviorReconciliationProvider.get(), (BehaviorReconciliationScheduler)this.behaviorReconciliationSchedulerProvider.get(), (BehaviorUploadScheduler)this.behaviorUploadSchedulerProvider.get(), (BehaviorEpisodeActionReconciliation)this.behaviorEpisodeActionReconciliationProvider.get(), (BehaviorEpisodeActionReconciliationScheduler)this.behaviorEpisodeActionReconciliationSchedulerProvider.get(), (RelapseQuestionnaireRepository)this.relapseQuestionnaireRepositoryProvider.get(), (CurrentStreakShadowRepository)this.currentStreakShadowRepositoryProvider.get(), (LegacyBaselineMigrationCoordinator)this.legacyBaselineMigrationCoordinatorProvider.get(), (AuthorityEligibilityCoordinator)this.authorityEligibilityCoordinatorProvider.get(), (EncryptedUserPreferences)this.encryptedUserPreferencesProvider.get(), (CustomCheckinRepository)this.customCheckinsProvider.get());
    }
}
