package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao;

import md.d_2;

/**
 * Supplies the LongTermGoalOutboxDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideLongTermGoalOutboxDaoFactory implements d_2 {
  private final d_2 databaseProvider;

  private DatabaseModule_ProvideLongTermGoalOutboxDaoFactory(d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideLongTermGoalOutboxDaoFactory create(d_2 databaseProvider) {
    return new DatabaseModule_ProvideLongTermGoalOutboxDaoFactory(databaseProvider);
  }

  @Override
  public LongTermGoalOutboxDao get() {
    return provideLongTermGoalOutboxDao((BridavikDatabase) databaseProvider.get());
  }

  public static LongTermGoalOutboxDao provideLongTermGoalOutboxDao(BridavikDatabase database) {
    LongTermGoalOutboxDao dao = DatabaseModule.INSTANCE.provideLongTermGoalOutboxDao(database);
    a.a_2.f(dao);
    return dao;
  }
}
