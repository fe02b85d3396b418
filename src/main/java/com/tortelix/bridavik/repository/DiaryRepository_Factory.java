package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DiaryDao;
import com.tortelix.bridavik.repository.behavior.BehaviorClock;
import com.tortelix.bridavik.repository.content.ReflectionDiaryCompletionOwner;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import md.d_2;

/**
 * Six providers for DiaryRepository. They include both the DiaryDao and the BridavikDatabase, plus a
 * BehaviorClock and a recovery dirty marker.
 */
public final class DiaryRepository_Factory implements d_2 {
  private final d_2 diaryDaoProvider;

  private final d_2 databaseProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 completionOwnerProvider;

  private final d_2 clockProvider;

  private final d_2 recoveryDisplayDirtyMarkerProvider;

  private DiaryRepository_Factory(d_2 diaryDaoProvider,
      d_2 databaseProvider, d_2 syncRepositoryProvider,
      d_2 completionOwnerProvider,
      d_2 clockProvider,
      d_2 recoveryDisplayDirtyMarkerProvider) {
    this.diaryDaoProvider = diaryDaoProvider;
    this.databaseProvider = databaseProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.completionOwnerProvider = completionOwnerProvider;
    this.clockProvider = clockProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  /**
   * Fetches all six dependencies per call and builds a new repository. Evaluation runs left to
   * right, so an exception from an earlier provider stops later ones from being called.
   */
  @Override
  public DiaryRepository get() {
    return newInstance((DiaryDao) diaryDaoProvider.get(), (BridavikDatabase) databaseProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (ReflectionDiaryCompletionOwner) completionOwnerProvider.get(), (BehaviorClock) clockProvider.get(),
        (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  /**
   * Keep the parameter order aligned with get(): diary dao, database, sync, completion owner,
   * clock, dirty marker. A mismatch shows up only as a ClassCastException at runtime.
   */
  public static DiaryRepository_Factory create(d_2 diaryDaoProvider,
      d_2 databaseProvider, d_2 syncRepositoryProvider,
      d_2 completionOwnerProvider,
      d_2 clockProvider,
      d_2 recoveryDisplayDirtyMarkerProvider) {
    return new DiaryRepository_Factory(diaryDaoProvider, databaseProvider, syncRepositoryProvider, completionOwnerProvider, clockProvider, recoveryDisplayDirtyMarkerProvider);
  }

  public static DiaryRepository newInstance(DiaryDao diaryDao, BridavikDatabase database,
      SyncRepository syncRepository, ReflectionDiaryCompletionOwner completionOwner,
      BehaviorClock clock, RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    return new DiaryRepository(diaryDao, database, syncRepository, completionOwner, clock, recoveryDisplayDirtyMarker);
  }
}
