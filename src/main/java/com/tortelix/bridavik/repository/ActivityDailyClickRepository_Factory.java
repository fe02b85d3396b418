/*
 * Wraps one provider of ActivityDailyClickDao, which get() reads on every call to build a new
 * ActivityDailyClickRepository.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.ActivityDailyClickDao;

import dagger.internal.Provider;

public final class ActivityDailyClickRepository_Factory implements dagger.internal.Factory {
  private final Provider daoProvider;

  private ActivityDailyClickRepository_Factory(Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ActivityDailyClickRepository get() {
    return newInstance((ActivityDailyClickDao) daoProvider.get());
  }

  public static ActivityDailyClickRepository_Factory create(
      Provider daoProvider) {
    return new ActivityDailyClickRepository_Factory(daoProvider);
  }

  /**
   * Use this when a DAO is already at hand, since it skips both the provider and the cast.
   */
  public static ActivityDailyClickRepository newInstance(ActivityDailyClickDao dao) {
    return new ActivityDailyClickRepository(dao);
  }
}
