package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import inject.Provider2;

/**
 * Builds DopamineCheckinDayRepository. It depends on DopamineStatsRepository, which in turn needs
 * a CustomCheckinRepository, so those must be resolvable before get() succeeds.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DopamineCheckinDayRepository_Factory implements Provider2 {
  private final Provider2 daoProvider;

  private final Provider2 syncRepositoryProvider;

  private final Provider2 dopamineStatsRepositoryProvider;

  private final Provider2 recoveryDisplayDirtyMarkerProvider;

  private DopamineCheckinDayRepository_Factory(Provider2 daoProvider,
      Provider2 syncRepositoryProvider,
      Provider2 dopamineStatsRepositoryProvider,
      Provider2 recoveryDisplayDirtyMarkerProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  @Override
  public DopamineCheckinDayRepository get() {
    // Every call asks all four providers again and returns a new repository. Cast failures appear
    // here rather than at create().
    return newInstance((DopamineCheckinDayDao) daoProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  public static DopamineCheckinDayRepository_Factory create(
      Provider2 daoProvider,
      Provider2 syncRepositoryProvider,
      Provider2 dopamineStatsRepositoryProvider,
      Provider2 recoveryDisplayDirtyMarkerProvider) {
    return new DopamineCheckinDayRepository_Factory(daoProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider);
  }

  public static DopamineCheckinDayRepository newInstance(DopamineCheckinDayDao dao,
      SyncRepository syncRepository, DopamineStatsRepository statsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    return new DopamineCheckinDayRepository(dao, syncRepository, statsRepository, recoveryDisplayDirtyMarker);
  }
}
