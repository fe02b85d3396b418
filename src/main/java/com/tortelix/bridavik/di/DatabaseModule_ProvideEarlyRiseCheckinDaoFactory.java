package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.EarlyRiseCheckinDao;

import md.d_2;

/**
 * Supplies the EarlyRiseCheckinDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideEarlyRiseCheckinDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideEarlyRiseCheckinDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideEarlyRiseCheckinDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideEarlyRiseCheckinDaoFactory(databaseProvider);
  }

  @Override
  public EarlyRiseCheckinDao get() {
    return provideEarlyRiseCheckinDao((BridavikDatabase) databaseProvider.get());
  }

  public static EarlyRiseCheckinDao provideEarlyRiseCheckinDao(BridavikDatabase database) {
    EarlyRiseCheckinDao dao = DatabaseModule.INSTANCE.provideEarlyRiseCheckinDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
