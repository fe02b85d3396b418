/*
 * Produces a LongTermGoalOutboxDao for Dagger. get() obtains and casts the database, and the
 * static provide method forwards it to the module and null-checks the result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.LongTermGoalOutboxDao;

import dagger.internal.Provider;

/**
 * Supplies the LongTermGoalOutboxDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideLongTermGoalOutboxDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; only create() makes instances.
   */
  private DatabaseModule_ProvideLongTermGoalOutboxDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideLongTermGoalOutboxDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideLongTermGoalOutboxDaoFactory(databaseProvider);
  }

  @Override
  public LongTermGoalOutboxDao get() {
    // The database is fetched from the provider each time. A value of the wrong type fails here
    // with ClassCastException.
    return provideLongTermGoalOutboxDao((BridavikDatabase) databaseProvider.get());
  }

  public static LongTermGoalOutboxDao provideLongTermGoalOutboxDao(BridavikDatabase database) {
    LongTermGoalOutboxDao dao = DatabaseModule.INSTANCE.provideLongTermGoalOutboxDao(database);
    // Converts a null module result into an immediate exception.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
