/*
 * Builds an ActivityDailyClickRepository from the ActivityDailyClickDao that daoProvider yields,
 * delegating to DatabaseModule.INSTANCE and rejecting a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.ActivityDailyClickDao;
import com.tortelix.bridavik.repository.ActivityDailyClickRepository;

import dagger.internal.Provider;

public final class DatabaseModule_ProvideActivityDailyClickRepositoryFactory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private DatabaseModule_ProvideActivityDailyClickRepositoryFactory(Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static DatabaseModule_ProvideActivityDailyClickRepositoryFactory create(Provider daoProvider) {
    return new DatabaseModule_ProvideActivityDailyClickRepositoryFactory(daoProvider);
  }

  /**
   * Static, so a caller that already holds a dao can build the repository without a factory
   * instance or provider.
   */
  public static ActivityDailyClickRepository provideActivityDailyClickRepository(ActivityDailyClickDao dao) {
    ActivityDailyClickRepository repository = DatabaseModule.INSTANCE.provideActivityDailyClickRepository(dao);
    dagger.internal.Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public ActivityDailyClickRepository get() {
    // Asks daoProvider afresh on each call and keeps no repository; a value that is not an
    // ActivityDailyClickDao fails the cast with ClassCastException.
    return provideActivityDailyClickRepository((ActivityDailyClickDao) daoProvider.get());
  }
}
