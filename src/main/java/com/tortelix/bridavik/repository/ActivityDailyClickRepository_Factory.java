package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.dao.ActivityDailyClickDao;

import md.d_2;

public final class ActivityDailyClickRepository_Factory implements d_2 {
  private final d_2 daoProvider;

  private ActivityDailyClickRepository_Factory(d_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  /**
   * Builds a new repository on every call from whatever the dao provider returns; nothing is
   * cached here.
   */
  @Override
  public ActivityDailyClickRepository get() {
    return newInstance((ActivityDailyClickDao) daoProvider.get());
  }

  public static ActivityDailyClickRepository_Factory create(
      d_2 daoProvider) {
    return new ActivityDailyClickRepository_Factory(daoProvider);
  }

  /**
   * Lets callers build the repository directly, without a provider.
   */
  public static ActivityDailyClickRepository newInstance(ActivityDailyClickDao dao) {
    return new ActivityDailyClickRepository(dao);
  }
}
