/*
 * create stores the DiaryRepository providers in fields without calling them. Each get() then asks
 * every provider once, in the order diary DAO, database, sync repository, completion owner, clock,
 * dirty marker, casts the results and constructs a new repository through newInstance. No instance
 * is kept between calls.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DiaryDao;
import com.tortelix.bridavik.repository.behavior.BehaviorClock;
import com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

/**
 * Six providers for DiaryRepository. They include both the DiaryDao and the BridavikDatabase, plus a
 * BehaviorClock and a recovery dirty marker.
 */
public final class DiaryRepository_Factory implements dagger.internal.Factory {
  private final Provider diaryDaoProvider;

  private final Provider databaseProvider;

  private final Provider syncRepositoryProvider;

  /**
   * Must yield a ReflectionDiaryCompletionOwner, since get() casts it to that type.
   */
  private final Provider completionOwnerProvider;

  /**
   * Must yield a BehaviorClock, which is passed as the repository's clock argument.
   */
  private final Provider clockProvider;

  private final Provider recoveryDisplayDirtyMarkerProvider;

  private DiaryRepository_Factory(Provider diaryDaoProvider,
      Provider databaseProvider, Provider syncRepositoryProvider,
      Provider completionOwnerProvider,
      Provider clockProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    this.diaryDaoProvider = diaryDaoProvider;
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.completionOwnerProvider = completionOwnerProvider;
    this.clockProvider = clockProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  @Override
  public DiaryRepository get() {
    // A provider that returns the wrong type fails here with ClassCastException, and because
    // arguments are evaluated left to right, any providers after a failing one are never called.
    return newInstance((DiaryDao) diaryDaoProvider.get(), (BridavikDatabase) databaseProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (ReflectionDiaryCompletionOwner) completionOwnerProvider.get(), (BehaviorClock) clockProvider.get(),
        (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  /**
   * All six parameters are raw Provider, so a swapped pair still compiles and only fails inside
   * get(); keep the constructor's order.
   */
  public static DiaryRepository_Factory create(Provider diaryDaoProvider,
      Provider databaseProvider, Provider syncRepositoryProvider,
      Provider completionOwnerProvider,
      Provider clockProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    return new DiaryRepository_Factory(diaryDaoProvider, databaseProvider, syncRepositoryProvider, completionOwnerProvider, clockProvider, recoveryDisplayDirtyMarkerProvider);
  }

  /**
   * Builds the repository from values already at hand, and the typed parameters make the compiler
   * check the order.
   */
  public static DiaryRepository newInstance(DiaryDao diaryDao, BridavikDatabase database,
      SyncRepository syncRepository, ReflectionDiaryCompletionOwner completionOwner,
      BehaviorClock clock, RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    return new DiaryRepository(diaryDao, database, syncRepository, completionOwner, clock, recoveryDisplayDirtyMarker);
  }
}
