/*
 * Builds an AppNetworkBlockRuleRepository from the AppNetworkBlockRuleDao that daoProvider
 * supplies, calling DatabaseModule.INSTANCE on every get() and refusing a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao;
import com.tortelix.bridavik.repository.AppNetworkBlockRuleRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideAppNetworkBlockRuleRepositoryFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private DatabaseModule_ProvideAppNetworkBlockRuleRepositoryFactory(Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static DatabaseModule_ProvideAppNetworkBlockRuleRepositoryFactory create(
      Provider daoProvider) {
    return new DatabaseModule_ProvideAppNetworkBlockRuleRepositoryFactory(daoProvider);
  }

  /**
   * Callable directly with a dao in hand, bypassing any provider; the same null check still
   * applies.
   */
  public static AppNetworkBlockRuleRepository provideAppNetworkBlockRuleRepository(
      AppNetworkBlockRuleDao dao) {
    AppNetworkBlockRuleRepository repository = DatabaseModule.INSTANCE.provideAppNetworkBlockRuleRepository(dao);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public AppNetworkBlockRuleRepository get() {
    // Makes a new request to daoProvider on each call; a value that is not an
    // AppNetworkBlockRuleDao fails the cast with ClassCastException.
    return provideAppNetworkBlockRuleRepository((AppNetworkBlockRuleDao) daoProvider.get());
  }
}
