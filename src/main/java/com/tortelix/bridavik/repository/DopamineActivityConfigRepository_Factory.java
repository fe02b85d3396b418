/*
 * Builds DopamineActivityConfigRepository objects from a config DAO, the sync repository and the
 * dopamine stats repository. create only stores the three providers, and each get() asks them
 * once, in that order, casts the values and constructs a new repository via newInstance.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.DopamineActivityConfigDao;
import com.tortelix.bridavik.repository.dopamine.DopamineStatsRepository;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class DopamineActivityConfigRepository_Factory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider syncRepositoryProvider;

  private final Provider dopamineStatsRepositoryProvider;

  private DopamineActivityConfigRepository_Factory(
      Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.dopamineStatsRepositoryProvider = dopamineStatsRepositoryProvider;
  }

  @Override
  public DopamineActivityConfigRepository get() {
    // A provider that returns the wrong type fails here with ClassCastException, and if one
    // throws, the providers after it are not called.
    return newInstance((DopamineActivityConfigDao) daoProvider.get(), (SyncRepository) syncRepositoryProvider.get(),
        (DopamineStatsRepository) dopamineStatsRepositoryProvider.get());
  }

  /**
   * The three parameters are raw Provider, so their order must match the constructor or get() will
   * fail at the cast.
   */
  public static DopamineActivityConfigRepository_Factory create(
      Provider daoProvider,
      Provider syncRepositoryProvider,
      Provider dopamineStatsRepositoryProvider) {
    return new DopamineActivityConfigRepository_Factory(daoProvider, syncRepositoryProvider, dopamineStatsRepositoryProvider);
  }

  public static DopamineActivityConfigRepository newInstance(DopamineActivityConfigDao dao,
      SyncRepository syncRepository, DopamineStatsRepository dopamineStatsRepository) {
    return new DopamineActivityConfigRepository(dao, syncRepository, dopamineStatsRepository);
  }
}
