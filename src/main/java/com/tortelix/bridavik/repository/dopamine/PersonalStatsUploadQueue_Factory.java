/*
 * Builds PersonalStatsUploadQueue objects for Dagger from the database, the sync repository and an
 * Android Context. create() keeps the three providers, and get() resolves them in constructor
 * order before calling newInstance().
 */
package com.tortelix.bridavik.repository.dopamine;

import android.content.Context;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PersonalStatsUploadQueue_Factory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  private final Provider syncRepositoryProvider;

  private final Provider contextProvider;

  private PersonalStatsUploadQueue_Factory(Provider databaseProvider,
      Provider syncRepositoryProvider, Provider contextProvider) {
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonalStatsUploadQueue get() {
    // Every call produces a separate queue object; whether instances are shared depends on the
    // binding's scope, not on this factory.
    return newInstance((BridavikDatabase) databaseProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (Context) contextProvider.get());
  }

  public static PersonalStatsUploadQueue_Factory create(
      Provider databaseProvider, Provider syncRepositoryProvider,
      Provider contextProvider) {
    return new PersonalStatsUploadQueue_Factory(databaseProvider, syncRepositoryProvider, contextProvider);
  }

  // Direct constructor path for callers that already hold the three dependencies.
  public static PersonalStatsUploadQueue newInstance(BridavikDatabase database,
      SyncRepository syncRepository, Context context) {
    return new PersonalStatsUploadQueue(database, syncRepository, context);
  }
}
