package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.MakeupEditQuotaDao;

import md.d_2;

/**
 * Supplies the MakeupEditQuotaDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideMakeupEditQuotaDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideMakeupEditQuotaDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideMakeupEditQuotaDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideMakeupEditQuotaDaoFactory(databaseProvider);
  }

  @Override
  public MakeupEditQuotaDao get() {
    return provideMakeupEditQuotaDao((BridavikDatabase) databaseProvider.get());
  }

  public static MakeupEditQuotaDao provideMakeupEditQuotaDao(BridavikDatabase database) {
    MakeupEditQuotaDao dao = DatabaseModule.INSTANCE.provideMakeupEditQuotaDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
