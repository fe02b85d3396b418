/*
 * Supplies a MakeupEditQuotaDao when Dagger needs one. get() casts the database from its provider,
 * and the static provide method passes it to the module and guards against a null result.
 */
package com.tortelix.bridavik.di;

import com.tortelix.bridavik.database.BridavikDatabase;
import com.tortelix.bridavik.database.dao.MakeupEditQuotaDao;

import dagger.internal.Provider;

/**
 * Supplies the MakeupEditQuotaDao that DatabaseModule obtains from the BridavikDatabase held by
 * databaseProvider.
 */
public final class DatabaseModule_ProvideMakeupEditQuotaDaoFactory implements dagger.internal.Factory {
  private final Provider databaseProvider;

  /**
   * Private; create() is the only constructor path.
   */
  private DatabaseModule_ProvideMakeupEditQuotaDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideMakeupEditQuotaDaoFactory create(Provider databaseProvider) {
    return new DatabaseModule_ProvideMakeupEditQuotaDaoFactory(databaseProvider);
  }

  @Override
  public MakeupEditQuotaDao get() {
    // The provider is read on every call, and a value that is not a BridavikDatabase raises
    // ClassCastException here.
    return provideMakeupEditQuotaDao((BridavikDatabase) databaseProvider.get());
  }

  public static MakeupEditQuotaDao provideMakeupEditQuotaDao(BridavikDatabase database) {
    MakeupEditQuotaDao dao = DatabaseModule.INSTANCE.provideMakeupEditQuotaDao(database);
    // A null from the module throws here rather than being returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
