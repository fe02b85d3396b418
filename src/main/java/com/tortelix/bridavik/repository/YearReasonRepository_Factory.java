/*
 * Builds YearReasonRepository instances from a YearReasonDao provider and a SyncRepository
 * provider. create keeps both. Each get() reads the DAO first and the sync repository second,
 * casts them and passes them to newInstance, so every call yields a new repository.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.YearReasonDao;
import com.tortelix.bridavik.sync.repository.SyncRepository;

import dagger.internal.Provider;

public final class YearReasonRepository_Factory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private final Provider syncRepositoryProvider;

  private YearReasonRepository_Factory(Provider daoProvider,
      Provider syncRepositoryProvider) {
    this.daoProvider = daoProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public YearReasonRepository get() {
    return newInstance((YearReasonDao) daoProvider.get(), (SyncRepository) syncRepositoryProvider.get());
  }

  public static YearReasonRepository_Factory create(Provider daoProvider,
      Provider syncRepositoryProvider) {
    return new YearReasonRepository_Factory(daoProvider, syncRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, in the same order get() supplies them.
   */
  public static YearReasonRepository newInstance(YearReasonDao dao, SyncRepository syncRepository) {
    return new YearReasonRepository(dao, syncRepository);
  }
}
