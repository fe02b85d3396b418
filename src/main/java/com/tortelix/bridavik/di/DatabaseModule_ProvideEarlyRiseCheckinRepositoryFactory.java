package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao;
import com.tortelix.bridavik.repository.EarlyRiseCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import md.d_2;

/**
 * Supplies an EarlyRiseCheckinRepository that DatabaseModule assembles from a DAO, a
 * SyncRepository, a DopamineStatsRepository and a RecoveryDisplayDirtyMarker.
 */
public final class DatabaseModule_ProvideEarlyRiseCheckinRepositoryFactory implements d_2 {
  private final d_2 daoProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 dopamineStatsRepositoryProvider;

  private final d_2 recoveryDisplayDirtyMarkerProvider;

  private DatabaseModule_ProvideEarlyRiseCheckinRepositoryFactory(d_2 daoProvider, d_2 syncRepositoryProvider,
      d_2 dopamineStatsRepositoryProvider, d_2 recoveryDisplayDirtyMarkerProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  /**
   * All four providers share the type d_2, so the argument order must match the constructor's. A
   * swapped pair still compiles and only fails with ClassCastException on the first get().
   */
  public static DatabaseModule_ProvideEarlyRiseCheckinRepositoryFactory create(d_2 daoProvider,
      d_2 syncRepositoryProvider, d_2 dopamineStatsRepositoryProvider, d_2 recoveryDisplayDirtyMarkerProvider) {
    return new DatabaseModule_ProvideEarlyRiseCheckinRepositoryFactory(daoProvider, syncRepositoryProvider,
        dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider);
  }

  @Override
  public EarlyRiseCheckinRepository get() {
    return provideEarlyRiseCheckinRepository((EarlyRiseCheckinDao) daoProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(),
        (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  /**
   * Lets a caller that already holds the four dependencies build the repository without going
   * through providers.
   */
  public static EarlyRiseCheckinRepository provideEarlyRiseCheckinRepository(
      EarlyRiseCheckinDao dao, SyncRepository syncRepository,
      DopamineStatsRepository dopamineStatsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    EarlyRiseCheckinRepository repository = DatabaseModule.INSTANCE.provideEarlyRiseCheckinRepository(dao,
        syncRepository, dopamineStatsRepository, recoveryDisplayDirtyMarker);
    a.a_2.f(repository);
    return repository;
  }
}
