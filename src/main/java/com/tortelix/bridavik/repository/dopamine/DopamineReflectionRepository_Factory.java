package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.database.dao.DopamineReflectionDao;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import inject.Provider2;

/**
 * Takes the same dependency types in the same order as DopamineCheckinDayRepository_Factory,
 * except that the first is DopamineReflectionDao.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DopamineReflectionRepository_Factory implements Provider2 {
  private final Provider2 daoProvider;

  private final Provider2 syncRepositoryProvider;

  private final Provider2 dopamineStatsRepositoryProvider;

  private final Provider2 recoveryDisplayDirtyMarkerProvider;

  private DopamineReflectionRepository_Factory(Provider2 daoProvider,
      Provider2 syncRepositoryProvider,
      Provider2 dopamineStatsRepositoryProvider,
      Provider2 recoveryDisplayDirtyMarkerProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  @Override
  public DopamineReflectionRepository get() {
    // Every call returns a new repository. A provider of the wrong type fails here with
    // ClassCastException, because the raw fields give no compile-time check.
    return newInstance((DopamineReflectionDao) daoProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  public static DopamineReflectionRepository_Factory create(
      Provider2 daoProvider,
      Provider2 syncRepositoryProvider,
      Provider2 dopamineStatsRepositoryProvider,
      Provider2 recoveryDisplayDirtyMarkerProvider) {
    return new DopamineReflectionRepository_Factory(daoProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider);
  }

  public static DopamineReflectionRepository newInstance(DopamineReflectionDao dao,
      SyncRepository syncRepository, DopamineStatsRepository statsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    return new DopamineReflectionRepository(dao, syncRepository, statsRepository, recoveryDisplayDirtyMarker);
  }
}
