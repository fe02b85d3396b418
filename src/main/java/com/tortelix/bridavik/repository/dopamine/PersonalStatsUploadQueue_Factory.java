package com.tortelix.bridavik.repository.dopamine;

import android.content.Context;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import inject.Provider2;

/**
 * Builds PersonalStatsUploadQueue from the database, the sync repository and a Context. Unlike the
 * other factories here, its Context comes last.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PersonalStatsUploadQueue_Factory implements Provider2 {
  private final Provider2 databaseProvider;

  private final Provider2 syncRepositoryProvider;

  private final Provider2 contextProvider;

  private PersonalStatsUploadQueue_Factory(Provider2 databaseProvider,
      Provider2 syncRepositoryProvider, Provider2 contextProvider) {
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonalStatsUploadQueue get() {
    // Each call yields a new queue, so two callers get separate queues unless something above this
    // factory keeps one.
    return newInstance((BridavikDatabase) databaseProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static PersonalStatsUploadQueue_Factory create(
      Provider2 databaseProvider, Provider2 syncRepositoryProvider,
      Provider2 contextProvider) {
    return new PersonalStatsUploadQueue_Factory(databaseProvider, syncRepositoryProvider, contextProvider);
  }

  public static PersonalStatsUploadQueue newInstance(BridavikDatabase database,
      SyncRepository syncRepository, Context context) {
    return new PersonalStatsUploadQueue(database, syncRepository, context);
  }
}
