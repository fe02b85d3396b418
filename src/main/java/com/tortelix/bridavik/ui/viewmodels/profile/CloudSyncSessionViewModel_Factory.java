/*
 * Builds CloudSyncSessionViewModel instances for Dagger. create stores five providers, and each
 * get call takes one value from every provider and hands them to newInstance, which runs the
 * constructor. newInstance can also be called directly with dependencies that already exist,
 * bypassing the providers. Apart from the providers, the factory holds no state.
 */
package com.tortelix.bridavik.ui.viewmodels.profile;

import com.tortelix.bridavik.sync.backup.AutomaticBackupCoordinator;
import com.tortelix.bridavik.sync.backup.BackupOrchestrator;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.sync.restore.RestoreOrchestrator;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class CloudSyncSessionViewModel_Factory implements dagger.internal.Factory {
  /**
   * Providers are untyped, so get must cast each result. A provider that yields the wrong type
   * fails with ClassCastException when get runs, not when the factory is built.
   */
  private final Provider syncRepositoryProvider;

  private final Provider restoreOrchestratorProvider;

  private final Provider backupOrchestratorProvider;

  private final Provider automaticBackupCoordinatorProvider;

  private final Provider appPreferencesProvider;

  private CloudSyncSessionViewModel_Factory(Provider syncRepositoryProvider,
      Provider restoreOrchestratorProvider,
      Provider backupOrchestratorProvider,
      Provider automaticBackupCoordinatorProvider,
      Provider appPreferencesProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.restoreOrchestratorProvider = restoreOrchestratorProvider;
    this.backupOrchestratorProvider = backupOrchestratorProvider;
    this.automaticBackupCoordinatorProvider = automaticBackupCoordinatorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public CloudSyncSessionViewModel get() {
    // Providers are queried in constructor-argument order. Whether each call gives a new object or
    // a shared one depends on how that provider is scoped.
    return newInstance((SyncRepository) syncRepositoryProvider.get(), (RestoreOrchestrator) restoreOrchestratorProvider.get(), (BackupOrchestrator) backupOrchestratorProvider.get(), (AutomaticBackupCoordinator) automaticBackupCoordinatorProvider.get(), (AppPreferences) appPreferencesProvider.get());
  }

  /**
   * Each call builds a new factory and keeps the arguments as given, with no null checks.
   */
  public static CloudSyncSessionViewModel_Factory create(
      Provider syncRepositoryProvider,
      Provider restoreOrchestratorProvider,
      Provider backupOrchestratorProvider,
      Provider automaticBackupCoordinatorProvider,
      Provider appPreferencesProvider) {
    return new CloudSyncSessionViewModel_Factory(syncRepositoryProvider, restoreOrchestratorProvider, backupOrchestratorProvider, automaticBackupCoordinatorProvider, appPreferencesProvider);
  }

  /**
   * The argument order must match the ViewModel constructor: repository, restore, backup,
   * automatic backup coordinator, then preferences.
   */
  public static CloudSyncSessionViewModel newInstance(SyncRepository syncRepository,
      RestoreOrchestrator restoreOrchestrator, BackupOrchestrator backupOrchestrator,
      AutomaticBackupCoordinator automaticBackupCoordinator, AppPreferences appPreferences) {
    return new CloudSyncSessionViewModel(syncRepository, restoreOrchestrator, backupOrchestrator, automaticBackupCoordinator, appPreferences);
  }
}
