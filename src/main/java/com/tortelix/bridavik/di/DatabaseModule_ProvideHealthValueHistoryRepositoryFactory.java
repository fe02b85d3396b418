/*
 * Builds a HealthValueHistoryRepository from a single HealthValueHistoryDao, which it obtains
 * through one untyped provider. get() fetches and casts the DAO and passes it to the static
 * provide method. That method delegates to DatabaseModule.INSTANCE and throws if the repository
 * comes back null.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.HealthValueHistoryDao;
import com.tortelix.bridavik.repository.HealthValueHistoryRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideHealthValueHistoryRepositoryFactory implements dagger.internal.Factory {
  private final Provider healthValueHistoryDaoProvider;

  /**
   * Private; create() is the only way in.
   */
  private DatabaseModule_ProvideHealthValueHistoryRepositoryFactory(Provider healthValueHistoryDaoProvider) {
    this.healthValueHistoryDaoProvider = healthValueHistoryDaoProvider;
  }

  public static DatabaseModule_ProvideHealthValueHistoryRepositoryFactory create(
      Provider healthValueHistoryDaoProvider) {
    return new DatabaseModule_ProvideHealthValueHistoryRepositoryFactory(healthValueHistoryDaoProvider);
  }

  @Override
  public HealthValueHistoryRepository get() {
    // The DAO provider is asked again on each call, and a value of another type fails the cast
    // with ClassCastException.
    return provideHealthValueHistoryRepository((HealthValueHistoryDao) healthValueHistoryDaoProvider.get());
  }

  public static HealthValueHistoryRepository provideHealthValueHistoryRepository(
      HealthValueHistoryDao healthValueHistoryDao) {
    HealthValueHistoryRepository repository =
        DatabaseModule.INSTANCE.provideHealthValueHistoryRepository(healthValueHistoryDao);
    // Ensures no null repository is returned; a null result throws instead.
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
