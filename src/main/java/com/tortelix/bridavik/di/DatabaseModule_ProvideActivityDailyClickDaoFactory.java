package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.ActivityDailyClickDao;

import md.d_2;

/**
 * Builds an ActivityDailyClickDao on each get() call. Nothing is cached here, so whether the dao
 * is reused depends on what databaseProvider returns.
 */
public final class DatabaseModule_ProvideActivityDailyClickDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideActivityDailyClickDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideActivityDailyClickDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideActivityDailyClickDaoFactory(databaseProvider);
  }

  public static ActivityDailyClickDao provideActivityDailyClickDao(BridavikDatabase database) {
    ActivityDailyClickDao dao = DatabaseModule.INSTANCE.provideActivityDailyClickDao(database);
    a.a_2.f(dao);
    return dao;
  }

  @Override
  public ActivityDailyClickDao get() {
    // Throws ClassCastException when databaseProvider yields something other than a
    // BridavikDatabase.
    return provideActivityDailyClickDao((BridavikDatabase) databaseProvider.get());
  }
}
