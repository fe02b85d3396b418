package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.dao.ActivityDailyClickDao;
import com.tortelix.bridavik.repository.ActivityDailyClickRepository;

import md.d_2;

/**
 * Turns the dao from daoProvider into an ActivityDailyClickRepository on each get() call, and
 * keeps no result.
 */
public final class DatabaseModule_ProvideActivityDailyClickRepositoryFactory implements d_2 {
  private final d_2 daoProvider;

  private DatabaseModule_ProvideActivityDailyClickRepositoryFactory(d_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  public static DatabaseModule_ProvideActivityDailyClickRepositoryFactory create(d_2 daoProvider) {
    return new DatabaseModule_ProvideActivityDailyClickRepositoryFactory(daoProvider);
  }

  /**
   * Static, so a repository can be built from a dao already in hand without a factory instance.
   */
  public static ActivityDailyClickRepository provideActivityDailyClickRepository(ActivityDailyClickDao dao) {
    ActivityDailyClickRepository repository = DatabaseModule.INSTANCE.provideActivityDailyClickRepository(dao);
    a.a_2.f(repository);
    return repository;
  }

  @Override
  public ActivityDailyClickRepository get() {
    return provideActivityDailyClickRepository((ActivityDailyClickDao) daoProvider.get());
  }
}
