package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.AppNetworkBlockRuleDao;
import com.tortelix.bridavik.repository.AppNetworkBlockRuleRepository;

import md.d_2;

/**
 * Produces an AppNetworkBlockRuleRepository from the dao that daoProvider returns. Each get()
 * calls DatabaseModule again, so sharing must come from a caller that keeps the result.
 */
public final class DatabaseModule_ProvideAppNetworkBlockRuleRepositoryFactory implements d_2 {
  private final d_2 daoProvider;

  private DatabaseModule_ProvideAppNetworkBlockRuleRepositoryFactory(d_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static DatabaseModule_ProvideAppNetworkBlockRuleRepositoryFactory create(
      d_2 daoProvider) {
    return new DatabaseModule_ProvideAppNetworkBlockRuleRepositoryFactory(daoProvider);
  }

  /**
   * Callable directly when a dao already exists, skipping daoProvider.
   */
  public static AppNetworkBlockRuleRepository provideAppNetworkBlockRuleRepository(
      AppNetworkBlockRuleDao dao) {
    AppNetworkBlockRuleRepository repository = DatabaseModule.INSTANCE.provideAppNetworkBlockRuleRepository(dao);
    a.a_2.f(repository);
    return repository;
  }

  @Override
  public AppNetworkBlockRuleRepository get() {
    return provideAppNetworkBlockRuleRepository((AppNetworkBlockRuleDao) daoProvider.get());
  }
}
