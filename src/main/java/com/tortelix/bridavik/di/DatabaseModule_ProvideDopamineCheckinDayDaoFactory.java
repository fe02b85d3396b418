package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.DopamineCheckinDayDao;

import md.d_2;

/**
 * Supplies the DopamineCheckinDayDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideDopamineCheckinDayDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideDopamineCheckinDayDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDopamineCheckinDayDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideDopamineCheckinDayDaoFactory(databaseProvider);
  }

  @Override
  public DopamineCheckinDayDao get() {
    return provideDopamineCheckinDayDao((BridavikDatabase) databaseProvider.get());
  }

  public static DopamineCheckinDayDao provideDopamineCheckinDayDao(BridavikDatabase database) {
    DopamineCheckinDayDao dao = DatabaseModule.INSTANCE.provideDopamineCheckinDayDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
