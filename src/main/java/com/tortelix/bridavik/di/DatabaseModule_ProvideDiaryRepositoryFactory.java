/*
 * Builds a DiaryRepository through DatabaseModule.INSTANCE from a DiaryDao, the BridavikDatabase,
 * a SyncRepository, a ReflectionDiaryCompletionOwner, a BehaviorClock and a
 * RecoveryDisplayDirtyMarker, each taken from its own provider. get() collects these values, casts
 * them and hands them to the module, then rejects a null repository.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DiaryDao;
import com.tortelix.bridavik.repository.DiaryRepository;
import com.tortelix.bridavik.repository.behavior.BehaviorClock;
import com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

/**
 * Builds a DiaryRepository from six dependencies, including the BridavikDatabase itself alongside
 * its DiaryDao. Every get() pulls each one from its provider again and keeps nothing.
 */
public final class DatabaseModule_ProvideDiaryRepositoryFactory implements dagger.internal.Factory {
  private final Provider diaryDaoProvider;

  private final Provider databaseProvider;

  private final Provider syncRepositoryProvider;

  private final Provider completionOwnerProvider;

  private final Provider behaviorClockProvider;

  private final Provider recoveryDisplayDirtyMarkerProvider;

  /**
   * All six fields are raw Providers, so only argument order ties each one to its type. create()
   * must forward them in this same order; because the six types differ, a swap would surface as a
   * ClassCastException in get().
   */
  private DatabaseModule_ProvideDiaryRepositoryFactory(Provider diaryDaoProvider,
      Provider databaseProvider, Provider syncRepositoryProvider,
      Provider completionOwnerProvider, Provider behaviorClockProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    this.diaryDaoProvider = diaryDaoProvider;
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.completionOwnerProvider = completionOwnerProvider;
    this.behaviorClockProvider = behaviorClockProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  public static DatabaseModule_ProvideDiaryRepositoryFactory create(Provider diaryDaoProvider,
      Provider databaseProvider, Provider syncRepositoryProvider,
      Provider completionOwnerProvider, Provider behaviorClockProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    return new DatabaseModule_ProvideDiaryRepositoryFactory(diaryDaoProvider, databaseProvider, syncRepositoryProvider, completionOwnerProvider, behaviorClockProvider, recoveryDisplayDirtyMarkerProvider);
  }

  /**
   * A static route for callers that already hold every dependency; it skips the providers and
   * casts but not the null check.
   */
  public static DiaryRepository provideDiaryRepository(DiaryDao diaryDao, BridavikDatabase database,
      SyncRepository syncRepository, ReflectionDiaryCompletionOwner completionOwner,
      BehaviorClock behaviorClock, RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    DiaryRepository repository = DatabaseModule.INSTANCE.provideDiaryRepository(diaryDao, database, syncRepository, completionOwner, behaviorClock, recoveryDisplayDirtyMarker);
    // Throws NullPointerException if the module returned null.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public DiaryRepository get() {
    // Arguments are evaluated left to right, so the providers are called in field order. For
    // example, if the third, syncRepositoryProvider, throws, the dao and the database have already
    // been requested, but the last three providers are not called.
    return provideDiaryRepository((DiaryDao) diaryDaoProvider.get(), (BridavikDatabase) databaseProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (ReflectionDiaryCompletionOwner) completionOwnerProvider.get(), (BehaviorClock) behaviorClockProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }
}
