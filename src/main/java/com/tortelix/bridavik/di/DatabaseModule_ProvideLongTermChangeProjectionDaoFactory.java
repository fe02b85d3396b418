/*
 * Gives Dagger a LongTermChangeProjectionDao. get() casts the database taken from the stored
 * provider, and the static provide method delegates to the module and refuses a null DAO.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.LongTermChangeProjectionDao;

import dagger.internal.Provider;

/**
 * Supplies the LongTermChangeProjectionDao that DatabaseModule obtains from the BridavikDatabase
 * held by databaseProvider.
 */
public final class DatabaseModule_ProvideLongTermChangeProjectionDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; instances are built only through create().
   */
  private DatabaseModule_ProvideLongTermChangeProjectionDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideLongTermChangeProjectionDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideLongTermChangeProjectionDaoFactory(databaseProvider);
  }

  @Override
  public LongTermChangeProjectionDao get() {
    // Asks the provider on every call. The cast raises ClassCastException if the provider returns
    // anything other than a BridavikDatabase.
    return provideLongTermChangeProjectionDao((BridavikDatabase) databaseProvider.get());
  }

  public static LongTermChangeProjectionDao provideLongTermChangeProjectionDao(
      BridavikDatabase database) {
    LongTermChangeProjectionDao dao = DatabaseModule.INSTANCE.provideLongTermChangeProjectionDao(database);
    // Throws when the module supplies null, so the injected DAO is never null.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
