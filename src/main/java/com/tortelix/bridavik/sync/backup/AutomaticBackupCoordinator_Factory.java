/*
 * Dagger factory for AutomaticBackupCoordinator. create() stores four providers. get() pulls one
 * value from each provider and passes them to newInstance, which calls the constructor directly.
 * The argument order must stay the same across the private constructor, create, get and
 * newInstance: sync repository, restore orchestrator, backup orchestrator, then app preferences.
 */
package com.tortelix.bridavik.sync.backup;

import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.sync.restore.RestoreOrchestrator;
import com.tortelix.bridavik.utils.preferences.AppPreferences;

import dagger.internal.Provider;

public final class AutomaticBackupCoordinator_Factory implements dagger.internal.Factory<AutomaticBackupCoordinator> {
  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<RestoreOrchestrator> restoreOrchestratorProvider;

  private final Provider<BackupOrchestrator> backupOrchestratorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private AutomaticBackupCoordinator_Factory(Provider<SyncRepository> syncRepositoryProvider,
      Provider<RestoreOrchestrator> restoreOrchestratorProvider,
      Provider<BackupOrchestrator> backupOrchestratorProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.restoreOrchestratorProvider = restoreOrchestratorProvider;
    this.backupOrchestratorProvider = backupOrchestratorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public AutomaticBackupCoordinator get() {
    // Every get() call asks each provider again, so whether dependencies are shared between
    // coordinators is decided by the providers' bindings, not by this factory.
    return newInstance(syncRepositoryProvider.get(), restoreOrchestratorProvider.get(), backupOrchestratorProvider.get(), appPreferencesProvider.get());
  }

  /**
   * The private constructor forces construction of the factory through this method; it only stores
   * the providers and resolves none of them yet.
   */
  public static AutomaticBackupCoordinator_Factory create(
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<RestoreOrchestrator> restoreOrchestratorProvider,
      Provider<BackupOrchestrator> backupOrchestratorProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AutomaticBackupCoordinator_Factory(syncRepositoryProvider, restoreOrchestratorProvider, backupOrchestratorProvider, appPreferencesProvider);
  }

  /**
   * Static so that code already holding the four dependencies can build a coordinator without
   * wrapping them in providers.
   */
  public static AutomaticBackupCoordinator newInstance(SyncRepository syncRepository,
      RestoreOrchestrator restoreOrchestrator, BackupOrchestrator backupOrchestrator,
      AppPreferences appPreferences) {
    return new AutomaticBackupCoordinator(syncRepository, restoreOrchestrator, backupOrchestrator, appPreferences);
  }
}
