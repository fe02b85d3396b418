/*
 * Produces DopamineCheckinDayRepository instances for Dagger from a check-in day DAO, the sync
 * repository, the dopamine stats repository and a recovery display dirty marker. create() keeps
 * the four providers, and get() resolves them in constructor order and calls newInstance(), which
 * invokes the constructor directly.
 */
package com.tortelix.bridavik.repository.dopamine;

import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DopamineCheckinDayRepository_Factory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider syncRepositoryProvider;

  // The field and the create() parameter say dopamineStats, while newInstance() names the same
  // dependency statsRepository; both refer to DopamineStatsRepository.
  private final Provider dopamineStatsRepositoryProvider;

  private final Provider recoveryDisplayDirtyMarkerProvider;

  private DopamineCheckinDayRepository_Factory(Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  @Override
  public DopamineCheckinDayRepository get() {
    // Each get() resolves all four providers and yields a new repository; this factory memoizes
    // nothing.
    return newInstance((DopamineCheckinDayDao) daoProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(), (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  public static DopamineCheckinDayRepository_Factory create(
      Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    return new DopamineCheckinDayRepository_Factory(daoProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider);
  }

  // A plain constructor call with the arguments in declared order, shared by get() and by any
  // caller that holds the dependencies itself.
  public static DopamineCheckinDayRepository newInstance(DopamineCheckinDayDao dao,
      SyncRepository syncRepository, DopamineStatsRepository statsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    return new DopamineCheckinDayRepository(dao, syncRepository, statsRepository, recoveryDisplayDirtyMarker);
  }
}
