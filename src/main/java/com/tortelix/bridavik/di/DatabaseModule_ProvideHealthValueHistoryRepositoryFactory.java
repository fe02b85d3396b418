package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.HealthValueHistoryDao;
import com.tortelix.bridavik.repository.HealthValueHistoryRepository;

import md.d_2;

/**
 * Supplies a HealthValueHistoryRepository built only from a HealthValueHistoryDao. Unlike the
 * other repositories here, it takes no sync, stats or dirty-marker dependency.
 */
public final class DatabaseModule_ProvideHealthValueHistoryRepositoryFactory implements d_2 {
  private final d_2 healthValueHistoryDaoProvider;

  private DatabaseModule_ProvideHealthValueHistoryRepositoryFactory(d_2 healthValueHistoryDaoProvider) {
    this.healthValueHistoryDaoProvider = healthValueHistoryDaoProvider;
  }

  public static DatabaseModule_ProvideHealthValueHistoryRepositoryFactory create(
      d_2 healthValueHistoryDaoProvider) {
    return new DatabaseModule_ProvideHealthValueHistoryRepositoryFactory(healthValueHistoryDaoProvider);
  }

  @Override
  public HealthValueHistoryRepository get() {
    return provideHealthValueHistoryRepository((HealthValueHistoryDao) healthValueHistoryDaoProvider.get());
  }

  public static HealthValueHistoryRepository provideHealthValueHistoryRepository(
      HealthValueHistoryDao healthValueHistoryDao) {
    HealthValueHistoryRepository repository =
        DatabaseModule.INSTANCE.provideHealthValueHistoryRepository(healthValueHistoryDao);
    a.a_2.f(repository);
    return repository;
  }
}
