package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.AppInfoDao;

import md.d_2;

/**
 * Hands out an AppInfoDao on each get() call by asking databaseProvider each time. This class
 * stores no dao.
 */
public final class DatabaseModule_ProvideAppInfoDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideAppInfoDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideAppInfoDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideAppInfoDaoFactory(databaseProvider);
  }

  public static AppInfoDao provideAppInfoDao(BridavikDatabase database) {
    AppInfoDao dao = DatabaseModule.INSTANCE.provideAppInfoDao(database);
    a.a_2.f(dao);
    return dao;
  }

  @Override
  public AppInfoDao get() {
    // A value from databaseProvider that is not a BridavikDatabase fails here with
    // ClassCastException.
    return provideAppInfoDao((BridavikDatabase) databaseProvider.get());
  }
}
