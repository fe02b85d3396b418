/*
 * Assembles a SyncRepository from five dependencies, among them the database, a SyncApiService and
 * a SyncWorkScheduler. The constructor only stores one provider per dependency; get() calls all
 * five, casts each result, and passes them to the static provideSyncRepository, which delegates to
 * DatabaseModule.INSTANCE and rejects a null repository. No instance is kept, so every get()
 * fetches all five again.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.network.api.SyncApiService;
import com.tortelix.bridavik.sync.repository.SyncPushBatchExecutor;
import com.tortelix.bridavik.sync.repository.SyncRepository;
import com.tortelix.bridavik.sync.repository.SyncWorkScheduler;
import com.tortelix.bridavik.utils.preferences.CommitmentPreferences;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideSyncRepositoryFactory implements dagger.internal.Factory {
  /**
   * The five providers are read only in get(), never in the constructor, so building the factory
   * triggers no dependency lookups.
   */
  private final Provider databaseProvider;

  private final Provider commitmentPreferencesProvider;

  private final Provider syncApiServiceProvider;

  private final Provider workSchedulerProvider;

  private final Provider pushBatchExecutorProvider;

  private DatabaseModule_ProvideSyncRepositoryFactory(Provider databaseProvider,
      Provider commitmentPreferencesProvider,
      Provider syncApiServiceProvider,
      Provider workSchedulerProvider,
      Provider pushBatchExecutorProvider) {
    this.databaseProvider = databaseProvider;
    this.commitmentPreferencesProvider = commitmentPreferencesProvider;
    this.syncApiServiceProvider = syncApiServiceProvider;
    this.workSchedulerProvider = workSchedulerProvider;
    this.pushBatchExecutorProvider = pushBatchExecutorProvider;
  }

  @Override
  public SyncRepository get() {
    // Java evaluates arguments left to right, so the providers are called in this order: database,
    // preferences, API service, scheduler, batch executor; if one throws, the later ones are not
    // called.
    return provideSyncRepository((BridavikDatabase) databaseProvider.get(), (CommitmentPreferences) commitmentPreferencesProvider.get(), (SyncApiService) syncApiServiceProvider.get(), (SyncWorkScheduler) workSchedulerProvider.get(), (SyncPushBatchExecutor) pushBatchExecutorProvider.get());
  }

  public static DatabaseModule_ProvideSyncRepositoryFactory create(
      Provider databaseProvider,
      Provider commitmentPreferencesProvider,
      Provider syncApiServiceProvider,
      Provider workSchedulerProvider,
      Provider pushBatchExecutorProvider) {
    // Every parameter is a raw Provider, so two swapped providers still compile and only fail at
    // the casts in get().
    return new DatabaseModule_ProvideSyncRepositoryFactory(databaseProvider, commitmentPreferencesProvider, syncApiServiceProvider, workSchedulerProvider, pushBatchExecutorProvider);
  }

  public static SyncRepository provideSyncRepository(BridavikDatabase database,
      CommitmentPreferences commitmentPreferences, SyncApiService syncApiService,
      SyncWorkScheduler workScheduler, SyncPushBatchExecutor pushBatchExecutor) {
    SyncRepository repository = DatabaseModule.INSTANCE.provideSyncRepository(database, commitmentPreferences, syncApiService, workScheduler, pushBatchExecutor);
    // Throws NullPointerException if the module returns null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
