package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopamineReflectionDao;

import md.d_2;

/**
 * Supplies the DopamineReflectionDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideDopamineReflectionDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideDopamineReflectionDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDopamineReflectionDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideDopamineReflectionDaoFactory(databaseProvider);
  }

  @Override
  public DopamineReflectionDao get() {
    return provideDopamineReflectionDao((BridavikDatabase) databaseProvider.get());
  }

  public static DopamineReflectionDao provideDopamineReflectionDao(BridavikDatabase database) {
    DopamineReflectionDao dao = DatabaseModule.INSTANCE.provideDopamineReflectionDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
