/*
 * Gives EarlyRiseCheckinRepository a check-in DAO, the sync repository, the dopamine stats
 * repository and a recovery display dirty marker. The factory stores four providers and calls none
 * of them in create. Each get() asks every provider once, in that order, casts the values and
 * builds a new repository through newInstance, so this factory never hands out a shared instance.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class EarlyRiseCheckinRepository_Factory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider syncRepositoryProvider;

  private final Provider dopamineStatsRepositoryProvider;

  private final Provider recoveryDisplayDirtyMarkerProvider;

  private EarlyRiseCheckinRepository_Factory(Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  @Override
  public EarlyRiseCheckinRepository get() {
    // Arguments run left to right, so an exception from one provider leaves the later ones
    // uncalled, and a wrong-typed value fails here with ClassCastException.
    return newInstance((EarlyRiseCheckinDao) daoProvider.get(), (SyncRepository) syncRepositoryProvider.get(),
        (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(),
        (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  /**
   * The four raw Provider parameters must follow the constructor's order, since a swap compiles
   * but breaks get().
   */
  public static EarlyRiseCheckinRepository_Factory create(Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider,
      Provider recoveryDisplayDirtyMarkerProvider) {
    return new EarlyRiseCheckinRepository_Factory(daoProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider);
  }

  public static EarlyRiseCheckinRepository newInstance(EarlyRiseCheckinDao dao,
      SyncRepository syncRepository, DopamineStatsRepository dopamineStatsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    return new EarlyRiseCheckinRepository(dao, syncRepository, dopamineStatsRepository, recoveryDisplayDirtyMarker);
  }
}
