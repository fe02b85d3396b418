/*
 * Assembles an EarlyRiseCheckinRepository from the early-rise check-in DAO, the sync repository,
 * the dopamine stats repository and the recovery display dirty marker. get() pulls each dependency
 * from its matching raw provider, casts it, and passes the four to the static provide method. That
 * method delegates to DatabaseModule.INSTANCE and throws on a null result. Beyond the four
 * providers assigned once in the constructor, the factory keeps no state.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao;
import com.tortelix.bridavik.repository.EarlyRiseCheckinRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideEarlyRiseCheckinRepositoryFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider syncRepositoryProvider;

  private final Provider dopamineStatsRepositoryProvider;

  private final Provider recoveryDisplayDirtyMarkerProvider;

  /**
   * Private; create() is the only path to an instance and keeps this parameter order.
   */
  private DatabaseModule_ProvideEarlyRiseCheckinRepositoryFactory(Provider daoProvider, Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider, Provider recoveryDisplayDirtyMarkerProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
    this.recoveryDisplayDirtyMarkerProvider = recoveryDisplayDirtyMarkerProvider;
  }

  /**
   * All four providers share the type Provider, so the argument order must match the constructor's. A
   * swapped pair still compiles and only fails with ClassCastException on the first get().
   */
  public static DatabaseModule_ProvideEarlyRiseCheckinRepositoryFactory create(Provider daoProvider,
      Provider syncRepositoryProvider, Provider dopamineStatsRepositoryProvider, Provider recoveryDisplayDirtyMarkerProvider) {
    return new DatabaseModule_ProvideEarlyRiseCheckinRepositoryFactory(daoProvider, syncRepositoryProvider,
        dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider);
  }

  @Override
  public EarlyRiseCheckinRepository get() {
    // Arguments are evaluated left to right, so the dao provider is asked first and the marker
    // provider last on every call. A failed cast ends the call before any later provider is
    // reached.
    return provideEarlyRiseCheckinRepository((EarlyRiseCheckinDao) daoProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(),
        (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  public static EarlyRiseCheckinRepository provideEarlyRiseCheckinRepository(
      EarlyRiseCheckinDao dao, SyncRepository syncRepository,
      DopamineStatsRepository dopamineStatsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    EarlyRiseCheckinRepository repository = DatabaseModule.INSTANCE.provideEarlyRiseCheckinRepository(dao,
        syncRepository, dopamineStatsRepository, recoveryDisplayDirtyMarker);
    // A null from the module surfaces as an exception here instead of as a null repository at the
    // use site.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
