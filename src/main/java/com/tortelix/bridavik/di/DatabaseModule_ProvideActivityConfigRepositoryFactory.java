/*
 * Supplies DopamineActivityConfigRepository by pulling a DopamineActivityConfigDao, a
 * SyncRepository and a DopamineStatsRepository from three providers and passing them to
 * DatabaseModule.provideActivityConfigRepository. The factory only stores the providers; every
 * get() resolves all three and calls the module again.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao;
import com.tortelix.bridavik.repository.DopamineActivityConfigRepository;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideActivityConfigRepositoryFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider syncRepositoryProvider;

  private final Provider dopamineStatsRepositoryProvider;

  private DatabaseModule_ProvideActivityConfigRepositoryFactory(
      Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
  }

  @Override
  public DopamineActivityConfigRepository get() {
    // Providers are called left to right, DAO, then sync repository, then stats repository, and
    // each value is cast; a wrongly typed one throws ClassCastException before the module runs.
    return provideActivityConfigRepository((DopamineActivityConfigDao) daoProvider.get(), (SyncRepository) syncRepositoryProvider.get(), (DopamineStatsRepository) dopamineStatsRepositoryProvider.get());
  }

  public static DatabaseModule_ProvideActivityConfigRepositoryFactory create(
      Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider) {
    // Arguments are positional, and because all three providers are raw, passing them in another
    // order still compiles and only fails when get() casts.
    return new DatabaseModule_ProvideActivityConfigRepositoryFactory(daoProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider);
  }

  public static DopamineActivityConfigRepository provideActivityConfigRepository(
      DopamineActivityConfigDao dao, SyncRepository syncRepository,
      DopamineStatsRepository dopamineStatsRepository) {
    // A null repository from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideActivityConfigRepository(dao, syncRepository, dopamineStatsRepository));
  }
}
