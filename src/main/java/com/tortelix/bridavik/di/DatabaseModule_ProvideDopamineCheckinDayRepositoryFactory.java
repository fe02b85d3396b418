package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import md.d_2;

/**
 * Supplies a DopamineCheckinDayRepository that DatabaseModule assembles from a DAO, a
 * SyncRepository, a DopamineStatsRepository and a RecoveryDisplayDirtyMarker.
 */
public final class DatabaseModule_ProvideDopamineCheckinDayRepositoryFactory implements d_2 {
  private final d_2 daoProvider;

  private final d_2 syncRepositoryProvider;

  private final d_2 dopamineStatsRepositoryProvider;

  private final d_2 recoveryDisplayDirtyMarkerProvider;

  private DatabaseModule_ProvideDopamineCheckinDayRepositoryFactory(d_2 daoProvider, d_2 syncRepositoryProvider,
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
  public static DatabaseModule_ProvideDopamineCheckinDayRepositoryFactory create(d_2 daoProvider,
      d_2 syncRepositoryProvider, d_2 dopamineStatsRepositoryProvider, d_2 recoveryDisplayDirtyMarkerProvider) {
    return new DatabaseModule_ProvideDopamineCheckinDayRepositoryFactory(daoProvider, syncRepositoryProvider,
        dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider);
  }

  @Override
  public DopamineCheckinDayRepository get() {
    return provideDopamineCheckinDayRepository((DopamineCheckinDayDao) daoProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(),
        (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  /**
   * Lets a caller that already holds the four dependencies build the repository without going
   * through providers.
   */
  public static DopamineCheckinDayRepository provideDopamineCheckinDayRepository(
      DopamineCheckinDayDao dao, SyncRepository syncRepository,
      DopamineStatsRepository dopamineStatsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    DopamineCheckinDayRepository repository = DatabaseModule.INSTANCE.provideDopamineCheckinDayRepository(dao,
        syncRepository, dopamineStatsRepository, recoveryDisplayDirtyMarker);
    a.a_2.f(repository);
    return repository;
  }
}
