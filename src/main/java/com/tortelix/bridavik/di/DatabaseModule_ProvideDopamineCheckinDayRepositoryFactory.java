/*
 * Assembles a DopamineCheckinDayRepository from four dependencies: the check-in DAO, the sync
 * repository, the dopamine stats repository and the recovery display dirty marker. get() resolves
 * each one from its raw provider, casts it, and passes all four to the static provide method. That
 * method delegates to DatabaseModule.INSTANCE and rejects a null result. The factory holds no
 * state beyond the four providers, which are set once at construction.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;
import com.tortelix.bridavik.repository.dopamine.DopamineCheckinDayRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.repository.recovery.RecoveryDisplayDirtyMarker;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideDopamineCheckinDayRepositoryFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider syncRepositoryProvider;

  private final Provider dopamineStatsRepositoryProvider;

  private final Provider recoveryDisplayDirtyMarkerProvider;

  /**
   * Private; instances are made only through create(), which forwards the providers in this same
   * order.
   */
  private DatabaseModule_ProvideDopamineCheckinDayRepositoryFactory(Provider daoProvider, Provider syncRepositoryProvider,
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
  public static DatabaseModule_ProvideDopamineCheckinDayRepositoryFactory create(Provider daoProvider,
      Provider syncRepositoryProvider, Provider dopamineStatsRepositoryProvider, Provider recoveryDisplayDirtyMarkerProvider) {
    return new DatabaseModule_ProvideDopamineCheckinDayRepositoryFactory(daoProvider, syncRepositoryProvider,
        dopamineStatsRepositoryProvider, recoveryDisplayDirtyMarkerProvider);
  }

  @Override
  public DopamineCheckinDayRepository get() {
    // Java evaluates these arguments left to right, so the providers are asked in order from dao
    // to marker on every call. If a cast fails on one argument, the providers after it are never
    // asked.
    return provideDopamineCheckinDayRepository((DopamineCheckinDayDao) daoProvider.get(),
        (SyncRepository) syncRepositoryProvider.get(),
        (DopamineStatsRepository) dopamineStatsRepositoryProvider.get(),
        (RecoveryDisplayDirtyMarker) recoveryDisplayDirtyMarkerProvider.get());
  }

  public static DopamineCheckinDayRepository provideDopamineCheckinDayRepository(
      DopamineCheckinDayDao dao, SyncRepository syncRepository,
      DopamineStatsRepository dopamineStatsRepository,
      RecoveryDisplayDirtyMarker recoveryDisplayDirtyMarker) {
    DopamineCheckinDayRepository repository = DatabaseModule.INSTANCE.provideDopamineCheckinDayRepository(dao,
        syncRepository, dopamineStatsRepository, recoveryDisplayDirtyMarker);
    // A null from the module method becomes an exception here, so it never reaches the injection
    // site.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
